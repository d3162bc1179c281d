/*
 * Shows a merchant's withdrawable balance, last-month and current-month income, and a two-row
 * order income summary. Each is loaded through WithdrawPresenter and returned through the
 * WithdrawalIndexView callbacks. loadData receives the single beans (type 1 for withdrawable, 2
 * for last month, 3 for current month), and bindAmount writes each bean into its unit and amount
 * TextView pair. showWithdrawalIndex rebuilds the order summary for the day range chosen by the
 * tabs. Drop-down lists let the user pick another unit, drawn from the presenter's lists minus the
 * unit already shown. Pull-to-refresh reloads both requests, and a successful withdrawal reloads
 * the withdrawable cash on the next resume.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.OrderDetailAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.model.store.OrderIncomingBean;
import com.talleza.wallets.mvp.model.store.StoreWithdrawalIndex;
import com.talleza.wallets.mvp.model.store.WithdrawableCashBean;
import com.talleza.wallets.mvp.presenter.stroes.store.WithdrawPresenter;
import com.talleza.wallets.mvp.views.megastore.WithdrawalIndexView;
import com.talleza.wallets.util.assest.WalletHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click handler for the header, drop-down and withdrawal views, and as the
 * presenter's view, so every presenter result arrives in one of its callback methods.
 */
public class MyProfitActivity extends BaseAppActivity implements View.OnClickListener, WithdrawalIndexView {
    private WithdrawPresenter presenter;

    private TextView titleText;
    private View divider;
    private ConstraintLayout titleBarGroup;
    private ImageView showOtherCodeArrow;
    private ImageView triangleImage;
    //default withdrawal code
    private TextView codeText;
    //withdrawal amount
    private TextView amountText;
    private TextView withdrawalButton;
    private RecyclerView codeSwitchList;
    private TextView lastMonthCodeText;
    private TextView lastMonthAmountText;
    private ImageView lastMonthArrow;
    private ImageView currMonthArrow;
    private TextView currMonthCodeText;
    //income list
    private RecyclerView incomeList;
    private TextView currMonthAmountText;
    //order list
    private TabLayout orderTabs;
    private RecyclerView orderRecyclerList;

    private SmartRefreshLayout refreshLayout;

    /**
     * Together these record which month's income drop-down is open: expanded says whether any is
     * open, and lastMonthShown says which one. onClick reads both to decide whether to close the
     * list or switch months.
     */
    boolean expanded = false;
    boolean lastMonthShown = false;
    /**
     * Day offset of the selected order tab (0, -1, 6 or 29), kept so that pull-to-refresh reloads
     * the same range.
     */
    int orderType = 0;

    /**
     * Backing lists passed to the three adapters. They are refilled in place with clear and
     * addAll, so the adapters built on these instances see each change after notifyDataSetChanged.
     */
    List<OrderIncomingBean> orderList = new ArrayList<>();
    List<WithdrawableCashBean> withdrawalCodes = new ArrayList<>();
    List<WithdrawableCashBean> incomingList = new ArrayList<>();
    /**
     * Bean shown in the main withdrawal area. The two fields below hold the beans for the month
     * rows. A null value makes bindAmount show an empty unit and 0.0.
     */
    private WithdrawableCashBean selectedWithdrawal;
    private WithdrawableCashBean lastMonthIncome;
    private WithdrawableCashBean currMonthIncome;

    OrderDetailAdapter withdrawalCodeAdapter;
    OrderDetailAdapter incomingAdapter;
    OrderDetailAdapter orderAdapter;

    //filter out the beans with the same unit
    private List<WithdrawableCashBean> filterOutUnit(List<WithdrawableCashBean> list, WithdrawableCashBean bean) {
        // A null bean returns the input list itself, not a copy. Otherwise units are compared with
        // TextUtils.equals, which also treats two null units as equal. For example, units [A, B,
        // A] filtered by a bean with unit A give [B].
        if (bean == null) return list;
        List<WithdrawableCashBean> newList = new ArrayList<>();
        for (WithdrawableCashBean cashBean : list) {
            if (!TextUtils.equals(cashBean.getUnit(), bean.getUnit()))
                newList.add(cashBean);
        }
        return newList;
    }

    /**
     * Wires the day-range tabs, each with a custom title view, and the order summary list whose
     * row taps expand or collapse entries.
     */
    private void initTabs() {
        orderTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets the highlight color and a visible underline, and
                // onTabUnselected reverts the tab being left.
                setTabStyle(tab, R.color.color_store_menu, View.VISIBLE);
                //day range of the tab: today, yesterday, last 7 days, last 30 days
                switch (tab.getPosition()) {
                    case 0:
                        orderType = 0;
                        break;
                    case 1:
                        orderType = -1;
                        break;
                    case 2:
                        orderType = 6;
                        break;
                    case 3:
                        orderType = 29;
                        break;
                }
                // Tab position 2, for example, sets orderType to 6 and requests that index. The
                // response arrives later in showWithdrawalIndex. Any position outside 0 to 3 keeps
                // the previous orderType.
                presenter.loadWithdrawalIndex(orderType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabStyle(tab, R.color.text_color_tier_two, View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is attached before these tabs are added, so addTab(tab, true) for the first
        // tab goes through onTabSelected. That both styles the tab and requests range 0.
        String[] titles = {"今日", "昨日", "近7日", "近30日"};
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = orderTabs.newTab();
            View view = getLayoutInflater().inflate(R.layout.tab_title_profit, null);
            TextView textView = view.findViewById(R.id.tv_title);
            textView.setText(titles[i]);
            tab.setCustomView(view);
            orderTabs.addTab(tab, i == 0);
        }
        orderRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        // The last argument selects the adapter's mode: 3 here, 2 for the income list and 1 for
        // the withdrawal codes.
        orderAdapter = new OrderDetailAdapter(R.layout.item_myprofit_order, orderList, 3);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child rows inserted by toggleOrderItem have an empty title, so taps on them
                // return here. Only the two summary rows can expand, and only when
                // showWithdrawalIndex marked them as having more than one entry.
                OrderIncomingBean orderIncomingBean = orderList.get(position);
                if (TextUtils.isEmpty(orderIncomingBean.getTitle())) return;
                if (orderIncomingBean.isHasMore()) {
                    toggleOrderItem(position);
                } else {
                    showToast("没有更多信息");
                }
            }
        });
        orderRecyclerList.setAdapter(orderAdapter);
    }

    /**
     * Expands or collapses a summary row by inserting or removing the entries after the first of
     * its list. Those entries are wrapped as untitled OrderIncomingBean rows, and the row's open
     * flag is flipped at the end. Position 0 is the pay row; any other position is treated as the
     * settle row.
     */
    private void toggleOrderItem(int position) {
        boolean toOpen = !orderList.get(position).isOpen();
        List<WithdrawableCashBean> settleList =
                withdrawalIndex.getPayList();
        List<OrderIncomingBean> removeList;
        if (position == 0) {
            // With a pay list of 3, opening row 0 inserts entries 1 and 2 at indices 1 and 2,
            // which pushes the settle row to index 3.
            if (toOpen) {
                //付款预估收入
                for (int j = 1; j < settleList.size(); j++) {
                    OrderIncomingBean orderIncomingBean = new OrderIncomingBean("", settleList.get(j));
                    orderList.add(position + j, orderIncomingBean);
                }
            } else {
                // With the same pay list of 3, closing row 0 takes the range from 1 up to 3
                // (exclusive), which is the two children inserted on open.
                removeList = orderList.subList(position + 1, position + settleList.size());
                orderList.removeAll(removeList);
            }
        } else {
            // The settle row sits at index payList.size() while the pay row is open, or at index 1
            // otherwise. Its children are inserted right after it, at the end of the list, so
            // closing removes everything after its position.
            settleList = withdrawalIndex.getSettleList();
            if (toOpen) {
                //结算预估收入
                for (int j = 1; j < settleList.size(); j++) {
                    OrderIncomingBean orderIncomingBean = new OrderIncomingBean("", settleList.get(j));
                    orderList.add(position + j, orderIncomingBean);
                }
            } else {
                removeList = orderList.subList(position + 1, orderList.size());
                orderList.removeAll(removeList);
            }
        }
        orderList.get(position).setOpen(toOpen);
        orderAdapter.notifyDataSetChanged();
    }

    private void withdraw(WithdrawableCashBean bean) {
        // A null bean or a zero price counts as nothing to withdraw. The bean's unit must match an
        // asset code in the wallet's asset list before ProfitWithdrawalActivity opens. Request
        // code 19 is the one onActivityResult checks.
        if (bean == null || bean.getPrice() == 0) {
            showToast("没有可提现资产");
            return;
        }
        AccountAssetBean account = WalletHelper.getInstance(this).getWalletAssetBean();
        // When the wallet asset bean or its asset list is null, the method returns without a
        // toast. The toast below appears only after the whole list was scanned with no matching
        // code.
        if (account != null && account.getAssets() != null) {
            for (AssetItemData data : account.getAssets()) {
                if (TextUtils.equals(data.getAsset_code(), bean.getUnit())) {
                    Intent intent = new Intent(MyProfitActivity.this, ProfitWithdrawalActivity.class);
                    intent.putExtra("bean", bean);
                    startActivityForResult(intent, 19);
                    return;
                }
            }
            showToast("该币种还未信任，请先前往钱包信任");
        }
    }

    //repeated clicks are filtered by ClickFilterHook
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.btn_withdrawal:
                //抽佣提现
                withdraw(selectedWithdrawal);
                break;
            case R.id.ly_show_other_code:
                // The triangle's visibility serves as the open flag of the withdrawal-code
                // drop-down. loadData reads it the same way.
                if (triangleImage.getVisibility() == View.VISIBLE) {
                    hideWithdrawalCodes();
                } else {
                    showWithdrawalCodes();
                }
                break;
            case R.id.ly_show_more_asset_last:
                // Tapping the last-month header closes the list only when the last-month list is
                // the one open. If the current-month list is open, it switches straight to last
                // month. The current-month case below mirrors this.
                if (lastMonthShown && expanded) {
                    hideMoreIncome();
                } else {
                    showMoreIncome(true);
                }
                break;
            case R.id.ly_show_more_asset_curr:
                if (!lastMonthShown && expanded) {
                    hideMoreIncome();
                } else {
                    showMoreIncome(false);
                }
                break;
            case R.id.ly_show_orders_detali:
                //订单明细
                Intent intent = new Intent(MyProfitActivity.this, ProfitOrdersActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void showMoreIncome(boolean isLastMonth) {
        // Flags are set before filtering. In the empty case below, hideMoreIncome clears expanded
        // again but leaves lastMonthShown changed.
        expanded = true;
        lastMonthShown = isLastMonth;
        incomingList.clear();
        // Rows are the presenter's list for that month minus the unit already shown in that
        // month's row.
        incomingList.addAll(filterOutUnit(isLastMonth ? presenter.getLastMonthList() : presenter.getCurrMonthList(),
                isLastMonth ? lastMonthIncome : currMonthIncome));
        // With nothing else to show, the method returns early after collapsing the income list,
        // so the arrows and visibility go back to the collapsed state.
        if (incomingList.size() == 0) {
            if (incomingAdapter != null) {
                incomingAdapter.notifyDataSetChanged();
            }
            hideMoreIncome();
            showToast("暂无更多记录");
            return;
        }
        // Only the arrow of the open month points up.
        lastMonthArrow.setImageResource(isLastMonth ?
                R.mipmap.ic_arrow_up_dark_store : R.mipmap.ic_arrow_down_dark_store);
        currMonthArrow.setImageResource(isLastMonth ?
                R.mipmap.ic_arrow_down_dark_store : R.mipmap.ic_arrow_up_dark_store);
        incomeList.setVisibility(View.VISIBLE);
        // The adapter and layout manager are built once, on the first expansion, and reused for
        // both months because incomingList is shared.
        if (incomingAdapter == null) {
            incomingAdapter = new OrderDetailAdapter(R.layout.item_myprofit_incoming, incomingList,
                    2);
            incomeList.setLayoutManager(new LinearLayoutManager(this));
            incomeList.setAdapter(incomingAdapter);

        }
        // The listener is set on every call but reads lastMonthShown when tapped, so a picked row
        // is bound into whichever month row is open at that moment. Only the text changes;
        // lastMonthIncome and currMonthIncome stay as they were, so the next filter still removes
        // their units.
        incomingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideMoreIncome();
                bindAmount(incomingList.get(position),lastMonthShown ? lastMonthCodeText : currMonthCodeText, lastMonthShown? lastMonthAmountText : currMonthAmountText );
            }
        });
        incomingAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves lastMonthShown as it is; once the list is hidden, only expanded is consulted.
     */
    private void hideMoreIncome() {
        expanded = false;
        lastMonthArrow.setImageResource(R.mipmap.ic_arrow_down_dark_store);
        currMonthArrow.setImageResource(R.mipmap.ic_arrow_down_dark_store);
        incomeList.setVisibility(View.GONE);
    }

    private void showWithdrawalCodes() {
        // Lists the presenter's withdrawable units except the currently selected one.
        withdrawalCodes.clear();
        List<WithdrawableCashBean> list = filterOutUnit(presenter.getWithdrawableList(), selectedWithdrawal);
        withdrawalCodes.addAll(list);
        if (withdrawalCodes == null || withdrawalCodes.size() == 0) {
            if (withdrawalCodeAdapter != null) {
                withdrawalCodeAdapter.notifyDataSetChanged();
            }
            hideWithdrawalCodes();
            showToast("暂无其他可提现币种");
            return;
        }
        triangleImage.setVisibility(View.VISIBLE);
        codeSwitchList.setVisibility(View.VISIBLE);
        showOtherCodeArrow.setImageResource(R.mipmap.ic_arrow_up_white);
        // Listeners are registered once, when the adapter is created. A child click withdraws that
        // row's unit directly. A row click makes that row the selected withdrawal, so the next
        // opening of the list filters its unit out instead.
        if (withdrawalCodeAdapter == null) {
            withdrawalCodeAdapter = new OrderDetailAdapter(R.layout.item_myprofit_withdrawal_code,
                    withdrawalCodes, 1);
            withdrawalCodeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Guards against a click position that is no longer inside the refilled list.
                    if (withdrawalCodes != null && withdrawalCodes.size() > position) {
                        WithdrawableCashBean bean = withdrawalCodes.get(position);
                        withdraw(bean);
                    }
                }
            });
            withdrawalCodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    hideWithdrawalCodes();
                    selectedWithdrawal = withdrawalCodes.get(position);
                    bindAmount(selectedWithdrawal, codeText, amountText);

                }
            });
            codeSwitchList.setLayoutManager(new LinearLayoutManager(this));
            codeSwitchList.setAdapter(withdrawalCodeAdapter);
        }
        withdrawalCodeAdapter.notifyDataSetChanged();
    }

    /**
     * INVISIBLE rather than GONE keeps the triangle's layout space, and this state is what onClick
     * and loadData treat as closed.
     */
    private void hideWithdrawalCodes() {
        triangleImage.setVisibility(View.INVISIBLE);
        codeSwitchList.setVisibility(View.GONE);
        showOtherCodeArrow.setImageResource(R.mipmap.ic_arrow_down_white);
    }

    /**
     * Latest index delivered to showWithdrawalIndex. toggleOrderItem reads its pay and settle
     * lists, so expansion always uses the most recent response.
     */
    StoreWithdrawalIndex withdrawalIndex;

    @Override
    public void showWithdrawalIndex(int indexType, StoreWithdrawalIndex index) {
        // indexType is not used. Each response replaces both summary rows with fresh beans, which
        // also drops any rows that were open before.
        this.withdrawalIndex = index;
        this.orderList.clear();
        // Both rows start at CNY 0.00, so they still appear when the index or one of its lists is
        // null or empty.
        orderList.add(new OrderIncomingBean("付款预估收入", new WithdrawableCashBean("CNY",0.00)));
        orderList.add(new OrderIncomingBean("结算预估收入", new WithdrawableCashBean("CNY",0.00)));
        if (index != null) {
            List<WithdrawableCashBean> settleList = index.getPayList();
            if (settleList != null && settleList.size() > 0) {
                OrderIncomingBean bean = orderList.get(0);
                // Row 0 shows the first pay entry and becomes expandable when there are more. A
                // pay list of 3, for example, shows entry 0 and can reveal entries 1 and 2.
                bean.setHasMore(settleList.size() > 1);
                bean.setBean(settleList.get(0));
            }
            settleList = index.getSettleList();
            if (settleList != null && settleList.size() > 0) {
                OrderIncomingBean bean = orderList.get(1);
                bean.setHasMore(settleList.size() > 1);
                bean.setBean(settleList.get(0));
            }
        }
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Tabs without a custom view are skipped. The custom layout must contain tv_title and
     * view_line.
     */
    public void setTabStyle(TabLayout.Tab tab, int textColor, int lineVisible) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView titleText = view.findViewById(R.id.tv_title);
            View lineView = view.findViewById(R.id.view_line);
            titleText.setTextColor(getResources().getColor(textColor));
            lineView.setVisibility(lineVisible);
        }
    }

    @Override
    public void loadMoreData(int type, Object data) {

    }

    private boolean needRefresh = false;

    @Override
    public void loadData(int type, Object data) {
        // Each result callback finishes any pending pull-to-refresh.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        WithdrawableCashBean bean;
        switch (type) {
            case 1:
                // The cast assumes the presenter sends a WithdrawableCashBean for types 1 to 3.
                // Other types are ignored after the refresh is finished.
                bean = data != null ? (WithdrawableCashBean) data : null;
                selectedWithdrawal = bean;
                bindAmount(selectedWithdrawal, codeText, amountText);
                // If the code drop-down is open, it is rebuilt so that its filter uses the new
                // selection.
                if (triangleImage.getVisibility() == View.VISIBLE) {
                    showWithdrawalCodes();
                }
                break;
            case 2:
                bean = data != null ? (WithdrawableCashBean) data : null;
                lastMonthIncome = bean;
                bindAmount(lastMonthIncome, lastMonthCodeText, lastMonthAmountText);
                break;
            case 3:
                bean = data != null ? (WithdrawableCashBean) data : null;
                currMonthIncome = bean;
                bindAmount(currMonthIncome, currMonthCodeText, currMonthAmountText);
                break;
        }

    }

    /**
     * The parameters share names with the fields but refer only to the arguments. A null bean
     * clears the unit and shows the literal 0.0; otherwise the price is formatted by
     * StringUtils.formatMoney.
     */
    public void bindAmount(WithdrawableCashBean selectedWithdrawal,TextView codeText,TextView amountText) {
        String amount = "0.0";
        if (selectedWithdrawal == null) {
            codeText.setText("");
        } else {
            codeText.setText(selectedWithdrawal.getUnit());
            amount = StringUtils.formatMoney(selectedWithdrawal.getPrice());
        }
        amountText.setText(amount);
    }

    @Override
    public void loadNoData(int indexType) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19 matches the request code used in withdraw. Only the flag is set here; onResume runs
        // after this callback, performs the reload once and clears the flag.
        if (requestCode == 19 && resultCode == RESULT_OK) {
            needRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            presenter.loadWithdrawableCash();
            needRefresh = false;
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_profit_activiy);
    }

    @Override
    public void initDagger() {

    }

    @Override
    protected void initData() {
        presenter.loadWithdrawableCash();
        // Loads both data sets, using range 0 for the order index.
        presenter.loadWithdrawalIndex(orderType);
    }

    @Override
    public void initPresenter() {
        // The presenter is created with this activity and attached as its view. Tab selection,
        // refresh and the resume reload all call it, so it must exist before any of those happen.
        presenter = new WithdrawPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void initViewsAndListener() {
        // White status bar with dark icons, matching the white title bar set below.
        mImmersionBar.barColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        titleText = (TextView) findViewById(R.id.tv_top_title);
        titleText.setText("");
        divider = findViewById(R.id.divide);
        divider.setVisibility(View.INVISIBLE);
        titleBarGroup = findViewById(R.id.titleBarGroup);
        titleBarGroup.setBackgroundColor(getResources().getColor(R.color.white));
        showOtherCodeArrow = findViewById(R.id.img_show_other_code);
        triangleImage = findViewById(R.id.img_trangle_white);
        withdrawalButton = findViewById(R.id.btn_withdrawal);
        amountText = findViewById(R.id.tv_amount);
        codeText = findViewById(R.id.tv_code);
        codeSwitchList = findViewById(R.id.recylist_switch_code);
        lastMonthCodeText = findViewById(R.id.tv_code_last_m);
        lastMonthAmountText = findViewById(R.id.tv_amount_last_m);
        lastMonthArrow = findViewById(R.id.img_arrow_last_m);
        currMonthArrow = findViewById(R.id.img_arrow_curr_m);
        currMonthCodeText = findViewById(R.id.tv_code_curr_m);
        currMonthAmountText = findViewById(R.id.tv_amount_curr_m);
        incomeList = findViewById(R.id.recylist_income);
        orderTabs = findViewById(R.id.tabs_order);
        orderRecyclerList = findViewById(R.id.recylist_order);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh repeats both initial requests with the current orderType. Load-more is
        // disabled, so loadMoreData never needs to respond.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadWithdrawableCash();
                presenter.loadWithdrawalIndex(orderType);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        findViewById(R.id.iv_top_back).setOnClickListener(this);
        findViewById(R.id.ly_show_more_asset_last).setOnClickListener(this);
        findViewById(R.id.ly_show_more_asset_curr).setOnClickListener(this);
        findViewById(R.id.ly_show_orders_detali).setOnClickListener(this);
        findViewById(R.id.ly_show_other_code).setOnClickListener(this);
        withdrawalButton.setOnClickListener(this);
        // Runs last because it uses orderTabs and orderRecyclerList, which are assigned above.
        initTabs();
    }
}
