/*
 * Confirms a QR payment by sending the stored pay address, asset code and remark to the server.
 * The three setters must run before fetchData, because the fields are read only at fetch time. Any
 * field that was never set is passed as null.
 */
package com.talleza.wallets.mvp.presenter.home;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.home.QrPayResultBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;

import io.reactivex.Observable;

public class QrPayResultPresenter extends ResponseLoadPresenter<QrPayResultBean>{
    private String payAddress;
    private String assetCode;
    private String remark;

    public QrPayResultPresenter(Activity act){
        super(act);
    }

    public void setPayAddress(String payAddress) {
        this.payAddress = payAddress;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }



    @Override
    public Observable<ResponseBean<QrPayResultBean>> fetchData() {
        // The fields are read when this runs, so setter calls made before the next fetch change
        // what is sent.
        return getServerApi(mContext).confirmPayment(payAddress,assetCode,remark);
    }

    @Override
    public Observable<ResponseBean<QrPayResultBean>> fetchExtra() {
        return null;
    }
}
