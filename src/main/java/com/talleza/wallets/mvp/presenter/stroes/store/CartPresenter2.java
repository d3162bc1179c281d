/*
 * Loads the user's cart through the inherited loadData, using fetchData. It also sends three cart
 * actions: update one entry, remove a card, and a call keyed by a cart key. Each action reports
 * back through the attached view, cast to CartView, so the attached view must implement it.
 * fetchExtra returns null, so loadExtra sends nothing.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.CartListBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreProductView;
import com.talleza.wallets.mvp.views.megastore.CartView;
import com.talleza.wallets.util.OperaController;

import java.util.List;

import io.reactivex.Observable;

public class CartPresenter2 extends ResponseLoadPresenter<CartListBean> implements StoreProductView {
    /**
     * Read by fetchData; no code here assigns it.
     */
    private String cartKey;

    public CartPresenter2(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<CartListBean>> fetchData() {
        return getStoreUrl(mContext).getMyCart(cartKey);
    }

    @Override
    public Observable<ResponseBean<CartListBean>> fetchExtra() {
        return null;
    }
    /**
     * position, subPosition and tag are not sent; they return to the view unchanged so it can find
     * which row the result or error belongs to.
     */
    public void addCartGoods( int isGroup, long cId, String token, String zId, int position,int subPosition,long tag) {
        convert(getStoreUrl(mContext).updateCart(  isGroup, cId, token, zId), new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                CartGoodsBean data=(CartGoodsBean)obj;
                super.onNext(data);
                ((CartView)view).updateCartGoods(data,position,subPosition);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((CartView)view).showUpdateError(e,position,subPosition,tag);
            }
        }, false);
    }


    /**
     * Removes the card by cId, and on success gives the caller's selection state back to the view.
     */
    public void deleteGoods(String cId, List<Integer> selectedIds, boolean allChecked) {
        convert(getStoreUrl(mContext).removeCartCard(cId), new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                    String data=(String)obj;
                super.onNext(data);
                ((CartView)view).showSelection(selectedIds,allChecked);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((CartView)view).showCartError(e);
            }
        }, false);
    }

    /**
     * The cartKey parameter hides the field of the same name, so the request uses this argument,
     * not the value fetchData uses.
     */
    public void clearCart(String cartKey, List<Integer> selectedIds, boolean allChecked) {
        convert(getStoreUrl(mContext).addCollect(cartKey), new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                String data=(String)obj;
                super.onNext(data);
                ((CartView)view).setAllChecked(allChecked);
                // Posts event 3001 with no payload after success, just as StoreCollectPresenter
                // does after its changes.
                OperaController.getInstance().doPost(3001, null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((CartView)view).showMessage(e.getMessage());
            }
        }, false);
    }

}
