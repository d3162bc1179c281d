/*
 * Looks up MyProfitReturnDetailActivity's six bound views by id and assigns them to its fields;
 * unbind sets them back to null.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyProfitReturnDetailActivity_ViewBinding implements Unbinder {
    private MyProfitReturnDetailActivity target;

    public MyProfitReturnDetailActivity_ViewBinding(MyProfitReturnDetailActivity target) {
        // Uses the window's decor view, so setContentView must have run before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    public MyProfitReturnDetailActivity_ViewBinding(MyProfitReturnDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type; no click listeners are registered here.
        target.mTitleBarGroup = Utils.findRequiredViewAsType(source, R.id.titleBarGroup, "field 'mTitleBarGroup'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_profitDetail_type, "field 'tvType'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_profitDetail_amount, "field 'tvAmount'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_profitDetail, "field 'rv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyProfitReturnDetailActivity target = this.target;
        // target is cleared before the fields, so calling unbind twice throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarGroup = null;
        target.mTvTitle = null;
        target.tvType = null;
        target.tvAmount = null;
        target.rv = null;
        target.mRefreshLayout = null;
    }
}
