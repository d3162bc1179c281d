/*
 * Stores an Activity and the attached view for a screen whose presenter sends no requests of its
 * own.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.presenter.stroes.StoreListView;
import com.talleza.wallets.mvp.views.megastore.SimpleView;

public class ActivityPresenter extends BaseRequestPresenter implements StoreListView {
    protected SimpleView view;
    protected final Activity activity;

    public ActivityPresenter(Activity activity) {
        this.activity = activity;
    }

    public void attachView(BaseView mvpView) {
        // Casts the attached view, so anything passed in must be a SimpleView or a
        // ClassCastException is thrown here; detachView keeps the reference.
        view = (SimpleView) mvpView;
    }

    @Override
    public void detachView() {

    }


}
