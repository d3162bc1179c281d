/*
 * Sends a multi-party transfer built from a MutilyTransferModel and returns the server's
 * TransferSucceedBean stream to the ResponseLoadPresenter base class. setModel must run before
 * fetchData, because fetchData sends whatever model is stored at that moment.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.walletlib.mvp.model.TransferSucceedBean;
import com.talleza.wallets.mvp.model.MutilyTransferModel;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;

import io.reactivex.Observable;

public class MultiTransferPresenter extends ResponseLoadPresenter<TransferSucceedBean> {

    private MutilyTransferModel model;

    public MultiTransferPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<TransferSucceedBean>> fetchData() {
        // The field is read at call time, so a later setModel changes the next request.
        Observable<ResponseBean<TransferSucceedBean>> novate =
                getServerApi(mContext).multiPay(model);

        return novate;
    }

    public void setModel(MutilyTransferModel model) {
        this.model = model;
    }

    @Override
    public Observable<ResponseBean<TransferSucceedBean>> fetchExtra() {
        // There is no extra request for this transfer, so null is returned instead of an
        // Observable.
        return null;
    }
}
