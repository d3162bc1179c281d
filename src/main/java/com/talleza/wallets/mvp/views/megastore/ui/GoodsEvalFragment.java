/*
 * Placeholder fragment that declares layout id 0 and no presenter, and leaves every setup and
 * result callback empty, so it loads and shows nothing.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomFragment;

public class GoodsEvalFragment extends CustomFragment {
    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initViewRx() {

    }

    @Override
    protected void initDataRx() {

    }

    @Override
    protected void showInfo(Object result) {

    }

    @Override
    protected void showError(Throwable e) {

    }
}
