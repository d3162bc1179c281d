/*
 * Binds WalletLogsActivity's views for ButterKnife. The constructor looks up each required view by
 * id in the given root and stores it in the activity's field. Six clickable views are routed to
 * the activity's single onViewClicked(View), which must tell them apart by the view it receives.
 * Those six views are also kept here so unbind can detach their listeners. Create the binding once
 * after the activity's layout is set and call unbind exactly once; a second unbind throws because
 * the target reference is cleared first.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 交易明细模块
 */
public class WalletLogsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private WalletLogsActivity target;

    /**
     * Each of these six fields holds a view that received a click listener, kept only so unbind
     * can remove that listener and drop the reference.
     */
    private View topBackView;
    private View filterView;
    private View billDefaultView;
    private View billCodeView;
    private View billTypeView;
    private View timePickerView;

    public WalletLogsActivity_ViewBinding(WalletLogsActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public WalletLogsActivity_ViewBinding(final WalletLogsActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException quoting the description string when the id
        // is absent from source, and castView and findRequiredViewAsType throw likewise when the
        // view has another type. A layout change that drops or retypes any of these ids therefore
        // fails here at bind time rather than later as a null field.
        target.layoutTop = Utils.findRequiredView(source, R.id.ly_title, "field 'layoutTop'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'topBackIcon' and method 'onViewClicked'");
        target.topBackIcon = Utils.castView(view, R.id.iv_top_back, "field 'topBackIcon'", ImageView.class);
        topBackView = view;
        // DebouncingOnClickListener ignores a click that arrives before its shared re-enable post
        // runs on the main thread, so a quick double tap on any bound view reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleBarGroup = Utils.findRequiredView(source, R.id.titleBarGroup, "field 'titleBarGroup'");
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'iv_filter' and method 'onViewClicked'");
        target.iv_filter = Utils.castView(view, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
        target.walletLogsList = Utils.findRequiredViewAsType(source, R.id.wallet_logs_list, "field 'walletLogsList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.walletLogsTimePicker = Utils.findRequiredViewAsType(source, R.id.wallet_logs_timePicker, "field 'walletLogsTimePicker'", TextView.class);
        target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
        target.tvBillCode = Utils.findRequiredViewAsType(source, R.id.tv_bill_code, "field 'tvBillCode'", TextView.class);
        target.imgArrowTimePicker = Utils.findRequiredViewAsType(source, R.id.img_arrow_timpicker, "field 'imgArrowTimePicker'", ImageView.class);
        target.imgArrowBillCode = Utils.findRequiredViewAsType(source, R.id.img_arrow_bill_code, "field 'imgArrowBillCode'", ImageView.class);
        target.imgArrowBillType = Utils.findRequiredViewAsType(source, R.id.img_arrow_bill_type, "field 'imgArrowBillType'", ImageView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.lyBillFilter = Utils.findRequiredView(source, R.id.ly_bill_filter, "field 'lyBillFilter'");
        target.layoutDataFilter = Utils.findRequiredView(source, R.id.layout_data_filter, "field 'layoutDataFilter'");
        target.lyBillPicker = Utils.findRequiredView(source, R.id.layout_bill_picker, "field 'lyBillPicker'");
        view = Utils.findRequiredView(source, R.id.tv_picker_default, "field 'tvBillDefault' and method 'onViewClicked'");
        target.tvBillDefault = Utils.castView(view, R.id.tv_picker_default, "field 'tvBillDefault'", TextView.class);
        billDefaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerViewBillPicker = Utils.findRequiredViewAsType(source, R.id.rl_bill_picker, "field 'recyclerViewBillPicker'", RecyclerView.class);
        // Bound as a plain View without a cast, so the ly_bill_code layout may be any view type;
        // the same holds for ly_bill_type below.
        view = Utils.findRequiredView(source, R.id.ly_bill_code, "field 'lyBillCode' and method 'onViewClicked'");
        target.lyBillCode = view;
        billCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_bill_type, "field 'lyBillType' and method 'onViewClicked'");
        target.lyBillType = view;
        billTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lyMonthTotal = Utils.findRequiredView(source, R.id.ly_momth_total, "field 'lyMonthTotal'");
        target.lyMonthTotalIncoming = Utils.findRequiredView(source, R.id.ly_month_total_icoming, "field 'lyMonthTotalIncoming'");
        target.lyMonthTotalExpand = Utils.findRequiredView(source, R.id.ly_month_total_expand, "field 'lyMonthTotalExpand'");
        target.tvMonthTotalExpand = Utils.findRequiredViewAsType(source, R.id.tv_month_total_expand, "field 'tvMonthTotalExpand'", TextView.class);
        target.tvMonthTotalIncoming = Utils.findRequiredViewAsType(source, R.id.tv_month_total_icoming, "field 'tvMonthTotalIncoming'", TextView.class);
        // This container is bound only for its click and gets no field on the activity, so its
        // reference lives solely in timePickerView.
        view = Utils.findRequiredView(source, R.id.ly_wallet_logs_timePicker, "method 'onViewClicked'");
        timePickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WalletLogsActivity target = this.target;
        // Clearing this.target before touching anything else makes a repeated unbind fail fast
        // with this exception instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned so the activity holds no bound views after
        // unbind; a field added to the constructor needs a matching line here.
        target.layoutTop = null;
        target.topBackIcon = null;
        target.titleBarGroup = null;
        target.iv_filter = null;
        target.topNormalCenterName = null;
        target.walletLogsList = null;
        target.refreshLayout = null;
        target.walletLogsTimePicker = null;
        target.tvBillType = null;
        target.tvBillCode = null;
        target.imgArrowTimePicker = null;
        target.imgArrowBillCode = null;
        target.imgArrowBillType = null;
        target.mEmptyView = null;
        target.lyBillFilter = null;
        target.layoutDataFilter = null;
        target.lyBillPicker = null;
        target.tvBillDefault = null;
        target.recyclerViewBillPicker = null;
        target.lyBillCode = null;
        target.lyBillType = null;
        target.lyMonthTotal = null;
        target.lyMonthTotalIncoming = null;
        target.lyMonthTotalExpand = null;
        target.tvMonthTotalExpand = null;
        target.tvMonthTotalIncoming = null;

        // Removing the listeners drops the anonymous listeners' reference to the target activity,
        // which the views would otherwise keep alive.
        topBackView.setOnClickListener(null);
        topBackView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        billDefaultView.setOnClickListener(null);
        billDefaultView = null;
        billCodeView.setOnClickListener(null);
        billCodeView = null;
        billTypeView.setOnClickListener(null);
        billTypeView = null;
        timePickerView.setOnClickListener(null);
        timePickerView = null;
    }
}
