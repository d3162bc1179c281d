/*
 * Loads withdrawal orders page by page into a ProfitOrdersFragment. setSkuId starts a new search:
 * it resets to page 1, stores the keyword and loads. fetchData moves on one page and loads again.
 * Both paths share page, pageSize and keyword. attachView must be called first, because loadOrders
 * uses the view without a null check.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.store.StoreWithdrawalOrder;
import com.talleza.wallets.mvp.views.megastore.ui.ProfitOrdersFragment;

public class ProfitOrdersPresenter extends BaseRequestPresenter implements Presenter {
    private final Activity activity;
    /**
     * Starts at 1. fetchData increments before loading, so calling it with no prior setSkuId loads
     * page 2.
     */
    int page = 1;
    int pageSize = 15;
    String keyword;
    private ProfitOrdersFragment view;

    public ProfitOrdersPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The cast throws ClassCastException for any view that is not a ProfitOrdersFragment.
     */
    public void attachView(BaseView view) {
        this.view = (ProfitOrdersFragment) view;
    }

    @Override
    public void detachView() {

    }

    /**
     * Progress is shown before the request and hidden in both callbacks. The current page and
     * pageSize go to the view with each result, so it can tell a first page from a later one.
     */
    private void loadOrders() {
        io.reactivex.Observable<ResponseBean<StoreWithdrawalOrder>> observable = getStoreUrl(activity).getWithdrawalOrders(keyword, page, pageSize);
        view.showProgress("");
        convert(observable, new SimpleObserver<StoreWithdrawalOrder>() {
            @Override
            public void onNext(StoreWithdrawalOrder e) {
                super.onNext(e);
                view.hideProgress();
                view.showOrderPage(e, page, pageSize);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                view.showToast("获取订单失败:" + e.getMessage());
            }
        });
    }

    public void fetchData() {
        page++;
        loadOrders();
    }

    /**
     * Despite its name, this method stores a search keyword. It does not store a sku.
     */
    public void setSkuId(String key) {
        this.page = 1;
        this.keyword = key;
        loadOrders();
    }
}
