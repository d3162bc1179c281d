/*
 * Butter Knife binding for WalletManageActivity. The constructor looks up each bound field by id
 * in the source view, writes it into the activity, and wires the back and address-copy buttons to
 * onViewClicked through click listeners. unbind reverses this by clearing the fields and removing
 * both listeners, and can succeed only once.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class WalletManageActivity_ViewBinding implements Unbinder {
    private WalletManageActivity target;
    private View viewAddressButton;
    private View viewTopBack;

    public WalletManageActivity_ViewBinding(WalletManageActivity target) {
        // With only the activity, views are looked up from its window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WalletManageActivity_ViewBinding(final WalletManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted field name goes into that error message.
        target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
        target.walletManageAddressCode = Utils.findRequiredViewAsType(source, R.id.wallet_manage_addressCode, "field 'walletManageAddressCode'", ImageView.class);
        target.walletManageAddressGroup = Utils.findRequiredViewAsType(source, R.id.wallet_manage_addressGroup, "field 'walletManageAddressGroup'", LinearLayout.class);
        target.walletManageAddress = Utils.findRequiredViewAsType(source, R.id.wallet_manage_address, "field 'walletManageAddress'", TextView.class);
        target.walletManageCategoryGroup = Utils.findRequiredViewAsType(source, R.id.wallet_manage_categoryGroup, "field 'walletManageCategoryGroup'", LinearLayout.class);
        target.walletManageMangeGroup = Utils.findRequiredViewAsType(source, R.id.wallet_manage_mangeGroup, "field 'walletManageMangeGroup'", LinearLayout.class);
        target.walletManageAddressShow = Utils.findRequiredViewAsType(source, R.id.wallet_manage_addressShow, "field 'walletManageAddressShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
        viewTopBack = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled. Both buttons share one handler, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet_manage_addressBnt, "method 'onViewClicked'");
        viewAddressButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WalletManageActivity target = this.target;
        // A second unbind finds target already null and throws, because the fields have already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topNormalCenterName = null;
        target.walletManageAddressCode = null;
        target.walletManageAddressGroup = null;
        target.walletManageAddress = null;
        target.walletManageCategoryGroup = null;
        target.walletManageMangeGroup = null;
        target.walletManageAddressShow = null;

        // Removing the listeners detaches from the views the anonymous classes, which hold a
        // reference to the activity.
        viewTopBack.setOnClickListener(null);
        viewTopBack = null;
        viewAddressButton.setOnClickListener(null);
        viewAddressButton = null;
    }
}
