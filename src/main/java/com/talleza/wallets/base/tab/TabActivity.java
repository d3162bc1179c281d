/*
 * Builds a tab screen as an activity. initViewsAndListener looks up a title frame, a TabLayout and
 * a ViewPager in the shared tab layout. initData makes the status bar transparent, builds one tab
 * per fragment from getFragments and selects the start tab given by the "currentItem" intent
 * extra. Tabs and pages drive each other through the tab selection listener and a page-change
 * listener. Unless showTitle returns false, a default title bar is inflated; its back button
 * finishes the activity, and setTitle changes its text.
 */
package com.talleza.wallets.base.tab;

import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;

import java.util.List;

public abstract class TabActivity<T> extends CustomActivity<T> implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    protected TabLayout tabLayout;
    protected ViewPager viewpager;
    protected FrameLayout fl_title;

    @Override
    protected void showInfo(T data) {

    }

    @Override
    protected void showError(Throwable e) {

    }

    @Override
    public void loadData(int infoType, Object data) {

    }

    @Override
    public void loadNoData(int infoType) {

    }

    @Override
    public void loadMoreData(int infoType, Object data) {

    }


    @Override
    public void initContentView() {
        setContentView(getLayoutID());
    }

    @Override
    public void initDagger() {
        super.initDagger();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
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
    protected void initData() {
        // setStatusBarColor needs API 21. The flags let content lay out under the status bar and
        // request dark status icons, and the bar itself is made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // Read before the tabs are built so the clamp and addTab below can use it; a missing extra
        // gives 0.
        currentItem = getIntent().getIntExtra("currentItem", 0);
        List<Fragment> fragments = getFragments();
        if (fragments != null) {
            List<String> tabs = getTabTitles();
            // Keeps currentItem within 0 to the fragment count; for example, -1 becomes 0 and 9
            // with 4 fragments becomes 4.
            if (currentItem > fragments.size()) {
                currentItem = fragments.size();
            }
            if (currentItem < 0) {
                currentItem = 0;
            }
            FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, tabs);
            viewpager.setAdapter(adapter);
            // A tab gets text or a custom view only when the matching list has an index i. The tab
            // equal to currentItem is added as selected, which fires onTabSelected and scrolls the
            // pager there.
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
        // Subclass hook that runs once the pager and tabs have been set up.
        initDataRx();
    }

    @Override
    public abstract void initDataRx();

    @Override
    public void initViewsAndListener() {
        fl_title = (FrameLayout) findViewById(R.id.fl_title);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicator(null);
        tabLayout.addOnTabSelectedListener(this);
        // A swipe selects the matching tab, which in turn runs onTabSelected; a null tab is
        // skipped.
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
    public abstract  void initViewRx();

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
        // Stays null when showTitle is false. Then initViewsAndListener adds nothing to fl_title,
        // and setTitle does nothing because tvTitleName is never assigned.
        View view = null;
        if (showTitle()) {
            view = getLayoutInflater().inflate(R.layout.title_default, null);
            if (view != null) {
                tvTitleName = (TextView) view.findViewById(R.id.tv_title);
                view.findViewById(R.id.iv_back).setOnClickListener(this);
            }
        }
        return view;
    }

    protected boolean showTitle() {
        return true;
    }

    /**
     * Stores the position and animates the pager to it; a custom tab view, if present, goes to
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


    protected int currentItem;

    public void onTabSelected(View view) {

    }

    public void onTabUnSelected(View view) {

    }

    /**
     * tabLayout is set in initViewsAndListener, so call this only after it.
     */
    public void setTabLayoutHeight(int height) {
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
        params.height = height;
        tabLayout.setLayoutParams(params);
    }

    private TextView tvTitleName;

    /**
     * Has no effect when no default title was inflated.
     */
    protected void setTitle(String name) {
        if (tvTitleName != null) {
            tvTitleName.setText(name);
        }
    }

    /**
     * Only the default title's back button is handled here, and it closes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
