/*
 * Hosts two ProfitOrdersFragment pages, type 0 for all orders and type 1 for refund orders, in a
 * ViewPager with a matching TabLayout. setupTabs builds the pages and tabs and links them both
 * ways: swiping selects the tab, and tapping a tab moves the pager. Each tab has a custom view
 * whose title colour and underline show the selection. The data-loading callbacks of
 * BaseAppActivity and EmptyListView are left empty here because each fragment loads its own list.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.views.megastore.EmptyListView;

import java.util.ArrayList;
import java.util.List;

public class ProfitOrdersActivity extends BaseAppActivity implements EmptyListView {

    private TextView titleText;
    private View divider;
    private TabLayout tabs;
    private ViewPager pager;

    /**
     * Kept so both pages exist for the life of the activity; their order in the list matches the
     * tab order.
     */
    ProfitOrdersFragment allFragment;
    ProfitOrdersFragment returnFragment;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_profit_orders);
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData(int dataType,Object data) {

    }

    @Override
    public void loadMoreData(int dataType,Object data) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadNoData(int dataType) {
    }


    @Override
    protected void initViewsAndListener() {



        mImmersionBar.barColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText = findViewById(R.id.tv_top_title);
        divider = findViewById(R.id.divide);
        // INVISIBLE rather than GONE, so the divider still takes up its layout space.
        divider.setVisibility(View.INVISIBLE);


        tabs = findViewById(R.id.tabs_order);
        pager = findViewById(R.id.viewpager);
        titleText.setText("订单明细");

        setupTabs();
    }

    private void setupTabs() {
        List<String> titles = new ArrayList<String>();
        titles.add("所有订单");
        titles.add("退款订单");

        List<Fragment> fragments = new ArrayList<Fragment>();
        allFragment = ProfitOrdersFragment.newInstance(0);
        returnFragment = ProfitOrdersFragment.newInstance(1);
        fragments.add(allFragment);
        fragments.add(returnFragment);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // destroy the other page's loaded list.
        pager.setOffscreenPageLimit(fragments.size());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a tab that is already selected goes to onTabReselected, which does
                // nothing, so the two listeners do not loop.
                TabLayout.Tab tab = tabs.getTabAt(i);
                if (tab != null)
                    tab.select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Registered before any tab is added, so adding the first tab as selected already runs
        // this and styles it.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabStyle(tab, R.color.color_store_menu,View.VISIBLE);
                // false jumps without the page-scroll animation.
                pager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabStyle(tab,R.color.text_color_tier_two, View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // One custom view per title, built in the same order as the fragments so tab i maps to
        // page i. Only i == 0 is added selected.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabs.newTab();

            View view = this.getLayoutInflater().inflate(R.layout.tab_title_profit, null);
            TextView t = view.findViewById(R.id.tv_title);
            t.setText(titles.get(i));
            tab.setCustomView(view);

            tabs.addTab(tab, i == 0);
        }

    }

    /**
     * Selected tabs get the store menu colour with a visible underline; unselected ones get the
     * tier-two colour with the underline hidden. A tab without a custom view is skipped.
     */
    public void setTabStyle(TabLayout.Tab tab, int color, int viewState){
        View view = tab.getCustomView();
        if (view!= null ){
            TextView t=  view.findViewById(R.id.tv_title);
            View line = view.findViewById(R.id.view_line);
            t.setTextColor(getResources().getColor(color));
            line.setVisibility(viewState);
        }
    }

}
