/*
 * Shows trading pairs grouped into scrollable tabs, one tab per counter asset code plus a leading
 * tab for the user's collected pairs, and refreshes them on a timer. The presenter first delivers
 * the collect list to showCollects, which starts a five-second Timer. Each tick posts a message
 * that calls refreshData, and market status lists arrive through showInfo into renderMarketData,
 * which regroups the beans, creates any missing tab fragments and rebinds their arguments. Sorting
 * by volume, price or rate is remembered per tab title in sortSettings and applied in sortByType,
 * getSortedList and onTabSelected. onPause, onResume and onDestroy stop and restart the timer
 * through the shared paused flag.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.base.tab.TabActivity;
import com.talleza.wallets.mvp.model.market.CollectBean;
import com.talleza.wallets.mvp.model.market.MarketStatusBean;
import com.talleza.wallets.mvp.presenter.market.MarketStatusListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.market.CollectListView;
import com.talleza.wallets.mvp.views.market.fragments.MarketFragment2;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.OperaController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description :交易主页
 */
public class MarketMainActivity extends TabActivity implements CollectListView, OperaController.OperaListener {
    /**
     * Values stored under "SortOrder" in a tab's sort map; only sortDesc is checked, so any other
     * value, including a missing one, is treated as the non-descending case.
     */
    private final String sortDesc = "ORDER_DESC";
    private final String sortAsc = "ORDER_ASC";
    /**
     * Read from the Timer thread by RefreshTask; true after onPause or onDestroy so a pending tick
     * cancels its task instead of posting a refresh.
     */
    boolean paused;
    private TextView assetText;
    private ImageView assetIcon;
    private TextView priceText;
    private ImageView priceIcon;
    private TextView rateText;
    private ImageView rateIcon;

    /**
     * Kept in the same order as tabTitles: both only grow at the end, and each fragment is
     * appended when its title is first met while iterating tabTitles in order, so fragments.get(i)
     * is the page for tabTitles.get(i).
     */
    private List<MarketFragment2> fragments;
    /**
     * Tab title to its fragment, so a title gets a fragment and a tab only once however many times
     * data is rendered.
     */
    private Map<String, MarketFragment2> fragmentMap;
    private List<String> tabTitles; // 标题
    /**
     * Tab title to the beans shown on that tab; rebuilt from scratch on every renderMarketData
     * call, so sort order survives only through sortSettings.
     */
    private Map<String, ArrayList<MarketStatusBean>> statusMap;

    private ArrayList<CollectBean> collectList;

    /**
     * Tab title to a map with keys "SortType" ("0" volume, "1" price, "2" rate) and "SortOrder"; a
     * title with no entry is shown unsorted.
     */
    private Map<String, Map<String, String>> sortSettings; // 排序设置

    private FragmentAdapter pagerAdapter;
    /**
     * Set by onReceiveData and consumed in onResume, which reloads the collect list once.
     */
    private boolean needRefresh;
    private Timer timer;
    private RefreshHandler refreshHandler;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_market_main;
    }

    @Override
    protected View getTitleView() {
        return null;
    }

    @Override
    protected void showInfo(Object object) {
        // Unchecked cast: the presenter is expected to deliver a List of MarketStatusBean here.
        List<MarketStatusBean> statusList = (List<MarketStatusBean>) object;
        renderMarketData(statusList);
    }

    @Override
    protected void showError(Throwable throwable) {
        hideProgress();
        showToast(throwable.getMessage());
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new MarketStatusListPresenter(this);
    }

    @Override
    public void initDataRx() {
        // Registered here and unregistered in onDestroy, so onReceiveData can mark the data stale
        // while the activity lives.
        OperaController.getInstance().registerOperaListener(this);

        // Index 1 is the first counter-asset tab, since index 0 is always the collect tab added
        // first in renderMarketData.
        currentItem = 1;
        collectList = new ArrayList<>();
        showProgress("");
        ((MarketStatusListPresenter) mPresenter).loadAndShowCollects();

        // These collections must exist before renderMarketData, sortByType or onTabSelected read
        // them.
        sortSettings = new HashMap<>();
        tabTitles = new ArrayList<>();
        statusMap = new HashMap<>();
        fragments = new ArrayList<>();
        fragmentMap = new HashMap<>();
    }

    @Override
    public void initViewRx() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        findViewById(R.id.frag_market_top_search).setOnClickListener(this);

        View assetView = findViewById(R.id.market_status_layout_asset);
        assetText = (TextView) findViewById(R.id.market_status_tv_asset);
        assetIcon = (ImageView) findViewById(R.id.market_status_icon_asset);
        View priceView = findViewById(R.id.market_status_layout_price);
        priceText = (TextView) findViewById(R.id.market_status_tv_price);
        priceIcon = (ImageView) findViewById(R.id.market_status_icon_price);
        View rateView = findViewById(R.id.market_status_layout_rate);
        rateText = (TextView) findViewById(R.id.market_status_tv_rate);
        rateIcon = (ImageView) findViewById(R.id.market_status_icon_rate);
        assetView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        rateView.setOnClickListener(this);

        findViewById(R.id.market_change_history_order).setOnClickListener(this);
        findViewById(R.id.market_change_current_order).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.frag_market_top_search:
                Intent intent = new Intent(MarketMainActivity.this, SearchCodeActivity.class);
                // Hands the current collect list to the search screen.
                intent.putExtra("CollectList", collectList);
                startActivity(intent);
                overridePendingTransition(R.anim.search_into_anim, R.anim.default_anim);
                break;
            case R.id.market_status_layout_asset:
                // The strings "0", "1" and "2" are the sort types stored in sortSettings and
                // mapped to the volume, price and rate comparators.
                sortByType("0");
                break;
            case R.id.market_status_layout_price:
                sortByType("1");
                break;
            case R.id.market_status_layout_rate:
                sortByType("2");
                break;
            case R.id.market_change_current_order:
                // When this check returns true, nothing is opened.
                if (AccountUtils.isShowCreateWalletDialog(this)) {
                    return;
                }
                intent = new Intent(MarketMainActivity.this, OrderListActivity.class);
                intent.putExtra("extra_list_type", "extra_current_orders");
                startActivity(intent);
                break;
            case R.id.market_change_history_order:
                if (AccountUtils.isShowCreateWalletDialog(this)) {
                    return;
                }
                intent = new Intent(MarketMainActivity.this, OrderListActivity.class);
                intent.putExtra("extra_list_type", "extra_history_orders");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showError4(Throwable throwable) {
        hideProgress();
        showToast(throwable.getMessage());
    }

    @Override
    public void showCollects(List<CollectBean> list) {
        collectList.clear();
        if (list != null) {
            collectList.addAll(list);
        }
        // Each collect delivery restarts the timer, whose first tick fires immediately, so fresh
        // market data is requested right away.
        startTimer();
    }


    protected void renderMarketData(List<MarketStatusBean> statusList) {
        hideProgress();
        // A null list only hides the progress indicator; the existing tabs and pages stay as they
        // were.
        if (statusList != null) {

            String titleCollect = getString(R.string.status_tab_custom);
            // The collect tab is added once and stays first, even when no pair is collected.
            if (!tabTitles.contains(titleCollect)) {
                tabTitles.add(titleCollect);
            }
            statusMap = new HashMap<>();
            for (int i = 0; i < statusList.size(); i++) {
                MarketStatusBean bean = statusList.get(i);
                // New counter codes are appended to the titles in first-seen order. Example: beans
                // A/X, B/X, C/Y with B/X collected give titles [collect, X, Y] and statusMap
                // X=[A,B], Y=[C], collect=[B].
                String assetCode = bean.getCounterAssetCode();

                if (!tabTitles.contains(assetCode)) {
                    tabTitles.add(assetCode);
                }

                if (collectList != null) {
                    for (CollectBean collectBean : collectList) {
                        // A bean is marked collected when both its base and counter asset codes
                        // match a collect entry; the flag is only ever set to 1 here, never
                        // cleared.
                        if (collectBean.getBaseCode().equals(bean.getBaseAssetCode()) && collectBean.getCounterCode().equals(bean.getCounterAssetCode())) {
                            bean.setIsCollect(1);
                            break;
                        }
                    }
                }

                if (assetCode.equals(bean.getCounterAssetCode())) {
                    ArrayList<MarketStatusBean> statusBeanList = statusMap.get(assetCode);
                    if (statusBeanList == null) {
                        statusBeanList = new ArrayList<>();
                    }
                    statusBeanList.add(bean);
                    statusMap.put(assetCode, statusBeanList);
                }

                // A collected bean is added to both its counter-asset list and the collect tab's
                // list, so the same object appears on two tabs and sorting one list does not
                // reorder the other.
                if (bean.getIsCollect() == 1) {
                    ArrayList<MarketStatusBean> statusBeanList = statusMap.get(titleCollect);
                    if (statusBeanList == null) {
                        statusBeanList = new ArrayList<>();
                    }
                    statusBeanList.add(bean);
                    statusMap.put(titleCollect, statusBeanList);
                }
            }

            for (int i = 0; i < tabTitles.size(); i++) {
                String title = tabTitles.get(i);

                ArrayList<MarketStatusBean> list = getSortedList(title);

                MarketFragment2 fragment2 = fragmentMap.get(title);
                if (null == fragment2) {
                    fragment2 = new MarketFragment2();
                    fragments.add(fragment2);

                    View view = getLayoutInflater().inflate(R.layout.activity_market_tab_title, null);
                    TextView tv_tab_title = view.findViewById(R.id.tv_tab_title);
                    tv_tab_title.setText(title);
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setCustomView(view);
                    // The new tab is selected when its position equals currentItem.
                    tabLayout.addTab(tab, (i == currentItem));

                    fragmentMap.put(title, fragment2);
                }

                // Arguments are replaced on every render so each fragment receives the latest,
                // possibly sorted, list for its title.
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putParcelableArrayList("datas", list);
                fragment2.setArguments(bundle);
            }

            if (null == pagerAdapter) {
                // The adapter gets the fragments and tabTitles lists built here; later renders
                // only notify it of changes.
                pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
                viewpager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }

            viewpager.setCurrentItem(currentItem, true);
        }
    }

    private ArrayList<MarketStatusBean> getSortedList(String tabTitle) {

        // Sorts the tab's list in place inside statusMap and returns it; with no sort setting or
        // no list it returns the list as is, which may be null for a tab with no beans.
        Map<String, String> sortMap = sortSettings.get(tabTitle);
        ArrayList<MarketStatusBean> list = statusMap.get(tabTitle);

        if (sortMap != null && list != null) {
            String sortType = sortMap.get("SortType");
            String sortOrder = sortMap.get("SortOrder");
            int sortType_ = -1;
            if (!TextUtils.isEmpty(sortType)) {
                // parseInt is safe for the values sortByType stores, which are only "0", "1" and
                // "2".
                sortType_ = Integer.parseInt(sortType);
            }
            boolean isDesEnd = false;
            if (sortDesc.equals(sortOrder)) {
                isDesEnd = true;
            }

            if (sortType_ == 0) {
                Collections.sort(list, new VolumeComparator(isDesEnd));
            }
            if (sortType_ == 1) {
                Collections.sort(list, new PriceComparator(isDesEnd));
            }
            if (sortType_ == 2) {
                Collections.sort(list, new RateComparator(isDesEnd));
            }
        }
        return list;
    }

    @Override
    public List<Fragment> getFragments() {
        // Returns a fresh empty list; the pages shown are the fragments built in renderMarketData
        // and given to FragmentAdapter directly.
        return new ArrayList<>();
    }

    class VolumeComparator implements Comparator {
        private final boolean descending;

        public VolumeComparator(boolean descending) {
            this.descending = descending;
        }

        /**
         * Never returns 0: a larger counter volume, or an equal volume with a larger pair sort,
         * counts as "o1 greater". With descending true that case returns 1, which Collections.sort
         * treats as placing o1 after o2, so volumes 5 and 3 end up ordered 3 then 5; with
         * descending false the order is reversed.
         */
        public int compareByVolume(MarketStatusBean o1, MarketStatusBean o2) {
            if (o1.getCounterVolume() > o2.getCounterVolume() || (o1.getCounterVolume() == o2.getCounterVolume() && o1.getPairSort() > o2.getPairSort())) {
                if (descending) {
                    return 1;
                } else {
                    return -1;
                }
            } else {
                if (descending) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByVolume((MarketStatusBean) o1, (MarketStatusBean) o2);
        }
    }

    class PriceComparator implements Comparator {
        private final boolean descending;

        public PriceComparator(boolean descending) {
            this.descending = descending;
        }

        /**
         * Same scheme as compareByVolume, keyed on price with pair sort breaking ties; with
         * descending true, prices 2.0 and 1.5 sort as 1.5 then 2.0.
         */
        public int compareByPrice(MarketStatusBean o1, MarketStatusBean o2) {
            if (o1.getPrice() > o2.getPrice() || (o1.getPrice() == o2.getPrice() && o1.getPairSort() > o2.getPairSort())) {
                if (descending) {
                    return 1;
                } else {
                    return -1;
                }
            } else {
                if (descending) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByPrice((MarketStatusBean) o1, (MarketStatusBean) o2);
        }
    }

    class RateComparator implements Comparator {
        private final boolean descending;

        public RateComparator(boolean descending) {
            this.descending = descending;
        }

        /**
         * Same scheme as compareByVolume, keyed on rate with pair sort breaking ties.
         */
        public int compareByRate(MarketStatusBean o1, MarketStatusBean o2) {
            if (o1.getRate() > o2.getRate() || (o1.getRate() == o2.getRate() && o1.getPairSort() > o2.getPairSort())) {
                if (descending) {
                    return 1;
                } else {
                    return -1;
                }
            } else {
                if (descending) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByRate((MarketStatusBean) o1, (MarketStatusBean) o2);
        }
    }

    @Override
    public void onTabSelected(View tabView) {
        TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
        View tv_tab_indicator = tabView.findViewById(R.id.tab_indicator);
        tv_tab_title.setTextColor(getResources().getColor(R.color.white));
        tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv_tab_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_tab_indicator.setVisibility(View.VISIBLE);
        // Tab styling above runs even before data exists; sorting below needs titles and maps to
        // be present.
        if (tabTitles == null || tabTitles.size() == 0 || statusMap == null || sortSettings == null) {
            return;
        }
        // The title comes from currentItem, not from the tabView passed in.
        String tabTitle = tabTitles.get(currentItem);

        Map<String, String> sortMap = sortSettings.get(tabTitle);
        // Reapplies the remembered sort and refreshes the header indicators; a tab with no sort
        // setting gets all three header items reset instead.
        if (sortMap != null) {
            ArrayList<MarketStatusBean> list = statusMap.get(tabTitle);
            if (list == null) {
                list = new ArrayList<>();
            }
            String sortType = sortMap.get("SortType");
            String sortOrder = sortMap.get("SortOrder");
            int sortType_ = -1;
            if (!TextUtils.isEmpty(sortType)) {
                sortType_ = Integer.parseInt(sortType);
            }
            boolean isDesEnd = false;
            if (sortDesc.equals(sortOrder)) {
                isDesEnd = true;
            }

            if (sortType_ == 0) {
                Collections.sort(list, new VolumeComparator(isDesEnd));
            }
            if (sortType_ == 1) {
                Collections.sort(list, new PriceComparator(isDesEnd));
            }
            if (sortType_ == 2) {
                Collections.sort(list, new RateComparator(isDesEnd));
            }
            // The int is turned back into a string; -1, meaning no type stored, matches none of
            // "0", "1" or "2", so every indicator icon is hidden.
            updateSortIndicators(isDesEnd, String.valueOf(sortType_));

        } else {
            resetStatusItem(assetText, assetIcon);
            resetStatusItem(priceText, priceIcon);
            resetStatusItem(rateText, rateIcon);
        }
    }

    @Override
    public void onTabUnSelected(View tabView) {

        TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
        View tv_tab_indicator = tabView.findViewById(R.id.tab_indicator);
        tv_tab_title.setTextColor(getResources().getColor(R.color.blue_market_tab_text));
        tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_tab_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_tab_indicator.setVisibility(View.INVISIBLE);
    }

    private void resetStatusItem(TextView text, ImageView icon) {
        // Plain text color and hidden icon mean the column is not the active sort.
        text.setTextColor(getResources().getColor(R.color.blue_market_leb_text));
        icon.setVisibility(View.INVISIBLE);
    }

    /**
     * Exactly one of the three header items is highlighted when sortType is "0", "1" or "2", and
     * none otherwise.
     */
    private void updateSortIndicators(boolean isEnd, String sortType) {
        updateSortItem(isEnd, "0".equals(sortType), assetText, assetIcon);
        updateSortItem(isEnd, "1".equals(sortType), priceText, priceIcon);
        updateSortItem(isEnd, "2".equals(sortType), rateText, rateIcon);
    }

    private void updateSortItem(boolean isEnd, boolean isCurrent, TextView text, ImageView icon) {
        // The icon image depends only on the order flag; whether it is shown depends on isCurrent.
        icon.setImageResource(isEnd ? R.mipmap.market_icon_sort_default : R.mipmap.market_icon_sort_selected);
        text.setTextColor(getResources().getColor(isCurrent ? R.color.blue_market_leb_text_select : R.color.blue_market_leb_text));
        icon.setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
    }

    private void sortByType(String sortType_) {
        // Header taps before the first render do nothing.
        if (tabTitles.size() == 0) {
            return;
        }
        String tabTitle = tabTitles.get(currentItem);
        Map<String, String> sortMap = sortSettings.get(tabTitle);
        ArrayList<MarketStatusBean> list = statusMap.get(tabTitle);

        if (list == null) {
            // A tab without beans sorts and shows an empty list, which is not stored back into
            // statusMap.
            list = new ArrayList<>();
        }
        sortMap = sortMap == null ? new HashMap<String, String>() : sortMap;
        String sort_Order = sortMap.get("SortOrder");
        String sort_Type = sortMap.get("SortType");
        String order = null;
        // Example: with no stored type, tapping "1" gives ascending; tapping "1" again gives
        // descending; a third tap gives ascending. Tapping "2" while "1" is descending gives
        // ascending.
        if (TextUtils.isEmpty(sort_Type)) {
            order = sortAsc;
        } else {
            //同一类型且当前不是降序时切换为降序，否则为升序
            if (sortType_.equals(sort_Type) && !sortDesc.equals(sort_Order)) {
                order = sortDesc;
            } else {
                order = sortAsc;
            }
        }

        sortMap.put("SortType", sortType_);
        sortMap.put("SortOrder", order);

        boolean isDesEnd = false;
        if (sortDesc.equals(order)) {
            isDesEnd = true;
        }
        updateSortIndicators(isDesEnd, sortType_);

        if ("0".equals(sortType_)) {
            Collections.sort(list, new VolumeComparator(isDesEnd));
        }

        if ("1".equals(sortType_)) {
            Collections.sort(list, new PriceComparator(isDesEnd));
        }

        if ("2".equals(sortType_)) {
            Collections.sort(list, new RateComparator(isDesEnd));
        }
        // The map is stored back so a first-time setting for this tab is remembered by
        // getSortedList and onTabSelected.
        sortSettings.put(tabTitle, sortMap);
        // Relies on fragments and tabTitles sharing positions, so this is the page for tabTitle.
        MarketFragment2 fragment2 = fragments.get(currentItem);
        fragment2.showData(list, 1);
    }

    private void startTimer() {
        // A new handler on every start; Handler's no-argument constructor binds it to the looper
        // of the calling thread, so refreshData runs on that thread.
        refreshHandler = new RefreshHandler(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // Initial delay 0, then every 5000 ms on the Timer's own thread.
        timer.schedule(new RefreshTask(this), 0, 5 * 1000);
    }

    private static class RefreshTask extends TimerTask {
        /**
         * Weak reference so a scheduled task does not keep a destroyed activity alive.
         */
        private WeakReference<MarketMainActivity> activityRef;

        public RefreshTask(MarketMainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            MarketMainActivity activity = activityRef.get();
            // Posts to the handler instead of touching the activity from the Timer thread; once
            // the activity is gone, finishing or paused, the task cancels itself.
            if (activity != null && !activity.isFinishing() && !activity.paused) {
                activity.refreshHandler.sendEmptyMessage(0);
            } else {
                cancel();
            }
        }
    }

    private static final class RefreshHandler extends Handler {
        /**
         * Weak reference for the same reason as in RefreshTask, since posted messages can outlive
         * the activity.
         */
        private WeakReference<MarketMainActivity> activityRef;

        public RefreshHandler(MarketMainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MarketMainActivity activity = activityRef.get();
            switch (msg.what) {
                // Message 0 is the only one sent, by RefreshTask.
                case 0:
                    activity.refreshData();
                    break;
            }
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting paused before stopping the timer makes any task already running skip posting a
        // refresh.
        paused = true;
        stopTimer();
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only a resume after onPause restarts the timer; on first launch the timer is started by
        // showCollects instead.
        if (paused) {
            stopTimer();
            startTimer();
            paused = false;
        }
        if (needRefresh) {
            ((MarketStatusListPresenter) mPresenter).loadAndShowCollects();
            needRefresh = false;
        }
    }

    @Override
    public void onReceiveData(int type, Object obj) {
        // Only this event type marks the data stale; the reload happens on the next onResume, not
        // here.
        if (type == 20008) {
            needRefresh = true;
        }
    }
}
