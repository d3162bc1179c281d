/*
 * Shows a paged list of wallet transaction records fetched through WalletLogsPresenter, in one of
 * four modes chosen by the "trades_type" intent extra: friend records, market transfers, monthly
 * bills, or the plain default. initViewsAndListener styles the header for the mode, works out the
 * current year and month, and sets up load-more and the month picker. initData then asks for page
 * one. The presenter answers through the WalletBillView callbacks. Month changes, the bill type
 * and currency pickers, and the transfer-direction dialog all change the shared filter fields
 * (dateParts, assetCode, tradeType, tradesType), reset pageIndex to 1 and reload.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.walletlib.mvp.model.WalletBillLogsBean;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.AssetTrustAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.mine.AssetTrustBean;
import com.talleza.wallets.mvp.presenter.asset.WalletLogsPresenter;
import com.talleza.wallets.mvp.views.wallet.WalletBillView;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.timepicker.CustomDatePicker;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 交易日志类（记录后台服务端给的交易记录）
 */
public class WalletLogsActivity extends BaseAppActivity implements WalletBillView {

    /**
     * Injected in initDagger and attached to this view in initPresenter, so it must be set before
     * initData or any click handler calls it.
     */
    @Inject
    WalletLogsPresenter presenter;

    /**
     * Only assetCode gets the "" initialiser; tradesType stays null until it is read from the
     * intent. An empty assetCode means no currency filter.
     */
    String tradesType,assetCode ="";//资产类型
    /**
     * -1 means no direction filter and is also the reset value used by the picker's default item.
     */
    int tradeType=-1;//收入1或支出2
    /**
     * pageIndex is 1-based and is reset to 1 whenever a filter or the month changes; each
     * load-more request asks for pageSize records.
     */
    int pageIndex = 1, pageSize = 10;

    @BindView(R.id.smart_refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.walletLogs_list)
    RecyclerView walletLogsList;
    @BindView(R.id.walletLogs_timePicker)
    TextView walletLogsTimePicker;
    @BindView(R.id.img_arrow_top_picker)
    ImageView imgArrowTimePicker;

    @BindView(R.id.iv_top_back)
    ImageView topBackIcon;
    @BindView(R.id.tv_top_normal_center_name)
    TextView topNormalCenterName;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.view_emptyview)
    View mEmptyView;
    @BindView(R.id.top_layout)
    View layoutTop;
    @BindView(R.id.layout_data)
    View layoutDataFilter;
    @BindView(R.id.ly_bill_type)
    View lyBillType;  //账单类型
    @BindView(R.id.ly_bill_code)
    View lyBillCode; //账单币种
    @BindView(R.id.img_arrow_bill_type)
    ImageView imgArrowBillType; //箭头
    @BindView(R.id.img_arrow_bill_code)
    ImageView imgArrowBillCode;  //箭头
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_bill_code)
    TextView tvBillCode;
    @BindView(R.id.tv_picker_default)
    TextView tvBillDefault; //列表的第一项
    @BindView(R.id.ly_bill_picker)
    View lyBillPicker; //类型选择器
    @BindView(R.id.rv_picker)
    RecyclerView recyclerViewBillPicker;//类型选择器列表
    @BindView(R.id.ly_bill_filter)
    View lyBillFilter; //选择器布局组
    @BindView(R.id.ly_month_total)
    View lyMonthTotal; //月统计总收入、总支出
    @BindView(R.id.ly_month_total_expand)
    View lyMonthTotalExpand;
    @BindView(R.id.ly_month_total_incoming)
    View lyMonthTotalIncoming;
    @BindView(R.id.tv_month_total_expand)
    TextView tvMonthTotalExpand;
    @BindView(R.id.tv_month_total_incoming)
    TextView tvMonthTotalIncoming;
    @BindView(R.id.top_title_bar_group)
    View titleBarGroup;

    /**
     * Kept so a second tap on the filter icon can dismiss the old dialog before a new one is
     * built, and so the dialog's click listener can close it.
     */
    DialogFragment filterDialog;

    private CustomDatePicker datePicker;
    /**
     * Both are set once at start-up, in "yyyy-MM-dd HH:mm" and "yyyy-MM" form, and never change
     * afterwards.
     */
    private String currentDateTime, currentMonth;
    /**
     * Holds the year, month and day strings of the month being viewed; indexes 0 and 1 go to every
     * loadBills call.
     */
    String[] dateParts;
    /**
     * Both adapters are built lazily on first use of the shared picker and then reused.
     */
    private AssetTrustAdapter tradeAdapter, assetAdapter;
    /**
     * Tells which list the shared picker grid shows: true for currencies, false for income/expense
     * types.
     */
    private boolean isAssetMode = true;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills every @BindView field and wires the @OnClick handler against this activity's
        // views.
        ButterKnife.bind(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_wallet_logs);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.my_wallet_docs_record);
        tradesType = getIntent().getStringExtra("trades_type");
        // Both transfer modes get a transparent title bar over a drawable header, with white text
        // and the filter icon. Friend records also hide the month row.
        if ("market-transfer".equals(tradesType) || "friend_record".equals(tradesType)) {//内外转账交易记录
            topBackIcon.setImageResource(R.drawable.ic_arrow_left_back_white);
            titleBarGroup.setBackgroundColor(getResources().getColor(R.color.transparent));
            topNormalCenterName.setTextColor(getResources().getColor(R.color.white));
            // Draws the layout under the status bar; MeasureUtils.setLayoutPadding then pads
            // layoutTop so the header does not sit beneath it.
            mImmersionBar.barColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).init();
            MeasureUtils.setLayoutPadding(this, layoutTop);
            layoutTop.setBackground(getResources().getDrawable(R.drawable.bg_market_top));
            walletLogsList.setBackgroundColor(getResources().getColor(R.color.white));
            iv_filter.setVisibility(View.VISIBLE);
            if ("friend_record".equals(tradesType)) {
                topNormalCenterName.setText("往来记录");
                layoutDataFilter.setVisibility(View.GONE);
            } else {
                layoutDataFilter.setVisibility(View.VISIBLE);
                topNormalCenterName.setText(R.string.trans_hist_title);
            }
        } else if ("bill".equals(tradesType)) {//账单
            lyMonthTotal.setVisibility(View.VISIBLE);//显示统计
            topBackIcon.setImageResource(R.drawable.ic_arrow_left_back_white);
            topNormalCenterName.setTextColor(getResources().getColor(R.color.white));
            mImmersionBar.barColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).init();
            MeasureUtils.setLayoutPadding(this, layoutTop);
            layoutTop.setBackground(getResources().getDrawable(R.drawable.bg_receipt_top));
            topNormalCenterName.setText(R.string.bill);
            lyBillFilter.setVisibility(View.VISIBLE);
        } else {
            mImmersionBar.barColor(R.color.white).statusBarDarkFont(false).fitsSystemWindows(true).init();
        }
        // Pull-to-refresh is off, so loading more pages is the only gesture that fetches data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);

        //month
        Date date = new Date();
        // The fixed pattern and locale keep the text splittable. Splitting on the space and then
        // on "-" gives {year, month, day}, and currentMonth joins the first two as "yyyy-MM".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        currentDateTime = formatter.format(date);
        dateParts = currentDateTime.split(" ")[0].split("-");
        currentMonth = dateParts[0] + "-" + dateParts[1];
        walletLogsTimePicker.setText(getString(R.string.to_month));

        // Advances pageIndex before the request. Friend mode pages by friend_id with no month.
        // Bill mode always sends "bill" with flag false. Every other mode sends its own tradesType
        // with flag true.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                if ("friend_record".equals(tradesType)) {//好友转账交易记录
                    String friendId = getIntent().getStringExtra("friend_id");
                    presenter.loadLogs(walletLogsList, pageIndex, pageSize, friendId);
                } else if ("bill".equals(tradesType))
                    presenter.loadBills(walletLogsList, dateParts[0], dateParts[1], pageIndex, pageSize, false,
                            "bill", assetCode, tradeType);
                else
                    presenter.loadBills(walletLogsList, dateParts[0], dateParts[1], pageIndex, pageSize, true,
                            tradesType, assetCode, tradeType);
            }
        });

        walletLogsList.setLayoutManager(new LinearLayoutManager(this));
        // The callback's local dateParts shadows the field, so the field is reached through
        // WalletLogsActivity.this. The picker offers a fixed earliest time up to currentDateTime.
        datePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                String[] dateParts = time.split(" ")[0].split("-");
                // Only a change of year or month triggers work; choosing the month already shown
                // does nothing.
                if (!WalletLogsActivity.this.dateParts[1].equals(dateParts[1]) || !WalletLogsActivity.this.dateParts[0].equals(dateParts[0])) {//日期无变化,不执行操作
                    WalletLogsActivity.this.dateParts = dateParts;
                    // The label reads the "this month" string when the new month equals
                    // currentMonth; otherwise it shows the "yyyy-MM" text.
                    walletLogsTimePicker.setText(currentMonth.equals(WalletLogsActivity.this.dateParts[0] + "-" + WalletLogsActivity.this.dateParts[1]) ? getString(R.string.to_month) : WalletLogsActivity.this.dateParts[0] + "-" + WalletLogsActivity.this.dateParts[1]);
                    // Shows the list again in case an earlier empty result had swapped it for the
                    // empty view.
                    refreshLayout.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    pageIndex = 1;//每当时间设置改变后，pageIndex应该设置为1
                    // Friend records ignore the month, so for them this just reloads page one.
                    if ("friend_record".equals(tradesType)) {
                        String friendId = getIntent().getStringExtra("friend_id");
                        presenter.loadLogs(walletLogsList, pageIndex, pageSize, friendId);
                    } else
                        presenter.loadBills(walletLogsList, dateParts[0], dateParts[1], pageIndex, pageSize, false, tradesType, assetCode, tradeType);
                }
            }
        }, "2018-01-01 00:00", currentDateTime);
        // With time and day columns hidden, the picker works as a year-month chooser.
        datePicker.showSpecificTime(false); // 不显示时和分
        datePicker.showSpecificDay(false);//不显示日
        datePicker.setIsLoop(false); // 不允许循环滚动
        // Puts the arrow back to its down state however the picker closes, since the click handler
        // turned it up.
        datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imgArrowTimePicker.setImageResource(R.drawable.ic_arrow_down_gray);
            }
        });
    }

    @Override
    protected void initData() {
        // First load uses page 1 and the month set up in initViewsAndListener. Every non-friend
        // mode goes through loadBills with flag false.
        if ("friend_record".equals(tradesType)) {//好友转账交易记录
            String friendId = getIntent().getStringExtra("friend_id");
            presenter.loadLogs(walletLogsList, pageIndex, pageSize, friendId);
        } else {//年、月、钱包资产交易记录、内外交易记录
            presenter.loadBills(walletLogsList, dateParts[0], dateParts[1], pageIndex, pageSize, false,
                    tradesType, assetCode, tradeType);
        }
    }

    @Override
    public void loadData(int dataSourceType, Object data) {
        // Only results of type 3 bring the list back into view; the data itself is not read here.
        if (dataSourceType == 3) {//获取列表数据
            refreshLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMoreData(int dataSourceType, Object data) {
    }

    @Override
    public void loadNoData(int pageNo) {
        // Swaps the list for the empty view. Month and filter changes swap them back before or
        // after reloading.
        refreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBillLogs(WalletBillLogsBean billLogsBean) {
        // Totals are shown only when the presenter sends a bean and a currency is chosen,
        // formatted as "amount code". With no currency the row is hidden, even in bill mode.
        if (billLogsBean != null && !TextUtils.isEmpty(assetCode)) {
            tvMonthTotalExpand.setText(String.format("%s %s", StringUtils.formatDouble(billLogsBean.getSum_out()), assetCode));
            tvMonthTotalIncoming.setText(String.format("%s %s", StringUtils.formatDouble(billLogsBean.getSum_in()), assetCode));
            lyMonthTotal.setVisibility(View.VISIBLE);
            // tradeType 1 (income) hides the expense total and 2 hides the income total; -1 keeps
            // both.
            lyMonthTotalExpand.setVisibility(tradeType == 1 ? View.GONE : View.VISIBLE);//收入 隐藏支出
            lyMonthTotalIncoming.setVisibility(tradeType == 2 ? View.GONE : View.VISIBLE);//支出 隐藏收入
        } else lyMonthTotal.setVisibility(View.GONE);
    }

    @Override
    public void showBillStatus(int total_page) {
        // Overwrites pageIndex with the page count the presenter reports, so the next load-more
        // asks for total_page + 1. It also stops the footer's loading state.
        this.pageIndex = total_page;
        if (refreshLayout != null) refreshLayout.finishLoadMore();
    }

    /**
     * The type and currency buttons share one picker. Tapping the button whose list is already
     * open closes it. Otherwise isAssetMode switches, the default row is relabelled, and the
     * picker opens with the other list.
     */
    @OnClick({R.id.iv_top_back, R.id.ly_wallet_logs_timePicker, R.id.ly_bill_type, R.id.ly_bill_code, R.id.iv_filter, R.id.tv_picker_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.ly_wallet_logs_timePicker:
                imgArrowTimePicker.setImageResource(R.drawable.ic_arrow_up_gray);
                datePicker.show(currentDateTime);
                break;
            case R.id.ly_bill_type:
                if ((!isAssetMode && lyBillPicker.getVisibility() == View.VISIBLE)) {
                    showFilterPicker(false);
                } else {
                    isAssetMode = false;
                    tvBillDefault.setText(getString(R.string.all_trade_type));
                    showFilterPicker(true);
                }
                break;
            case R.id.ly_bill_code:
                if ((isAssetMode && lyBillPicker.getVisibility() == View.VISIBLE)) {
                    showFilterPicker(false);
                } else {
                    isAssetMode = true;
                    tvBillDefault.setText(getString(R.string.all_asset_type));
                    showFilterPicker(true);
                }
                break;
            // The default row clears only the filter of the list now shown, leaving the other
            // filter alone, then reloads page one with flag true.
            case R.id.tv_picker_default://列表第一项，不限制
                if (isAssetMode) {
                    assetCode = "";
                    tvBillCode.setText(getString(R.string.all_asset_type));
                } else {
                    tradeType = -1;
                    tvBillType.setText(getString(R.string.all_trade_type));
                }
                showFilterPicker(false);
                pageIndex = 1;
                presenter.loadBills(walletLogsList, dateParts[0], dateParts[1], pageIndex, pageSize, true, tradesType, assetCode, tradeType);
                break;
            case R.id.iv_filter:
                showFilterDialog();
                break;
        }
    }

    /**
     * Only the button matching isAssetMode is highlighted, and only while the picker is open;
     * closing resets both to grey. The early return skips adapter work when hiding.
     */
    private void showFilterPicker(boolean isShow) {
        imgArrowBillCode.setImageResource(isShow && isAssetMode ? R.drawable.ic_arrow_up_blue : R.drawable.ic_arrow_down_gray);
        tvBillCode.setTextColor(getResources().getColor(isShow && isAssetMode ? R.color.color_2078F4 : R.color.color_B8C1D1));
        lyBillCode.setBackground(getResources().getDrawable(isShow && isAssetMode ? R.drawable.shape_btn_bill_type_selected
                : R.drawable.shape_btn_bill_type));
        imgArrowBillType.setImageResource(isShow && !isAssetMode ? R.drawable.ic_arrow_up_blue : R.drawable.ic_arrow_down_gray);
        tvBillType.setTextColor(getResources().getColor(isShow && !isAssetMode ? R.color.color_2078F4 : R.color.color_B8C1D1));
        lyBillType.setBackground(getResources().getDrawable(isShow && !isAssetMode ? R.drawable.shape_btn_bill_type_selected :
                R.drawable.shape_btn_bill_type));

        lyBillPicker.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!isShow) return;

        // Lays the options out three per row.
        recyclerViewBillPicker.setLayoutManager(new GridLayoutManager(this, 3));
        if (isAssetMode) {
            if (assetAdapter == null) {
                // The asset list is read only when the adapter is first built. The toast warns on
                // an empty list, but the adapter is still created and cached.
                List<AssetTrustBean> assets = WalletHelper.getInstance(this).getAssetTrustBeans();
                if (assets == null || assets.size() == 0)
                    showToast("未获取资产，请检查网络设置并刷新钱包后重试");
                assetAdapter = new AssetTrustAdapter(R.layout.item_bill_code_type,assets);
                assetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        showFilterPicker(false);
                        // The anonymous listener reads the captured assets list by position and
                        // stores that item's code as the currency filter.
                        assetCode = assets.get(position).getCode();
                        tvBillCode.setText(assetCode);
                        pageIndex = 1;
                        presenter.loadBills(walletLogsList, dateParts[0], dateParts[1], pageIndex, pageSize, true, tradesType, assetCode, tradeType);
                    }
                });
            }
            recyclerViewBillPicker.setAdapter(assetAdapter);
            assetAdapter.notifyDataSetChanged();
        } else {
            if (tradeAdapter == null) {
                // Expense is item 0 and income is item 1, each paired with its icon in the same
                // order.
                String[] titles = new String[]{getString(R.string.expand), getString(R.string.incoming)};
                tradeAdapter = new AssetTrustAdapter(R.layout.item_bill_code_type, Arrays.asList(titles),
                        new int[]{R.drawable.ic_expand, R.drawable.ic_incoming});
                tradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        showFilterPicker(false);
                        // Maps the picker position to the tradeType codes: item 0 (expense)
                        // becomes 2 and item 1 (income) becomes 1.
                        tradeType = position == 0 ? 2 : 1;
                        tvBillType.setText(titles[position]);
                        pageIndex = 1;
                        presenter.loadBills(walletLogsList, dateParts[0], dateParts[1], pageIndex, pageSize, true, tradesType, assetCode, tradeType);
                    }
                });
            }
            recyclerViewBillPicker.setAdapter(tradeAdapter);
            tradeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces any open filter dialog with a new bottom sheet. Choosing a direction overwrites
     * tradesType, so later loads, including load-more, use that direction.
     */
    private void showFilterDialog() {
        if (filterDialog != null) {
            filterDialog.dismiss();
            filterDialog = null;
        }
        filterDialog = new CircleDialog.Builder()
                .setBodyView(R.layout.dialog_trans_filter, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every button closes the dialog first. The cancel button matches
                                // no case, so it only closes.
                                filterDialog.dismiss();
                                switch (v.getId()) {
                                    case R.id.tv_to_market:
                                        // Sets a direction-specific tradesType and reloads page
                                        // one with flag false, keeping the current month, currency
                                        // and type filters.
                                        tradesType = "wallet-to-market";
                                        pageIndex = 1;
                                        presenter.loadBills(walletLogsList, dateParts[0], dateParts[1], pageIndex, pageSize,
                                                false, tradesType, assetCode, tradeType);
                                        break;
                                    case R.id.tv_to_wallet:
                                        tradesType = "market-to-wallet";
                                        pageIndex = 1;
                                        presenter.loadBills(walletLogsList, dateParts[0], dateParts[1], pageIndex, pageSize,
                                                false, tradesType, assetCode, tradeType);
                                        break;
                                }
                            }
                        };
                        // All three buttons share one listener, which tells them apart by view id.
                        view.findViewById(R.id.tv_to_market).setOnClickListener(listener);
                        view.findViewById(R.id.tv_to_wallet).setOnClickListener(listener);
                        view.findViewById(R.id.dialog_orders_cancel).setOnClickListener(listener);
                    }
                })
                .configDialog(new ConfigDialog() { //对话框内容样式
                    @Override
                    public void onConfig(DialogParams params) {
                        // Applies the popup animation style to the dialog's window.
                        params.animStyle = R.style.popupWindowAnim;
                    }
                })
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setInputManualClose(true)
                .setGravity(Gravity.BOTTOM)
                .setMaxHeight(0.7f)
                .setWidth(1f)
                .show(getSupportFragmentManager());
    }
}
