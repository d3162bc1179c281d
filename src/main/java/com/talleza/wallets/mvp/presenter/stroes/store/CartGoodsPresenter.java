/*
 * Supplies a paged list presenter with the goods of one cart. The id stored by setCartId is turned
 * into a string and sent with each request.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;

import java.util.List;

public class CartGoodsPresenter extends BaseListPresenter<List<CartGoodsBean>> {
    private long cartId;

    public CartGoodsPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public io.reactivex.Observable<ResponseBean<List<CartGoodsBean>>> loadPage(int page) {
        return getStoreUrl(mContext).getServiceGoodsList(String.valueOf(cartId));
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }
}
