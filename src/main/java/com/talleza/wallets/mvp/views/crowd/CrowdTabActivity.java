/*
 * Builds a four-tab screen on a shared tab base class. Three tabs are list fragments that differ
 * only in a type argument, and the fourth is a fragment of another class; each is paired by
 * position with a custom title view. Selecting or deselecting a tab recolours its title and shows
 * or hides its indicator.
 */
package com.talleza.wallets.mvp.views.crowd;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.base.tab.TabActivity;
import com.talleza.wallets.mvp.views.crowd.fragment.CrowdFragment2;
import com.talleza.wallets.mvp.views.crowd.fragment.CrowdMineFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CrowdTabActivity extends TabActivity {

    @Override
    public List<Fragment> getFragments() {
        // Positions 0 to 2 hold CrowdFragment2 instances with crowdFragmentType 0, 1 and 2, and
        // CrowdMineFragment goes last at position 3, so this order must stay in step with the four
        // titles below.
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CrowdFragment2 mainFragment = new CrowdFragment2();
            Bundle bundle = new Bundle();
            bundle.putInt("crowdFragmentType", i);
            mainFragment.setArguments(bundle);
            fragments.add(mainFragment);
        }
        fragments.add(new CrowdMineFragment());
        return fragments;
    }

    @Override
    public List<View> getTabTitleView(int index) {
        List<String> tabTitles = getTabTitles();
        List<View> tabViews = new ArrayList<>();
        for (String tabTitle : tabTitles) {
            // Inflated with no parent, so the root layout parameters of the layout are not
            // applied; one view is made per title, in title order.
            View view = LayoutInflater.from(this).inflate(R.layout.activity_dto_tab_title_view, null);
            TextView title = (TextView) view.findViewById(R.id.tv_tab_title);
            title.setText(tabTitle);
            tabViews.add(view);
        }
        return tabViews;
    }

    @Override
    protected List<String> getTabTitles() {
        return Arrays.asList(
                getResources().getString(R.string.frag_home_crowd_text10),
                getResources().getString(R.string.frag_home_crowd_text11),
                getResources().getString(R.string.frag_home_crowd_text12),
                getResources().getString(R.string.frag_home_crowd_text13)
        );
    }

    @Override
    public void initDataRx() {
        setTitle(getString(R.string.frag_home_crowd_text18));
    }

    @Override
    public void initViewRx() {
        setTabLayoutHeight((int) getResources().getDimension(R.dimen.x50));
        // Keeps pages up to four away from the current one, which with four tabs covers every
        // page, so none is dropped when switching.
        viewpager.setOffscreenPageLimit(4);
    }

    // 选中
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // getCustomView is null for a tab that was given no custom view, so the colour and
        // indicator change is skipped there.
        super.onTabSelected(tab);
        View view = tab.getCustomView();
        if (view != null) {
            TextView tv = ((TextView) view.findViewById(R.id.tv_tab_title));
            tv.setTextColor(getResources().getColor(R.color.color_store_menu));
            view.findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
        }
    }

    // 未选中
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        super.onTabUnselected(tab);
        View view = tab.getCustomView();
        if (view != null) {
            TextView tv = ((TextView) view.findViewById(R.id.tv_tab_title));
            tv.setTextColor(getResources().getColor(R.color.text_color_tier_two));
            view.findViewById(R.id.tab_indicator).setVisibility(View.GONE);
        }
    }
}
