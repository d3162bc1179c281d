/*
 * Shows a store's name, phone, address and working time in four text views. It has no presenter
 * and loads nothing itself. The views are bound in initViewRx, and setStoreInfo fills them from a
 * StoreBaseInfoBean. setStoreInfo may only be called after initViewRx has run.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.StoreBaseInfoBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomFragment;

/**
 * 店铺基本信息
 */

public class StoreMainInfoFragment extends CustomFragment {
    private TextView nameView;
    private TextView telView;
    private TextView locationView;
    private TextView timeView;

    /**
     * Needs initViewRx to have bound the views first, or setText is called on null. The working
     * time goes through String.valueOf before it is shown.
     */
    public void setStoreInfo(StoreBaseInfoBean storeItem) {
        nameView.setText(storeItem.getStore_name());
        telView.setText(storeItem.getStore_phone());
        locationView.setText(storeItem.getStore_address());
        timeView.setText(String.valueOf(storeItem.getStore_working_time()));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragmnet_store_main_info;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        // No presenter, because the data arrives through setStoreInfo.
        return null;
    }

    @Override
    protected void initDataRx() {

    }

    @Override
    protected void initViewRx() {
        nameView = (TextView) findViewById(R.id.tv_name);
        telView = (TextView) findViewById(R.id.tv_tel);
        locationView = (TextView) findViewById(R.id.tv_location);
        timeView = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    protected void showError(Throwable e) {

    }

    @Override
    protected void showInfo(Object info) {

    }
}
