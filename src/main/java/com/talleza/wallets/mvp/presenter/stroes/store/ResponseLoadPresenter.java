/*
 * Base for presenters that load one response of type T into a store view. A subclass supplies up
 * to two requests, main and extra. loadData and loadExtra each run one if it is not null and send
 * its result to showBaseInfo or its error to showBaseErr. Every callback returns early while the
 * activity is finishing.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.presenter.stroes.StoreBaseView;
import com.talleza.wallets.mvp.views.megastore.BaseView;

import io.reactivex.Observable;

public abstract class ResponseLoadPresenter<T> extends BaseOperationPresenter implements StoreBaseView {
    /**
     * This BaseView is the store screen type, not the library type of the same name that
     * attachView takes.
     */
    protected BaseView view;
    protected final Activity activity;

    public ResponseLoadPresenter(Activity activity) {

        this.activity = activity;


    }
    /**
     * Returning null from either method skips that load entirely.
     */
    public abstract Observable<ResponseBean<T>>fetchData();
    public abstract Observable<ResponseBean<T>>fetchExtra();

    public void attachView(com.talleza.utilslibrary.mvp.view.BaseView mvpView) {
        view = (BaseView) mvpView;
    }

    @Override
    public void detachView() {

    }

    public void loadExtra() {
        Observable<ResponseBean<T>> observable = fetchExtra();
        if (observable != null) {
            // Unlike loadData, this call passes no false flag to convert.
            convert(observable, new SimpleObserver<T>() {
                @Override
                public void onNext(T data) {
                    // Checked before super.onNext, so nothing at all runs for a finishing
                    // activity.
                    if (activity.isFinishing()) return;
                    super.onNext(data);
                    ResponseLoadPresenter.this.view.showBaseInfo(data);
                }

                @Override
                public void onError(Throwable e) {
                    if (activity.isFinishing()) return;
                    super.onError(e);
                    view.showBaseErr(e);
                }
            });
        }
    }

    /**
     * The main load; subclasses here put their primary request in fetchData.
     */
    public void loadData() {
        Observable<ResponseBean<T>> observable = fetchData();
        if (observable != null) {
            convert(observable, new SimpleObserver<T>() {
                @Override
                public void onNext(T data) {
                    if (activity.isFinishing()) return;
                    super.onNext(data);
                    ResponseLoadPresenter.this.view.showBaseInfo(data );
                }

                @Override
                public void onError(Throwable e) {
                    // The same finishing check guards the error path, so a closing screen gets
                    // neither result nor error.
                    if (activity.isFinishing()) return;
                    super.onError(e);
                    view.showBaseErr(e);
                }
            }, false);
        }
    }
}
