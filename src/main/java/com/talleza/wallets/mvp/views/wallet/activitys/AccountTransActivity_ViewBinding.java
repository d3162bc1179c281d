/*
 * Binds AccountTransActivity's views and click handlers in the ButterKnife style, and later clears
 * them. The constructor looks up each id under source, casts it to the expected type and writes it
 * into the activity's field. For the six clickable ids it keeps the view and installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind undoes all of this exactly
 * once: it nulls the fields and removes the listeners, and a second call throws
 * IllegalStateException.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class AccountTransActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, so a null value means the bindings are already
     * released.
     */
    private AccountTransActivity target;

    /**
     * These views are kept only so unbind can remove their listeners. Three of them (direction
     * toggle, code selection, transfer all) have no field on the activity.
     */
    private View viewTopBack;
    private View viewTopRightScan;
    private View viewSubmit;
    private View viewDirectionToggle;
    private View viewSelectCode;
    private View viewTransAll;

    public AccountTransActivity_ViewBinding(AccountTransActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AccountTransActivity_ViewBinding(final AccountTransActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the quoted description names the field
        // in that error.
        target.layoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
        target.topCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topCenterName'", TextView.class);
        // iv_top_back is both a bound field and a click source, so the same view is cast into the
        // field and also kept for its listener.
        view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'topBackIcon' and method 'onViewClicked'");
        target.topBackIcon = Utils.castView(view, R.id.iv_top_back, "field 'topBackIcon'", ImageView.class);
        viewTopBack = view;
        // The debouncing listener drops a repeated tap that comes before the previous click has
        // been handled, so onViewClicked does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top_right_scan, "field 'topRightIcon' and method 'onViewClicked'");
        target.topRightIcon = Utils.castView(view, R.id.iv_top_right_scan, "field 'topRightIcon'", ImageView.class);
        viewTopRightScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click binding are found and cast in one call.
        target.codeIcon = Utils.findRequiredViewAsType(source, R.id.transfer_img_icon, "field 'codeIcon'", ImageView.class);
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.transfer_tv_code, "field 'codeTv'", TextView.class);
        target.transFromAccount = Utils.findRequiredViewAsType(source, R.id.account_trans_account_from, "field 'transFromAccount'", TextView.class);
        target.transToAccount = Utils.findRequiredViewAsType(source, R.id.account_trans_account_to, "field 'transToAccount'", TextView.class);
        target.walletCodeAmount = Utils.findRequiredViewAsType(source, R.id.account_trans_wallet_amount, "field 'walletCodeAmount'", TextView.class);
        target.marketCodeAmount = Utils.findRequiredViewAsType(source, R.id.account_trans_market_amount, "field 'marketCodeAmount'", TextView.class);
        target.codeTvUnit = Utils.findRequiredViewAsType(source, R.id.account_trans_code, "field 'codeTvUnit'", TextView.class);
        target.amountWarn = Utils.findRequiredViewAsType(source, R.id.account_trans_amount_out_error, "field 'amountWarn'", TextView.class);
        target.amountInput = Utils.findRequiredViewAsType(source, R.id.account_trans_input, "field 'amountInput'", EditText.class);
        // The submit button is bound as a field and routed to onViewClicked, which sends the
        // transfer to the presenter.
        view = Utils.findRequiredView(source, R.id.account_trans_submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.account_trans_submit, "field 'submit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.remarkInput = Utils.findRequiredViewAsType(source, R.id.account_trans_remark, "field 'remarkInput'", EditText.class);
        target.tvChargeFee = Utils.findRequiredViewAsType(source, R.id.account_trans_chargr_fee, "field 'tvChargeFee'", TextView.class);
        // The direction toggle has no field; it is looked up only to attach the click forwarder.
        view = Utils.findRequiredView(source, R.id.account_trans_direction_taggle, "method 'onViewClicked'");
        viewDirectionToggle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_trans_layout_select_code, "method 'onViewClicked'");
        viewSelectCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_trans_trans_all, "method 'onViewClicked'");
        viewTransAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AccountTransActivity target = this.target;
        // Guards against a second unbind, which would otherwise touch views that are already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer references its views.
        target.layoutTop = null;
        target.topCenterName = null;
        target.topBackIcon = null;
        target.topRightIcon = null;
        target.codeIcon = null;
        target.codeTv = null;
        target.transFromAccount = null;
        target.transToAccount = null;
        target.walletCodeAmount = null;
        target.marketCodeAmount = null;
        target.codeTvUnit = null;
        target.amountWarn = null;
        target.amountInput = null;
        target.submit = null;
        target.remarkInput = null;
        target.tvChargeFee = null;

        // Removing the listeners matters because each anonymous listener keeps a reference to the
        // target activity.
        viewTopBack.setOnClickListener(null);
        viewTopBack = null;
        viewTopRightScan.setOnClickListener(null);
        viewTopRightScan = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewDirectionToggle.setOnClickListener(null);
        viewDirectionToggle = null;
        viewSelectCode.setOnClickListener(null);
        viewSelectCode = null;
        viewTransAll.setOnClickListener(null);
        viewTransAll = null;
    }
}
