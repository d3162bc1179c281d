/*
 * Loads the price of a goods item for the chosen spec, loads the item's spec options, and adds a
 * chosen spec to the cart. setGoodsId and setSpecKey must be called before fetchData, because it
 * reads both fields each time. The add-to-cart and spec callbacks cast the attached view to
 * SpecsView.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.CartBean;
import com.talleza.wallets.mvp.model.store.CartSpecsBean;
import com.talleza.wallets.mvp.model.store.GoodsPriceBean;
import com.talleza.wallets.mvp.presenter.stroes.StorePresenterContract;
import com.talleza.wallets.mvp.views.megastore.SpecsView;

import io.reactivex.Observable;

public class GoodsPricePresenter extends ResponseLoadPresenter<GoodsPriceBean> implements StorePresenterContract {

    private String goodsId;
    private String specKey;

    public GoodsPricePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<GoodsPriceBean>> fetchData() {
        // String.valueOf turns a null goodsId into the text "null" rather than passing null.
        return getStoreUrl(mContext).getSpecsPrice(String.valueOf(goodsId), specKey);
    }

    @Override
    public Observable<ResponseBean<GoodsPriceBean>> fetchExtra() {
        // Returns null, so this presenter makes no second request.
        return null;
    }

    public void setSpecKey(String specKey) {
        this.specKey = specKey;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * The goodsId set on the presenter is sent along with the separate goodId argument. price is
     * not taken from the response: the value passed in is handed back to showQuantity with the new
     * cart id.
     */
    public void addToCart(final long quantity, String shopId, String goodId, String keys, final int price) {
        convert(getStoreUrl(mContext).addToCart(this.goodsId, quantity, shopId, goodId, keys, price),
                new SimpleObserver<CartBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go to showSpecsError, while loadSpecs reports its errors through
                        // showBaseErr.
                        super.onError(e);
                        ((SpecsView) view).showSpecsError(e);
                    }

                    @Override
                    public void onNext(CartBean cartBean) {
                        super.onNext(cartBean);
                        ((SpecsView) view).showQuantity(cartBean.getCart_id(), price);
                    }
                }, false);
    }

    public void loadSpecs() {
        // Reads the same goodsId field, so setGoodsId must be called first.
        convert(getStoreUrl(mContext).getCartGoodsSpecs(String.valueOf(goodsId)),
                new SimpleObserver<CartSpecsBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showBaseErr(e);
                    }

                    @Override
                    public void onNext(CartSpecsBean cartSpecsBean) {
                        super.onNext(cartSpecsBean);
                        ((SpecsView) view).showSpecs(cartSpecsBean);
                    }
                }, false);
    }
}
