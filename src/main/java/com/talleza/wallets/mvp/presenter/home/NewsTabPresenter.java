/*
 * Loads the home tab list through the paged list base class and sends a new tab order to the
 * server. Results reach the view through the inherited listView field, which both callbacks cast
 * to NewsView. A successful post calls the view's onRetry, and a failed one passes the error to
 * its onLoadFailed.
 */
package com.talleza.wallets.mvp.presenter.home;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.home.HomeTabListBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.news.NewsView;

import io.reactivex.Observable;

import java.util.List;

public class NewsTabPresenter extends BaseListPresenter<List<HomeTabListBean>> {
    public NewsTabPresenter(Activity act){
        super(act);
    }

    @Override
    public Observable<ResponseBean<List<HomeTabListBean>>> loadPage(int page) {
        // The page number is ignored, so every page request fetches the same full tab list.
        return getServerApi(mContext).getHomeTabs();
    }

    /**
     * The builder's text is sent as one string. listView must be a NewsView, or the casts in the
     * callbacks throw ClassCastException.
     */
    public void postNews(StringBuilder namesJsonArrayStr) {
        convert(getServerApi(mContext).setProgramSort(namesJsonArrayStr.toString()), new SimpleObserver<String>() {
            @Override
            public void onNext(String home1Bean) {
                super.onNext(home1Bean);
                ((NewsView) listView).onRetry();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((NewsView) listView).onLoadFailed(e);
            }
        }, false);
    }
}
