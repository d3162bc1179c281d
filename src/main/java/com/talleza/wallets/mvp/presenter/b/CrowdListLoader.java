/*
 * Pages through one of three crowd lists, ten items per page, choosing the server call from a page
 * type that setPageType stores beforehand and loadPage reads on each call.
 */
package com.talleza.wallets.mvp.presenter.b;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.crowd.CrowdListItemBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrowdListLoader extends BaseListPresenter<List<CrowdListItemBean>> {

    /**
     * Picks the request: 0 calls getCrowdNotificationList, 1 getCrowdNotStartList, 2
     * getCrowdFinishList; it stays 0 until setPageType is called.
     */
    private int pageType;

    public CrowdListLoader(Activity activity) {
        super(activity);
    }


    @Override
    public Observable<ResponseBean<List<CrowdListItemBean>>> loadPage(int page) {
        // The limit is fixed at 10 and only the page varies, e.g. page 3 sends limit=10 and
        // page=3.
        Map<String, String> parms = new HashMap<>();
        parms.put("limit", String.valueOf(10));
        parms.put("page", String.valueOf(page));
        if (pageType == 0) {
            return getServerApi(mContext).getCrowdNotificationList(parms);
        } else if (pageType == 1) {
            return getServerApi(mContext).getCrowdNotStartList(parms);
        } else if (pageType == 2) {
            return getServerApi(mContext).getCrowdFinishList(parms);
        }
        // Any pageType other than 0, 1 or 2 yields null instead of a request.
        return null;
    }

    public void setPageType(int pageType){
        this.pageType = pageType;
    }
}
