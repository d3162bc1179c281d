/*
 * Loads brand filter options for a path key into a FilterView. attachView must run before a
 * response arrives, because both callbacks use filterView. detachView leaves the reference set.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.mvp.model.store.FilterBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreRefundView;
import com.talleza.wallets.mvp.views.megastore.FilterView;

public class StoreFilterPresenter2 extends ActivityPresenter implements StoreRefundView {

    private FilterView filterView;

    public StoreFilterPresenter2(Activity activity) {
        super(activity);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        filterView = (FilterView) baseView;
    }

    @Override
    public void detachView() {
    }

    /**
     * toast only decides whether an error is shown as a toast and is passed on to applyFilter on
     * success. resetFilter runs on every error, whether or not a toast is shown. Neither callback
     * calls super.
     */
    public void loadFilter(String pathKey, final boolean toast) {
        convert(getStoreUrl(activity).getBrandLists(pathKey),
                new SimpleObserver<FilterBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (toast) {
                            filterView.showToast(e.getMessage());
                        }
                        filterView.resetFilter();
                    }

                    @Override
                    public void onNext(FilterBean filterBean) {
                        filterView.applyFilter(filterBean, toast);
                    }
                }, false);
    }
}
