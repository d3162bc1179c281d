/*
 * Loads a store's base info by the id set through setStoreId. It can also toggle whether the store
 * is collected. updateStoreStatus reports the new state to the attached view cast to CountView.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.StoreBaseInfoBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreAccountView;
import com.talleza.wallets.mvp.views.megastore.CountView;
import com.talleza.wallets.util.OperaController;

public class StoreInfoPresenter extends ResponseLoadPresenter<StoreBaseInfoBean> implements StoreAccountView {

    private int storeId;

    public StoreInfoPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public io.reactivex.Observable<ResponseBean<StoreBaseInfoBean>> fetchData() {
        return getStoreUrl(mContext).getStoreBaseInfo(storeId);
    }

    public void setStoreId(int id) {
        this.storeId = id;
    }

    @Override
    public io.reactivex.Observable<ResponseBean<StoreBaseInfoBean>> fetchExtra() {
        return null;
    }

    /**
     * The storeId parameter shadows the field, so the request uses the argument, not the id loaded
     * by fetchData. On success the status flips: 1 gives 0, and any other value gives 1. Errors
     * pass the throwable to showCountError.
     */
    public void updateStoreStatus(int storeId, final int status) {
        convert(getStoreUrl(mContext).collectStore(storeId), new SimpleObserver<String>() {
            @Override
            public void onNext(String jsonElement) {
                super.onNext(jsonElement);
                // OperaController is notified with code 8001 and no payload before the new count
                // is shown.
                OperaController.getInstance().doPost(8001, null);
                int value = status == 1 ? 0 : 1;
                ((CountView) view).showCount(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((CountView) view).showCountError(e);
            }
        }, false);
    }
}
