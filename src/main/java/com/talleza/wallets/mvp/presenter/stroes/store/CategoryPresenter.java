/*
 * Loads first-level categories through the inherited loadData, and second-level categories on
 * demand for a chosen id. The second-level results go to the attached view cast as CategoryView.
 * fetchExtra returns null, so loadExtra sends nothing.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.CategoryBean;
import com.talleza.wallets.mvp.model.store.CategoryDetailBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreAddressView;
import com.talleza.wallets.mvp.views.megastore.CategoryView;

import java.util.List;

import io.reactivex.Observable;

public class CategoryPresenter extends ResponseLoadPresenter<List<CategoryBean>> implements StoreAddressView {

    public CategoryPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<List<CategoryBean>>> fetchData() {
        // Takes no arguments, so every loadData call fetches the same top-level list.
        return getStoreUrl(mContext).getFirstCategoryList();
    }

    @Override
    public Observable<ResponseBean<List<CategoryBean>>> fetchExtra() {
        return null;
    }

    /**
     * Independent of loadData: its result goes to showCategories, not to showBaseInfo.
     */
    public void loadSubCategories(String categoryId) {
        convert(getStoreUrl(mContext).getSecondCategoryList(categoryId), new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                List<CategoryDetailBean> data=(List<CategoryDetailBean>)obj;
                super.onNext(data);
                ((CategoryView)view).showCategories(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((CategoryView)view).showCategoryError(e);
            }
        }, false);
    }

}
