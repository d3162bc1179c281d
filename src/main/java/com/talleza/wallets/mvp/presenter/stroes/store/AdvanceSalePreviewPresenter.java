/*
 * Backs the pre-sale order preview screen in two steps. It loads the user's address list, and the
 * screen hands the chosen address id back through setAddressId. Then it submits the order, and on
 * success the returned payment parameters go to the view. Both requests report to the attached
 * preview activity, which must be attached before either call.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;
import android.text.TextUtils;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.store.AddressBean;
import com.talleza.wallets.mvp.model.store.SubmitOrderBean;
import com.talleza.wallets.mvp.views.megastore.AdvanceSalePreviewOrderActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class AdvanceSalePreviewPresenter extends BaseRequestPresenter implements Presenter {
    private AdvanceSalePreviewOrderActivity view;
    private final Activity activity;

    public AdvanceSalePreviewPresenter(Activity activity) {
        this.activity = activity;
    }

    public void loadAddresses() {
        // Built from the inherited mContext, while submitOrder uses the stored activity.
        Observable observable = getStoreUrl(mContext).getAddressList();
        convert(observable, new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                // The body is cast to a list of addresses without a check, and a null list goes to
                // handleAddressList as it is.
                List<AddressBean> data = (List<AddressBean>) obj;
                super.onNext(data);
                view.handleAddressList(data);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadError(e);
            }
        }, false);
    }

    public void attachView(BaseView mvpView) {
        this.view = (AdvanceSalePreviewOrderActivity) mvpView;
    }

    @Override
    public void detachView() {

    }

    /**
     * Set from outside once an address is picked, and read only by submitOrder.
     */
    private String addressId;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    /**
     * Builds the form fields for the order. For example receiveType 0, goods "12", num 2 and an
     * empty remark give goods_id, goods_num "2" and address_id.
     */
    public void submitOrder(int receiveType, String goodsId, int goodsNum, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("goods_num", String.valueOf(goodsNum));
        // address_id is sent only when receiveType is 0. If setAddressId was never called, the map
        // holds a null value for that key.
        if (receiveType == 0) {
            params.put("address_id", addressId);
        }
        // A null or empty remark is left out of the request rather than sent as an empty field.
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        Observable observable = getStoreUrl(activity).submitCrowdOrder(params);
        convert(observable, new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                SubmitOrderBean data = (SubmitOrderBean) obj;
                super.onNext(data);
                if (data != null) {
                    // A non-null result passes its payment parameters on to the view. A null body
                    // shows a fixed error message instead.
                    view.goToPayment(data.getParam());
                } else {
                    view.showMessage("返回数据错误");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showMessage(e.getMessage());
            }
        }, false);

    }
}
