/*
 * A screen built on CustomActivity that supplies only its layout, activity_config_server_for_test;
 * getPresenter returns null and the data, view, info and error hooks do nothing, so whatever the
 * screen shows comes from the layout alone.
 */
package com.talleza.wallets.mvp.views.config;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;

public class ConfigServerForTestActivity extends CustomActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_config_server_for_test;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initDataRx() {

    }

    @Override
    protected void showInfo(Object o) {

    }

    @Override
    protected void initViewRx() {

    }

    @Override
    protected void showError(Throwable throwable) {

    }

}
