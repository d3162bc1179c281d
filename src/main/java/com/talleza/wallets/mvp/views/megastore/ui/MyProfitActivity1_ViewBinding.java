/*
 * Connects MyProfitActivity1's annotated fields and click handler to its layout views, and undoes
 * that in unbind. The constructor looks up five views into the activity's fields and sends clicks
 * on four other views to onViewClicked. It keeps those four views so that unbind can remove their
 * listeners. unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyProfitActivity1_ViewBinding implements Unbinder {
    private MyProfitActivity1 target;

    /**
     * Kept only so that unbind can detach the click listeners registered in the constructor.
     */
    private View viewBack;
    private View viewWithdrawal;
    private View viewCurrency;
    private View viewReturnDetail;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public MyProfitActivity1_ViewBinding(MyProfitActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyProfitActivity1_ViewBinding(final MyProfitActivity1 target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field when the id is missing from the layout
        // or the view has another type.
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_profit_amount, "field 'mTvAmount'", TextView.class);
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_profit_code, "field 'mTvCode'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_order, "field 'mTabLayout'", TabLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_profit, "field 'rvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_myProfit_back, "method 'onViewClicked'");
        viewBack = view;
        // All four listeners forward to the same onViewClicked, which branches on the clicked
        // view's id; the debouncing listener drops a repeat click that arrives before the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_myProfit_currency, "method 'onViewClicked'");
        viewCurrency = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_profit_withdrawal, "method 'onViewClicked'");
        viewWithdrawal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_profit_return_detail, "method 'onViewClicked'");
        viewReturnDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyProfitActivity1 target = this.target;
        // Reading and nulling target first makes a second unbind fail at once instead of touching
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAmount = null;
        target.mTvCode = null;
        target.mTabLayout = null;
        target.rvList = null;
        target.mRefreshLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCurrency.setOnClickListener(null);
        viewCurrency = null;
        viewWithdrawal.setOnClickListener(null);
        viewWithdrawal = null;
        viewReturnDetail.setOnClickListener(null);
        viewReturnDetail = null;
    }
}
