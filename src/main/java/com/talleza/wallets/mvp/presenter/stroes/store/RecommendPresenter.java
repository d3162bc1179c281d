/*
 * Searches goods one page at a time. Each page request sends the current values of all nine filter
 * fields, so the setters must run before fetchPage, and a change takes effect from the next page
 * loaded. setSearchParams replaces all nine fields. setFilterValues changes only minPrice, region
 * and tag.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;

import java.util.List;

import io.reactivex.Observable;

public class RecommendPresenter extends BaseListPresenter<List<StoreRecommendBean>> {

    /**
     * Package-private, so classes in this package can also change them directly between page
     * loads.
     */
    String categoryId;
    String brandId;
    String sortOrder;
    String keyword;
    String minPrice;
    String maxPrice;
    String shopId;
    String region;
    String tag;

    public RecommendPresenter(Activity activity) {
        super(activity);
    }

    private Observable<ResponseBean<List<StoreRecommendBean>>> requestRecommend(int page) {
        return getStoreUrl(activity).searchGoods(page, categoryId, brandId,
                sortOrder, keyword, minPrice, maxPrice, shopId, region, tag);
    }

    @Override
    public Observable<ResponseBean<List<StoreRecommendBean>>> loadPage(int page) {
        return requestRecommend(page);
    }

    /**
     * The other six fields keep their earlier values. For example, a maxPrice set by
     * setSearchParams still applies after this call.
     */
    public void setFilterValues(String minPrice, String regionId, String tagId) {
        this.minPrice = minPrice;
        region = regionId;
        tag = tagId;
    }

    public void setSearchParams(String categoryId, String brandId,
                                String sortOrder, String keyword, String minPrice,
                                String maxPrice, String shopId, String region, String tag) {
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.sortOrder = sortOrder;
        this.keyword = keyword;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.shopId = shopId;
        this.region = region;
        this.tag = tag;
    }
}
