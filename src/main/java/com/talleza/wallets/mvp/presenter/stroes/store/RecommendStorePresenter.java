/*
 * Supplies a paged list presenter with recommended goods for a category. The category id is sent
 * as a string together with the page number.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;

import java.util.List;

public class RecommendStorePresenter extends BaseListPresenter<List<StoreRecommendBean>> {
    /**
     * No method here assigns this private field, so it keeps its default 0 and is sent as "0".
     */
    private int categoryId;

    public RecommendStorePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public io.reactivex.Observable<ResponseBean<List<StoreRecommendBean>>> loadPage(int page) {
        return getStoreUrl(activity).getRecommendGoods(String.valueOf(categoryId), page);
    }
}
