/*
 * Loads pages of reviews for one goods item in the order given by evalOrder. setGoodsId and
 * setEvalOrder must be called before fetchPage, because loadPage reads both fields on every page
 * and sends them unchanged, including null.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.EvalListBean;

import io.reactivex.Observable;

public class EvalListPresenter extends BaseListPresenter<EvalListBean> {

    private String goodsId;
    private String evalOrder;

    public EvalListPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<EvalListBean>> loadPage(int page) {
        return getStoreUrl(activity).getCommentList(goodsId, evalOrder, page);
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setEvalOrder(String evalOrder) {
        this.evalOrder = evalOrder;
    }
}
