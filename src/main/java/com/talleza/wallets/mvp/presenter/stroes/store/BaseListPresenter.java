/*
 * Base for presenters that load one page of data at a time. A subclass builds the request for a
 * page in loadPage. fetchPage subscribes to that request through convert and passes the result,
 * with its page number, to the attached IndexedView. attachView must run before any response
 * arrives, because both callbacks use listView directly. Responses that arrive after the activity
 * has begun finishing are dropped.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.presenter.stroes.StoreBasePresenter;
import com.talleza.wallets.mvp.views.megastore.IndexedView;

import io.reactivex.Observable;

public abstract class BaseListPresenter<T> extends BaseOperationPresenter implements StoreBasePresenter {

    protected final Activity activity;
    /**
     * Set only by attachView and null until then; detachView does not clear it.
     */
    protected IndexedView<T> listView;

    public BaseListPresenter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void detachView() {
    }

    public abstract Observable<ResponseBean<T>> loadPage(int page);

    public void attachView(BaseView baseView) {
        // The cast is unchecked: a view of the wrong interface fails here, but a wrong element
        // type only fails later, inside showItem.
        listView = (IndexedView<T>) baseView;
    }

    public void fetchPage(final int page) {
        Observable<ResponseBean<T>> request = loadPage(page);
        // A subclass may return null to skip loading; then neither showItem nor showError is
        // called.
        if (request != null) {
            convert(request,
                    new SimpleObserver<T>() {
                        @Override
                        public void onError(Throwable e) {
                            // Neither callback calls super, so only the view reacts, and only
                            // while the activity is not finishing.
                            if (!activity.isFinishing()) {
                                listView.showError(e);
                            }
                        }

                        @Override
                        public void onNext(T t) {
                            if (!activity.isFinishing()) {
                                listView.showItem(t, page);
                            }
                        }
                    }, false);
        }
    }
}
