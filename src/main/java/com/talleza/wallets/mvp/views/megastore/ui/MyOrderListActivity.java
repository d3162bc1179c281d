/*
 * Hosts five order-list tabs for the store: all orders, then waiting-to-pay, waiting-to-send,
 * waiting-to-receive and waiting-for-comment, each a MyOrderListFragment shown in a ViewPager and
 * kept in step with a TabLayout. Tab selection and page swipes drive each other through two
 * listeners, and currentItem holds the shared position. The activity listens on OperaController
 * and, for codes 5001 and 6001, reloads every fragment at once if it is on screen or defers the
 * reload to onResume. Clicks on the right-hand title button are throttled by ClickFilterHook's
 * shared last-click time before ServiceListActivity opens.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrderListActivity extends CustomActivity implements View.OnClickListener, OperaController.OperaListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private List<String> tabTitles;
    /**
     * Index of the selected tab and page, 0 to 4 in the same order the fragments are added; seeded
     * from the "currentItem" intent extra, changed by tab selection, and overwritten by integer
     * data sent with codes 5001 and 6001.
     */
    private int currentItem;
    private MyOrderListFragment allFragment;
    private MyOrderListFragment waitPayFragment;

    private MyOrderListFragment waitSendFragment;
    private MyOrderListFragment waitReceiveFragment;
    private MyOrderListFragment waitCommentFragment;
    private View rightButton;

    private boolean resumed;//界面是否显示出来了,是的话才刷新列表数据， 否则数据正常更新
    /**
     * Deferred-reload flag; onResume reloads all fragments and clears it when it is true.
     */
    private boolean needRefresh;

    /**
     * Restyles one tab's custom view; textColor is a color resource id that is resolved here, not
     * a color value, and lineVisible is a View visibility constant for the underline. Tabs without
     * a custom view are left unchanged.
     */
    public void updateTabView(TabLayout.Tab tab, int textColor, int lineVisible) {
        View v = tab.getCustomView();
        if (v != null) {
            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
            View line = v.findViewById(R.id.view_line);
            tv_title.setTextColor(getResources().getColor(textColor));
            line.setVisibility(lineVisible);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initDataRx() {
        // Without the extra, the activity opens on position 0, the all-orders tab.
        currentItem = getIntent().getIntExtra("currentItem", 0);
        // The list order fixes the tab mapping: position 0 holds the all-orders fragment (empty
        // type) and positions 1 to 4 hold WAIT_PAY, WAIT_SEND, WAIT_RECEIVE and WAIT_COMMENT.
        // Reordering these adds would desynchronise them from the title array.
        List<MyOrderListFragment> fragments = new ArrayList<>();
        allFragment = MyOrderListFragment.newInstance("");
        waitPayFragment = MyOrderListFragment.newInstance("WAIT_PAY");
        waitSendFragment = MyOrderListFragment.newInstance("WAIT_SEND");
        waitReceiveFragment = MyOrderListFragment.newInstance("WAIT_RECEIVE");
        waitCommentFragment = MyOrderListFragment.newInstance("WAIT_COMMENT");
        fragments.add(allFragment);
        fragments.add(waitPayFragment);
        fragments.add(waitSendFragment);
        fragments.add(waitReceiveFragment);
        fragments.add(waitCommentFragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(fragmentAdapter);
        // A limit equal to the page count keeps all five fragments alive off screen, so
        // refreshAllFragments can reload pages the user is not viewing.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabTitles = Arrays.asList(getResources().getStringArray(R.array.my_order_list_tab));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The listener is registered before the tabs are added, so the tab added as selected in
        // the loop below already gets the active color, its underline and the pager move.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentItem = tab.getPosition();
                updateTabView(tab, R.color.store_theme_color, View.VISIBLE);
                viewPager.setCurrentItem(currentItem, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, R.color.text_color_tier_two, View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // One custom tab per title string; for example, with currentItem 2 the third tab is added
        // as selected, which fires onTabSelected and moves the pager to the WAIT_SEND page without
        // animation.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View item = getLayoutInflater().inflate(R.layout.activity_address_list_title, null);
            TextView tv_title = (TextView) item.findViewById(R.id.tv_title);
            tv_title.setText(tabTitles.get(i));
            tab.setCustomView(item);
            tabLayout.addTab(tab, i == currentItem);
        }
        // A swipe selects the matching tab, which sends control back through onTabSelected; that
        // updates currentItem and the styling, and the pager is already on that page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initViewRx() {
        // These views must be found before initDataRx uses viewPager and tabLayout. Registering
        // with OperaController here pairs with the unregister call in onDestroy.
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        rightButton = findViewById(R.id.tv_right);
        OperaController.getInstance().registerOperaListener(this);
        rightButton.setOnClickListener(this);

    }

    /**
     * Static description of onClick(View) built once in the static initializer and used to create
     * the per-click join point handed to filterClick.
     */
    private static JoinPoint.StaticPart clickPointcut = null;

    @Override
    public void onClick(View v) {
        // Routes the click through the repeat-click filter
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        // The join point carries v as its only argument, which filterClick reads back to check the
        // view's tag.
        filterClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Only the tv_right id opens ServiceListActivity; clicks from any other view id fall through
     * and do nothing.
     */
    private static final void handleRightClick(MyOrderListActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tv_right: {
                Intent intent = new Intent();
                intent.setClass(activity, ServiceListActivity.class);
                activity.startActivity(intent);
                break;
            }

        }
    }

    /**
     * Decides whether a click runs handleRightClick. A View argument tagged with Integer -100
     * always runs it and leaves the last-click time unchanged; any other click is dropped if it
     * comes within FILTER_TIME of the last accepted click. Exceptions from the handler are printed
     * and not rethrown.
     */
    private static final void filterClick(MyOrderListActivity activity, View v, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proxyJoinPoint) {

        Object object;
        int ignoreClick = 0;

        // With no arguments the object is null, and instanceof View is then false, so ignoreClick
        // stays 0 and the timing check applies.
        object = (proxyJoinPoint.getArgs().length == 0) ? null : proxyJoinPoint.getArgs()[0];

        if (object instanceof View) {

            Object ignoreObj = ((View) object).getTag();
            if (ignoreObj != null && ignoreObj instanceof Integer) {
                ignoreClick = (Integer) ignoreObj;
            }
        }

        if (-100 == ignoreClick) {

            try {
                handleRightClick(activity, v, proxyJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return;
        } else {
            // The last-click time lives in ClickFilterHook and is read through the same static
            // accessor by each filterClick in these files, so an accepted click in one list item's
            // dialog also throttles this button.
            long threadTime = System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick();

            if (threadTime < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proxyJoinPoint.getSignature().getClass());
                return;
            }
            // The time is recorded before the handler runs, so a handler that throws still counts
            // as an accepted click.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
        }
        try {
            handleRightClick(activity, v, proxyJoinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static {
        createPointcuts();
    }

    private static void createPointcuts() {
        Factory factory = new Factory("MyOrderListActivity.java", MyOrderListActivity.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.megastore.ui.MyOrderListActivity", "android.view.View", "v", "", "void"), 216);
    }

    @Override
    protected void showInfo(Object info) {

    }

    @Override
    protected void showError(Throwable throwable) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without unregistering, OperaController would keep delivering codes to this destroyed
        // activity.
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onReceiveData(int code, Object data) {
        // Codes other than 20003, 5001 and 6001 return at once and leave both flags alone. For
        // each handled code the statement after the switch sets needRefresh to true, so the next
        // onResume reloads all fragments again.
        switch (code) {
            case 20003: {
                needRefresh = true;
                break;
            }
            case 5001:
            case 6001:
            {
                // Data must be an Integer when present; for example, posting 6001 with 3 moves the
                // next onResume to the WAIT_RECEIVE page. Null data, as sent by the fragments'
                // 5001 posts, keeps the current tab.
                if (data != null) currentItem = (int) data;
                // While the screen is shown, reload immediately; otherwise leave the reload to
                // onResume.
                if (resumed) refreshAllFragments();
                else needRefresh = true;
                break;
            }
            default:
                return;
        }

        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The pending reload runs first, then the flag is cleared, and then the pager moves to
        // currentItem, which may have been changed by a 5001 or 6001 notice received while the
        // activity was paused.
        if (needRefresh) {
            refreshAllFragments();
            needRefresh = false;
            viewPager.setCurrentItem(currentItem);
        }
    }

    /**
     * Calls reload on each of the five fragments, so each one fetches its list again from page
     * one.
     */
    private void refreshAllFragments() {
        allFragment.reload();
        waitPayFragment.reload();
        waitSendFragment.reload();
        waitReceiveFragment.reload();
        waitCommentFragment.reload();
    }
}
