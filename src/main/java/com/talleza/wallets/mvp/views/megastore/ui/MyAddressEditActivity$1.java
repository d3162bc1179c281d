package com.talleza.wallets.mvp.views.megastore.ui;

import com.talleza.wallets.R;
import com.yanzhenjie.permission.a_2;

import java.util.List;

/**
 * Permission-denied callback for the contacts request; it only shows a toast.
 */
class MyAddressEditActivity$1 implements a_2 {
    final MyAddressEditActivity activity;
    MyAddressEditActivity$1( MyAddressEditActivity  activity) {
        this.activity= activity;
    }
    @Override
    public void onAction(List<String> list) {
        activity.showToast(activity.getString(R.string.without_contact_permission));
    }
}
