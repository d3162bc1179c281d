/*
 * Prepares and places a single-product order. setProductInfo, setSkuId and setOrderParams fill
 * fields that are read only when a request is built, so they must run before fetchData or
 * submitOrder. fetchData asks the store API for a preview. submitOrder sends the same fields plus
 * a coupon and trade password, then reports the outcome to the attached view cast to PairView.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.PreviewOrderBean;
import com.talleza.wallets.mvp.model.store.PreviewSubmitOrderBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreShareView;
import com.talleza.wallets.mvp.views.megastore.PairView;
import com.talleza.wallets.util.OperaController;

public class OrderPreviewPresenter extends ResponseLoadPresenter<PreviewOrderBean> implements StoreShareView {

    /**
     * Quantity ordered. It is sent as a long in both the preview and the submit request.
     */
    private long count;
    private String addressId;
    private String remark;
    private String productId;
    private String skuId;
    private String paymentType;
    private String couponCode;

    public OrderPreviewPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public io.reactivex.Observable<ResponseBean<PreviewOrderBean>> fetchData() {
        // The preview request leaves out couponCode; only submitOrder sends it.
        return getStoreUrl(mContext).previewOrder(productId, skuId, remark, paymentType, addressId, count);
    }

    public void setOrderParams(long mCount, String mAddressId, String mPaymentType, String mRemark, String mCouponCode) {
        count = mCount;
        addressId = mAddressId;
        paymentType = mPaymentType;
        remark = mRemark;
        couponCode = mCouponCode;
    }

    @Override
    public io.reactivex.Observable<ResponseBean<PreviewOrderBean>> fetchExtra() {
        // A null here means this presenter builds no second request.
        return null;
    }

    public void setProductInfo(String product, String sku) {
        this.productId = product;
        this.skuId = sku;
    }

    /**
     * Replaces only the sku, for example after a spec change, and keeps the productId set earlier.
     */
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * The trade password is passed straight into the submit request and is not kept in a field. On
     * success the view receives the pay URL and total amount; on error it receives the exception
     * message.
     */
    public void submitOrder(String tradePassword) {
        convert(getStoreUrl(mContext).submitOrder(productId, skuId, remark, paymentType, addressId, count, couponCode, tradePassword), new SimpleObserver<PreviewSubmitOrderBean>() {
            @Override
            public void onNext(PreviewSubmitOrderBean jsonElement) {
                super.onNext(jsonElement);
                // OperaController is notified with code 7001 and no payload before the view is
                // updated.
                OperaController.getInstance().doPost(7001, null);
                ((PairView) view).showValues(jsonElement.getPay_url(), jsonElement.getTotal_amount());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((PairView) view).showValue(e.getMessage());
            }
        }, false);
    }
}
