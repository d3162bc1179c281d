/*
 * Declares a CustomActivity subclass whose hooks all do nothing: it returns no presenter and a
 * layout id of 0, and its view setup, data setup, info and error callbacks have empty bodies.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;

public class ShareDetailActivity extends CustomActivity {

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    protected void initViewRx() {

    }

    @Override
    protected void initDataRx() {

    }

    @Override
    protected void showInfo(Object messsge) {

    }

    @Override
    protected void showError(Throwable error) {

    }
}
