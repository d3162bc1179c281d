/*
 * Connects BindAndUnBindActivity's annotated fields and click handler to its inflated layout in
 * the Butter Knife style. The constructor looks up each required view by id, casts it into the
 * matching activity field, and gives the four clickable views debounced listeners that forward to
 * onViewClicked. It keeps its own reference to each clickable view so that unbind can remove those
 * listeners after it clears the activity fields.
 */
package com.talleza.wallets.mvp.views.bank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class BindAndUnBindActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    private BindAndUnBindActivity target;
    /**
     * 解绑银行卡
     */
    private View unBindButtonView;
    /**
     * 新增银行卡
     */
    private View topRightButtonView;
    /**
     * 开始绑定
     */
    private View startBindGroupView;
    /**
     * 关闭界面
     */
    private View backButtonView;

    public BindAndUnBindActivity_ViewBinding(BindAndUnBindActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public BindAndUnBindActivity_ViewBinding(final BindAndUnBindActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, and the quoted
        // description names the field in that error.
        target.topCaptureCenterName = Utils.findRequiredViewAsType(source, R.id.topCapture_centerName,
                "field 'topCaptureCenterName'", TextView.class);

        // This view serves as both a field and a click target, so it is found once, cast
        // separately into the field, and stored for unbind.
        View viewUnBind = Utils.findRequiredView(source, R.id.bank_bind_unBindBnt,
                "field 'bankUnBindBankCard' and method 'onViewClicked'");
        target.bankUnBindBankCard = Utils.castView(viewUnBind, R.id.bank_bind_unBindBnt,
                "field 'bankUnBindBankCard'", TextView.class);
        this.unBindButtonView = viewUnBind;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // cannot start two unbinds or two navigations.
        viewUnBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View viewRightBnt = Utils.findRequiredView(source, R.id.topCapture_rightBnt,
                "field 'topCaptureRightBnt' and method 'onViewClicked'");
        target.topCaptureRightBnt = Utils.castView(viewRightBnt, R.id.topCapture_rightBnt,
                "field 'topCaptureRightBnt'", ImageView.class);
        this.topRightButtonView = viewRightBnt;
        viewRightBnt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.bankBindUnBindGroup = Utils.findRequiredViewAsType(source, R.id.bank_bind_unBindGroup,
                "field 'bankBindUnBindGroup'", LinearLayout.class);

        target.bankBindUnBindPayPwdGroup = Utils.findRequiredViewAsType(source, R.id.bank_bind_payPwdGroup,
                "field 'bankBindUnBindPayPwdGroup'", LinearLayout.class);

        View viewStartBind = Utils.findRequiredView(source, R.id.bank_bind_startBindGroup,
                "field 'bankBindStartBindGroup' and method 'onViewClicked'");
        target.bankBindStartBindGroup = Utils.castView(viewStartBind, R.id.bank_bind_startBindGroup,
                "field 'bankBindStartBindGroup'", LinearLayout.class);
        this.startBindGroupView = viewStartBind;
        viewStartBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.bankBindBindList = Utils.findRequiredViewAsType(source, R.id.bank_bind_bindList,
                "field 'bankBindBindList'", RecyclerView.class);

        // The back button is bound only for its click, so no activity field is assigned and only
        // this binding keeps the view.
        View viewBack = Utils.findRequiredView(source, R.id.topCapture_backBnt, "method 'onViewClicked'");
        this.backButtonView = viewBack;
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        BindAndUnBindActivity target = this.target;
        // A second unbind call fails here instead of dereferencing the views that the first call
        // nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topCaptureCenterName = null;
        target.bankUnBindBankCard = null;
        target.topCaptureRightBnt = null;
        target.bankBindUnBindGroup = null;
        target.bankBindUnBindPayPwdGroup = null;
        target.bankBindStartBindGroup = null;
        target.bankBindBindList = null;

        // Listeners are removed before the references are dropped, so a late click cannot call
        // into an activity whose fields are now null.
        unBindButtonView.setOnClickListener(null);
        unBindButtonView = null;

        topRightButtonView.setOnClickListener(null);
        topRightButtonView = null;

        startBindGroupView.setOnClickListener(null);
        startBindGroupView = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
