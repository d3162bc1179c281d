/*
 * Satisfies WalletPresenter with no behaviour: it keeps the activity and SettingStore it is built
 * with but never reads them, and attachView and detachView do nothing.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.presenter.mine.WalletPresenter;

public class EmptyPresenter extends BaseRequestPresenter implements WalletPresenter {

    private final Activity activity;
    private final SettingStore business;

    public EmptyPresenter(Activity activity,SettingStore business){
        this.activity = activity;
        this.business = business;
    }

    public void attachView(BaseView view) {

    }



    @Override
    public void detachView() {

    }
}
