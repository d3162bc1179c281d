/*
 * Hosts a tabbed pager of pre-sale lists, where a boolean intent extra chooses between order-list
 * fragments and project-list fragments, one per title in the matching string array. setupTabs
 * builds the fragments, the adapter and the tabs, and links the pager and the tab strip so each
 * follows the other. updateTabStyle restyles a tab's custom view as it gains or loses selection.
 * onNewIntent reuses the built tabs to jump to a requested page and, in order mode, asks every
 * order fragment to refresh.
 */
package com.talleza.wallets.mvp.views.megastore;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.util.MeasureUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 描述：预售
 */
public class AdvanceSaleActivity extends BaseAppActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Set once in setupTabs from the intent; onNewIntent reads it to know the fragments are order
     * fragments.
     */
    private boolean ordersMode = false;

    /**
     * Starting page, 0 unless order mode or a new intent supplies "page_index".
     */
    int pageIndex = 0;
    /**
     * Filled once in setupTabs in tab order, so fragment i, tab i and title i line up.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_advance_sale);
    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.barColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(false).init();
        MeasureUtils.setLayoutPadding(this, findViewById(R.id.titleBarGroup));
        ((TextView) findViewById(R.id.tv_top_title)).setText(R.string.title_adcance_sale);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        setupTabs();
    }

    /**
     * Intent extra key; true opens the order lists instead of the sale lists.
     */
    public static String extraOrdersActivity = "extra_orders_activity";

    private void setupTabs() {
        ordersMode = getIntent().getBooleanExtra(extraOrdersActivity, false);

        String[] tabTitles = getResources().getStringArray(R.array.adcance_sale_list_tab);

        if (ordersMode) {
            Log.e("========", "if");
            // Only order mode honours a starting page: page_index 2 opens the third tab, while 7
            // falls back to 0.
            pageIndex = getIntent().getIntExtra("page_index", 0);
            if (pageIndex > 4) {
                pageIndex = 0;
            }
            // Swapping the title array here makes the fragment count follow the order-list titles.
            tabTitles = getResources().getStringArray(R.array.adcance_sale_order_list_tab);
            for (int i = 0; i < tabTitles.length; i++) {
                fragments.add(AdvanceSaleOrdersFragment.newInstance(i));
            }
        } else {
            Log.e("========", "else");
            for (int i = 0; i < tabTitles.length; i++) {
                fragments.add(AdvanceSaleFragment.newInstance(i));
            }
        }

        FragmentAdapter fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments, Arrays.asList(tabTitles));
        viewPager.setAdapter(fragmentAdapter);
        // A limit equal to the page count keeps every created page attached, so loaded lists
        // survive tab switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping selects the matching tab; its onTabSelected then sets the same page
                // again, which changes nothing.
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Registered before the tabs are added so that addTab(tab, true) below fires onTabSelected
        // for the starting tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab f) {
                updateTabStyle(f, true);
                viewPager.setCurrentItem(f.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab f) {
                updateTabStyle(f, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab f) {

            }
        });

        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Custom view holds the title and underline that updateTabStyle toggles.
            View layout = getLayoutInflater().inflate(R.layout.tab_title_profit, null);
            ((TextView) layout.findViewById(R.id.tv_title)).setText(tabTitles[i]);
            tab.setCustomView(layout);
            tabLayout.addTab(tab, i == pageIndex);
            // Called directly because the listener only fires for the selected tab, and the others
            // need the unselected style too.
            updateTabStyle(tab, i == pageIndex);
        }
        viewPager.setCurrentItem(pageIndex);
    }

    /**
     * Selected shows the underline, the highlight color and 14sp text; unselected hides the line
     * and uses the secondary color at 12sp. Tabs without a custom view are left as they are.
     */
    public void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView titleView = (TextView) view.findViewById(R.id.tv_title);
            view.findViewById(R.id.view_line).setVisibility(isSelected ? View.VISIBLE : View.GONE);
            titleView.setTextColor(getResources().getColor(isSelected ? R.color.color_store_menu : R.color.text_color_tier_two));
            titleView.setTextSize(isSelected ? 14 : 12);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pageIndex = intent.getIntExtra("page_index", 0);
        // Out-of-range pages fall back to the first tab, e.g. three tabs and page_index 5 give 0.
        if (pageIndex >= tabLayout.getTabCount()) {
            pageIndex = 0;
        }
        viewPager.setCurrentItem(pageIndex);
        // Refresh runs only in order mode, where the list holds only order fragments, so the cast
        // below holds.
        if (intent.getBooleanExtra("refresh", false) && ordersMode) {
            for (Fragment f : fragments) {
                ((AdvanceSaleOrdersFragment) f).refresh();
            }
        }
    }

    /**
     * No presenter, injection or data loading at this level; each fragment loads its own list.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData(int index, Object data) {

    }

    @Override
    public void loadMoreData(int index, Object data) {

    }

    @Override
    public void loadNoData(int index) {

    }

    @Override
    public void initDagger() {

    }

}
