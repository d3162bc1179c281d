/*
 * Supplies a paged list presenter with store search results for a keyword held between calls.
 * setKeyword only stores the keyword; the next page load sends it.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.GoodsStoreBean;

import java.util.List;

public class GoodsStorePresenter extends BaseListPresenter<List<GoodsStoreBean>> {

    String keyword;

    public GoodsStorePresenter(Activity activity) {
        super(activity);
    }

    /**
     * The keyword is null until setKeyword runs, and it is sent together with the requested page
     * number.
     */
    private io.reactivex.Observable<ResponseBean<List<GoodsStoreBean>>> requestGoods(int page) {
        return getStoreUrl(activity).searchStores(page, keyword);
    }

    @Override
    public io.reactivex.Observable<ResponseBean<List<GoodsStoreBean>>> loadPage(int page) {
        return requestGoods(page);
    }

    public void setKeyword(String key) {
        keyword = key;
    }
}
