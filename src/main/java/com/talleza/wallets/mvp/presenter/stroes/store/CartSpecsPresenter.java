/*
 * Loads the spec options for one goods item through the inherited loadData. It can also fetch the
 * price for a chosen spec combination, and add a spec choice to the cart. Both extra calls send
 * their results to the attached view cast as GoodsView. The goods id lives in a field that
 * setGoodsId fills, and fetchData and loadPrice both read it.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.CartSpecsBean;
import com.talleza.wallets.mvp.model.store.GoodsPriceBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreCartView;
import com.talleza.wallets.mvp.views.megastore.GoodsView;

import java.util.ArrayList;

import io.reactivex.Observable;

public class CartSpecsPresenter extends ResponseLoadPresenter<CartSpecsBean> implements StoreCartView {
    /**
     * Must be set through setGoodsId before loadData or loadPrice, or both requests are sent with
     * null.
     */
    private String goodsId;

    public CartSpecsPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<CartSpecsBean>> fetchData() {
        return getStoreUrl(mContext).getCartGoodsSpecs(goodsId);
    }

    @Override
    public Observable<ResponseBean<CartSpecsBean>> fetchExtra() {
        return null;
    }

    /**
     * This goodsId is the long argument, separate from the string field, and groupList is not part
     * of the request.
     */
    public void addToCart(int type, long goodsId, String specsGroup, String specsId, ArrayList<String> groupList) {
        convert(getStoreUrl(mContext).updateCart(type, goodsId, specsGroup, specsId), new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                CartGoodsBean data=(CartGoodsBean)obj;
                super.onNext(data);
                ((GoodsView)view).showCartGoods(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((GoodsView)view).showCartGoodsError(e);
            }
        }, false);
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void loadPrice(String specs) {
        // Uses the stored goodsId, so the price matches whichever item setGoodsId named last.
        convert(getStoreUrl(mContext).getSpecsPrice(goodsId, specs), new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                GoodsPriceBean data=(GoodsPriceBean)obj;
                super.onNext(data);
                ((GoodsView)view).showGoodsPrice(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                    ((GoodsView)view).showPriceError(e);
            }
        }, false);
    }

}
