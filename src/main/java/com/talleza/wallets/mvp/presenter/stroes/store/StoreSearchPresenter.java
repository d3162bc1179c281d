/*
 * Supplies a paged list presenter with store goods matching a set of filters. Each setter only
 * stores a value, and every page request sends all of them with the page number.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;

import java.util.List;

public class StoreSearchPresenter extends BaseListPresenter<List<StoreRecommendBean>> {
    /**
     * Defaults to 0 until setStatus is called. The string filters stay null until they are set.
     */
    private int status;
    private String name;
    private String startDate;
    private String endDate;
    private String rangeType;
    private String city;
    private String sortOrder;

    public StoreSearchPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public io.reactivex.Observable<ResponseBean<List<StoreRecommendBean>>> loadPage(int page) {
        return getStoreUrl(mContext).getStoreGoods(page, status, name, startDate, endDate, rangeType, city, sortOrder);
    }

    public void setCity(String keyword) {
        this.city = keyword;
    }

    /**
     * The range type is stored as a string, so 2 is sent as "2".
     */
    public void setDateRange(String startDate, String endDate, int rangeType) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.rangeType = String.valueOf(rangeType);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setName(String name) {
        this.name = name;
    }
}
