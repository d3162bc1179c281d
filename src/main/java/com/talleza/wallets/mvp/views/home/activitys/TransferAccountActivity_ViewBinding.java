/*
 * Connects TransferAccountActivity's fields to layout views with ButterKnife and sends clicks on
 * six views to the activity's single onViewClicked handler. The constructor looks up each view by
 * id, assigns the typed fields and attaches a debouncing listener. References to the clickable
 * views are kept so unbind can detach their listeners and clear every field; after that the
 * binding cannot be used again.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class TransferAccountActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, which uses null to mark bindings as already
     * released.
     */
    private TransferAccountActivity target;

    /**
     * Held only so unbind can remove the click listeners; the back, accept and add views are not
     * exposed as activity fields at all.
     */
    private View nextButton;
    private View scanButton;
    private View backButton;
    private View clearButton;
    private View acceptButton;
    private View addButton;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content
     * hierarchy can be found.
     */
    public TransferAccountActivity_ViewBinding(TransferAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TransferAccountActivity_ViewBinding(final TransferAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the
        // quoted field name only feeds that error message.
        target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
        target.transferAccountRemarkEt = Utils.findRequiredViewAsType(source, R.id.transfer_account_remarkEt, "field 'transferAccountRemarkEt'", EditText.class);
        target.transferAccountAcceptAddress = Utils.findRequiredViewAsType(source, R.id.transfer_account_acceptAddress, "field 'transferAccountAcceptAddress'", EditText.class);
        target.transferAccountPayAddress = Utils.findRequiredViewAsType(source, R.id.transfer_account_payAddress, "field 'transferAccountPayAddress'", TextView.class);
        // A view that is both a field and a click target is looked up once as a plain View, then
        // cast to its field type and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_top_right_scan, "field 'topNormalRightBnt' and method 'onViewClicked'");
        target.topNormalRightBnt = Utils.castView(view, R.id.iv_top_right_scan, "field 'topNormalRightBnt'", ImageView.class);
        scanButton = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable post has run, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.transfer_account_nextBnt, "field 'transferAccountNextBnt' and method 'onViewClicked'");
        target.transferAccountNextBnt = Utils.castView(view, R.id.transfer_account_nextBnt, "field 'transferAccountNextBnt'", TextView.class);
        nextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_clear is stored as a plain View without any cast.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
        target.iv_clear = view;
        clearButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.transferListView = Utils.findRequiredViewAsType(source, R.id.transfer_list, "field 'transferListView'", RecyclerView.class);
        // From here on, views are bound only for clicks, so the description names the method and
        // no field.
        view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.transfer_account_acceptBnt, "method 'onViewClicked'");
        acceptButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.transfer_add, "method 'onViewClicked'");
        addButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TransferAccountActivity target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topNormalCenterName = null;
        target.transferAccountRemarkEt = null;
        target.transferAccountAcceptAddress = null;
        target.transferAccountPayAddress = null;
        target.topNormalRightBnt = null;
        target.transferAccountNextBnt = null;
        target.iv_clear = null;
        target.transferListView = null;

        // Listeners are removed before the references are dropped, because each listener captures
        // the activity and would keep it reachable through its view.
        scanButton.setOnClickListener(null);
        scanButton = null;
        nextButton.setOnClickListener(null);
        nextButton = null;
        clearButton.setOnClickListener(null);
        clearButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
        acceptButton.setOnClickListener(null);
        acceptButton = null;
        addButton.setOnClickListener(null);
        addButton = null;
    }
}
