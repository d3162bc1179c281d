/*
 * Connects CashApplyLogsActivity's four view fields and its back-button handler to the inflated
 * layout in the Butter Knife style. The constructor finds each required view by id, and unbind
 * clears those fields and removes the back button's listener.
 */
package com.talleza.wallets.mvp.views.bank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashApplyLogsActivity_ViewBinding implements Unbinder {

    private CashApplyLogsActivity target;

    private View backButtonView;

    public CashApplyLogsActivity_ViewBinding(CashApplyLogsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CashApplyLogsActivity_ViewBinding(final CashApplyLogsActivity target, View source) {
        this.target = target;

        target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title,
                "field 'topNormalCenterName'", TextView.class);

        target.emptyData = Utils.findRequiredViewAsType(source, R.id.cashApplyLogs_empty,
                "field 'emptyData'", TextView.class);

        target.cashApplyLogsList = Utils.findRequiredViewAsType(source, R.id.cash_applyLogsList,
                "field 'cashApplyLogsList'", RecyclerView.class);

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.cashApplyLogsRefreshLayout,
                "field 'refreshLayout'", SmartRefreshLayout.class);

        // The back button is bound only for its click and has no activity field, so this binding
        // keeps the view in order to clear its listener in unbind.
        View view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
        backButtonView = view;

        // The debounced listener ignores rapid repeat taps, so a double tap triggers only one
        // finish through onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CashApplyLogsActivity target = this.target;
        // Releasing twice fails here, because the first call already nulled the target and the
        // back button reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topNormalCenterName = null;
        target.emptyData = null;
        target.cashApplyLogsList = null;
        target.refreshLayout = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
