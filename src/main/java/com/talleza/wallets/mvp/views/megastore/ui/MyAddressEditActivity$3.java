package com.talleza.wallets.mvp.views.megastore.ui;

import android.view.View;

import com.talleza.wallets.mvp.presenter.stroes.store.MegaStorePresenter;

/**
 * Confirm button for deletion; it runs only when an address was passed in, since the delete entry
 * is shown only in that case.
 */
class MyAddressEditActivity$3 implements View.OnClickListener {
    final MyAddressEditActivity activity;
    MyAddressEditActivity$3( MyAddressEditActivity  activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(View v2) {
        ((MegaStorePresenter) activity.mPresenter).loadDetail(activity.address.getAddress_id());
    }
}
