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

import io.reactivex.f;

public class MarketStatusListPresenter extends ResponseLoadPresenter<List<MarketStatusBean>> implements MarketStatusPresenter {

    public MarketStatusListPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public f<ResponseBean<List<MarketStatusBean>>> fetchData() {
        return getServerApi(mContext).q();
    }

    @Override
    public f<ResponseBean<List<MarketStatusBean>>> fetchExtra() {
        return null;
    }

    public void loadAndShowCollects() {
        f<ResponseBean<List<CollectBean>>> api = getServerApi(mContext).i();
        SimpleObserver<List<CollectBean>> observer = new SimpleObserver<List<CollectBean>>() {
            @Override
            public void onNext(List<CollectBean> collectBeans) {
                super.onNext(collectBeans);
                ((CollectListView)view).showCollects(collectBeans);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ((CollectListView)view).showCollectError(throwable);
            }
        };
        convert(api, observer, false);
    }
}
