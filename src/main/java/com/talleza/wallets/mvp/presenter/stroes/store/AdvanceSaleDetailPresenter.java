/*
 * Loads the detail of one pre-sale project by id and shows it on the attached detail activity,
 * with a progress indicator around the request. The view reference is set by attachView and
 * cleared by detachView. Both callbacks check it, so a response that arrives after detach is
 * dropped.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.store.CrowUpProjectDetailBean;
import com.talleza.wallets.mvp.views.megastore.AdvanceSaleDetailActivity;

import io.reactivex.Observable;

public class AdvanceSaleDetailPresenter extends BaseRequestPresenter implements Presenter {

    private AdvanceSaleDetailActivity view;
    private final Activity activity;

    public AdvanceSaleDetailPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * attachView must run first, because the progress call below uses the view before any null
     * check.
     */
    public void loadDetail(int projectId) {
        Observable observable = getStoreUrl(activity).getCrowUpProjectDetail(projectId);
        view.showProgress("");
        convert(observable, new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                CrowUpProjectDetailBean data = (CrowUpProjectDetailBean) obj;
                super.onNext(data);
                // detachView sets the view to null, so a late response returns here without
                // touching the screen.
                if (view == null) return;
                if (data != null) {
                    view.showProjectDetail((data));
                } else {
                    view.showToast("获取商品信息失败，请重试");
                }
                // Progress is hidden on both branches, after the result or the toast.
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                // The error toast adds the exception message to the fixed failure text.
                super.onError(e);
                if (view == null) return;
                view.hideProgress();
                view.showToast("获取商品信息失败 ：" + e.getMessage());
            }
        });
    }

    public void attachView(BaseView mvpView) {
        view = (AdvanceSaleDetailActivity) mvpView;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
