/*
 * Backs the goods detail screen. It loads the goods info, loads pages of recommended goods, and
 * adds the goods to or removes it from the user's collection. It extends ResponseLoadPresenter as
 * a raw type, and both fetch hooks return null, so all requests go through the named methods. The
 * loading flag allows only one recommendation request at a time.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.GoodsInfoBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;
import com.talleza.wallets.mvp.presenter.stroes.StorePaymentView;
import com.talleza.wallets.mvp.views.megastore.GoodsDetailView;
import com.talleza.wallets.util.OperaController;

import java.util.List;

import io.reactivex.Observable;

public class StoreGoodsPresenter extends ResponseLoadPresenter implements StorePaymentView {

    /**
     * True while a recommendation request is running; both callbacks clear it.
     */
    private boolean loading;

    public StoreGoodsPresenter(Activity context) {
        super(context);
    }

    @Override
    public Observable<ResponseBean> fetchData() {
        return null;
    }

    public void loadGoodsInfo(String goodsId) {
        // Neither callback calls super; an error only shows its message.
        convert(getStoreUrl(activity).getGoodsInfo(goodsId),
                new SimpleObserver<GoodsInfoBean>() {
                    @Override
                    public void onError(Throwable e) {
                        ((GoodsDetailView) view).showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(GoodsInfoBean result) {
                        ((GoodsDetailView) view).showGoodsInfo(result);
                    }
                }, false);
    }

    public void loadRecommend(String goodsId, final int page) {
        // A call made while a request is running, or after the activity has begun finishing, is
        // dropped and produces no callback.
        if (!loading && !activity.isFinishing()) {
            loading = true;
            convert(getStoreUrl(activity).getRecommendGoods(String.valueOf(goodsId), page),
                    new SimpleObserver<List<StoreRecommendBean>>() {
                        @Override
                        public void onError(Throwable e) {
                            loading = false;
                            // On failure the page passed back is one lower, except that page 1
                            // stays 1. For example, a failed page 3 reports 2.
                            int currentPage = page != 1 ? page - 1 : page;
                            ((GoodsDetailView) view).showStatus(e.getMessage(), currentPage);
                        }

                        @Override
                        public void onNext(List<StoreRecommendBean> result) {
                            loading = false;
                            ((GoodsDetailView) view).showRecommend(result, page);
                        }
                    }, false);
        }
    }

    @Override
    public Observable<ResponseBean> fetchExtra() {
        return null;
    }

    public void collectGoods(String goodsId) {
        convert(getStoreUrl(activity).addCollect(String.valueOf(goodsId)),
                new SimpleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors show a toast through the base view and do not need
                        // GoodsDetailView.
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(String info) {
                        super.onNext(info);
                        ((GoodsDetailView) view).hideLoading();
                        // On success the loading indicator is hidden and event 3001 is posted with
                        // no data. uncollectGoods posts the same event code.
                        OperaController.getInstance().doPost(3001, null);
                    }
                }, false);
    }

    public void uncollectGoods(String goodsId) {
        convert(getStoreUrl(activity).removeCollect(String.valueOf(goodsId)),
                new SimpleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(String info) {
                        super.onNext(info);
                        ((GoodsDetailView) view).showEmpty();
                        OperaController.getInstance().doPost(3001, null);
                    }
                }, false);
    }
}
