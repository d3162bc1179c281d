/*
 * Fetches the hot keyword list and shows it as tags on a TagListView; on failure it shows a toast
 * with the error message. attachView must run before a response arrives, because both callbacks
 * use categoryView. detachView leaves the reference set.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.mvp.presenter.stroes.StoreCommentView;
import com.talleza.wallets.mvp.views.megastore.TagListView;

import java.util.List;

public class StoreCategoryPresenter extends ActivityPresenter implements StoreCommentView {

    private TagListView categoryView;

    public StoreCategoryPresenter(Activity activity) {
        super(activity);
    }

    public void loadCategories() {
        convert(getStoreUrl(activity).getHotKeywords(),
                new SimpleObserver<List<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        categoryView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(List<String> tags) {
                        super.onNext(tags);
                        categoryView.showTags(tags);
                    }
                }, false);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // The base attachView runs first so the parent presenter also keeps the view, and the cast
        // then keeps a TagListView reference for the callbacks.
        categoryView = (TagListView) baseView;
    }

    @Override
    public void detachView() {
    }
}
