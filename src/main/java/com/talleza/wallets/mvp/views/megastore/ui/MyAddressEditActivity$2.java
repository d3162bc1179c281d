package com.talleza.wallets.mvp.views.megastore.ui;

import com.yanzhenjie.permission.Action;

import java.util.List;

class MyAddressEditActivity$2 implements Action {
    final MyAddressEditActivity activity;

    MyAddressEditActivity$2(MyAddressEditActivity activity) {
        this.activity= activity;
    }

    /**
     * Permission-granted callback for the contacts request; it opens the system contact picker.
     */
    @Override
    public void onAction(List<String> list) {
        // Contacts permission granted.
       activity.pickContact();
    }
}
