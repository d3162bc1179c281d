/*
 * Loads the market pair list through the fetchData hook that ResponseLoadPresenter calls, and
 * supplies no second request through fetchExtra. loadAndShowCollects is a separate, direct request
 * for the user's collected pairs. Its results go to the inherited view, cast to CollectListView.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.market.CollectBean;
import com.talleza.wallets.mvp.model.market.MarketStatusBean;
import com.talleza.wallets.mvp.presenter.market2.MarketStatusPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.market.CollectListView;

import java.util.List;

import io.reactivex.Observable;

public class MarketStatusListPresenter extends ResponseLoadPresenter<List<MarketStatusBean>> implements MarketStatusPresenter {

    public MarketStatusListPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<List<MarketStatusBean>>> fetchData() {
        return getServerApi(mContext).getMarketList();
    }

    @Override
    public Observable<ResponseBean<List<MarketStatusBean>>> fetchExtra() {
        return null;
    }

    /**
     * The inherited view is cast to CollectListView inside both callbacks. A view of any other
     * type therefore fails only when the response or the error arrives, not when this method is
     * called.
     */
    public void loadAndShowCollects() {
        Observable<ResponseBean<List<CollectBean>>> api = getServerApi(mContext).getMarketCollects();
        SimpleObserver<List<CollectBean>> observer = new SimpleObserver<List<CollectBean>>() {
            @Override
            public void onNext(List<CollectBean> collectBeans) {
                super.onNext(collectBeans);
                ((CollectListView)view).showCollects(collectBeans);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ((CollectListView)view).showError4(throwable);
            }
        };
        convert(api, observer, false);
    }
}
