/*
 * Loads the user's address list for a list view and deletes an address by its id. The delete
 * callbacks cast the attached view to RetryView: a server error goes to showFailure, and success
 * calls showRetry rather than removing the row locally.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.AddressBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreRecommendContract;
import com.talleza.wallets.mvp.views.megastore.RetryView;

import java.util.List;

import io.reactivex.Observable;

public class AddressPresenter extends BaseListPresenter<List<AddressBean>> implements StoreRecommendContract {

    public AddressPresenter(Activity activity) {
        super(activity);
    }

    /**
     * The page number is not sent, so every page request returns the same whole address list.
     */
    @Override
    public Observable<ResponseBean<List<AddressBean>>> loadPage(int page) {
        return getStoreUrl(mContext).getAddressList();
    }

    public void deleteAddress(String addressId) {
        convert(getStoreUrl(mContext).deleteAddress(addressId),
                new SimpleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((RetryView) listView).showFailure(e);
                    }

                    @Override
                    public void onNext(String info) {
                        super.onNext(info);
                        ((RetryView) listView).showRetry();
                    }
                }, false);
    }
}
