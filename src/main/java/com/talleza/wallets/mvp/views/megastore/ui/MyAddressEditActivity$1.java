package com.talleza.wallets.mvp.views.megastore.ui;

import com.talleza.wallets.R;
import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * Permission-denied callback for the contacts request; it only shows a toast.
 */
class MyAddressEditActivity$1 implements Action {
    final MyAddressEditActivity activity;
    MyAddressEditActivity$1( MyAddressEditActivity  activity) {
        this.activity= activity;
    }
    @Override
    public void onAction(List<String> list) {
        activity.showToast(activity.getString(R.string.without_contact_permission));
    }
}
