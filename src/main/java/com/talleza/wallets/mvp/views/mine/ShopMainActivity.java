/*
 * Activity that only hosts a StoreFragment in its container. It has no presenter, since
 * getPresenter returns null, and its data, error and info hooks do nothing.
 */
package com.talleza.wallets.mvp.views.mine;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.StoreFragment;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;

public class ShopMainActivity extends CustomActivity{
    @Override
    protected int getLayoutID() {
        return R.layout.activity_only_fragment;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initViewRx() {
        StoreFragment fragment=new StoreFragment();
        // commitAllowingStateLoss lets the commit run even after the activity state has been
        // saved, at the cost of the transaction being lost if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initDataRx() {

    }

    @Override
    protected void showError(Throwable throwable) {

    }

    @Override
    protected void showInfo(Object v) {

    }
}
