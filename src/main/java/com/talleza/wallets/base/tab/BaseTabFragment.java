/*
 * Shows an optional custom title, a fixed-mode TabLayout and a ViewPager in one fragment, then
 * fills them with the pages a subclass returns from getFragments. initData uses the views that
 * initViews looks up, so initViews has to run first. Tabs and pages drive each other: selecting a
 * tab moves the pager, and a page change selects the matching tab. Subclasses react to selection
 * through the View-based onTabSelected and onTabUnSelected hooks.
 */
package com.talleza.wallets.base.tab;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomFragment;

import java.util.List;

public abstract class BaseTabFragment<T> extends CustomFragment<T> implements TabLayout.OnTabSelectedListener {

    protected TabLayout tabLayout;
    protected ViewPager viewpager;
    protected FrameLayout fl_title;
    /**
     * Start tab index, read from the "currentItem" argument, then overwritten with each newly
     * selected tab's position.
     */
    protected int currentItem;

    @Override
    public void showNetError() {

    }

    @Override
    protected void showInfo(T data) {

    }

    @Override
    protected void showError(Throwable e) {

    }


    @Override
    protected ResponseLoadPresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_tablayout_base;
    }

    @Override
    public void initViews() {
        fl_title = mFragmentView.findViewById(R.id.fl_title);
        tabLayout =  mFragmentView.findViewById(R.id.tabLayout);
        viewpager =  mFragmentView.findViewById(R.id.viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Passing null removes the selected-tab indicator drawable.
        tabLayout.setSelectedTabIndicator(null);
        tabLayout.addOnTabSelectedListener(this);
        // Keeps the tab row in step when the user swipes; getTabAt returns null for a position
        // that has no tab, so that case is skipped.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        });

        View titleView = getTitleView();
        if (titleView != null) {
            fl_title.addView(titleView);
        }
        initViewRx();
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            currentItem = getArguments().getInt("currentItem", 0);
        }
        List<Fragment> fragments = getFragments();
        if (fragments != null) {
            List<String> tabs = getTabTitles();
            // Keeps currentItem within 0 to the fragment count; for example, 7 with 3 fragments
            // becomes 3, and -2 becomes 0.
            if (currentItem > fragments.size()) {
                currentItem = fragments.size();
            }
            if (currentItem < 0) {
                currentItem = 0;
            }
            FragmentAdapter adapter = new FragmentAdapter(getActivity().getSupportFragmentManager(), fragments, tabs);
            viewpager.setAdapter(adapter);
            // One tab per fragment. Text and a custom view are set only when the matching list has
            // an entry at index i, so null or shorter lists leave those tabs plain. The tab equal
            // to currentItem is added as selected, which fires onTabSelected and moves the pager
            // there.
            List<View> views = getTabTitleView(fragments.size());
            for (int i = 0; i < fragments.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                if (tabs != null && i < tabs.size()) {
                    tab.setText(tabs.get(i));
                }
                if (views != null && i < views.size()) {
                    tab.setCustomView(views.get(i));
                }
                tabLayout.addTab(tab, i == currentItem);
            }
        }
        initDataRx();
    }


    //这里初始化Fragment
    public abstract List<Fragment> getFragments();

    /**
     * tab的标题
     */
    protected List<String> getTabTitles() {
        return null;
    }

    /**
     * tab的view
     */
    public List<View> getTabTitleView(int count) {
        return null;
    }

    /**
     * 自定义标题
     */
    protected View getTitleView() {
        return null;
    }

    /**
     * Stores the position and animates the pager to it; a custom tab view, if set, is passed to
     * onTabSelected(View).
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        currentItem = tab.getPosition();
        viewpager.setCurrentItem(currentItem, true);
        View view = tab.getCustomView();
        if (view != null) {
            onTabSelected(view);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            onTabUnSelected(view);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    public void onTabSelected(View view) {

    }

    public void onTabUnSelected(View view) {

    }

    /**
     * tabLayout is null until initViews runs, so call this afterwards.
     */
    public void setTabLayoutHeight(int height) {
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
        params.height = height;
        tabLayout.setLayoutParams(params);
    }

}
