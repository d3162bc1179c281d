/*
 * Loads pages of pre-sale projects for one status and passes each page to the attached pre-sale
 * fragment. The constructor sets the status from an integer once, and every loadList call reuses
 * it. Each request ends in onProjectsLoaded, whether it succeeds or fails.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.store.CrowUpListBean;
import com.talleza.wallets.mvp.model.store.CrowUpProjectBean;
import com.talleza.wallets.mvp.views.megastore.AdvanceSaleFragment;

import java.util.List;

import io.reactivex.Observable;

/**
 * 预售首页
 */
public class AdvanceSalePresenter extends BaseRequestPresenter implements Presenter {

    private AdvanceSaleFragment view;
    /**
     * Default status, used for any index the switch does not match.
     */
    private String status="newing";
    private final Activity activity;

    public AdvanceSalePresenter(Activity activity, int status) {
        this.activity = activity;
        // Without a default branch, unmatched values keep "newing": for example 2 gives "ending",
        // while 0 or 4 leave "newing".
        switch (status){
            case 1:
                this.status="advance";
                break;
            case 2:
                this.status="ending";
                break;
            case 3:
                this.status="stop";
                break;
        }
    }

    public void loadList(int page) {
        Observable observable = getStoreUrl(activity).getCrowUpProjects(status,page);
        // The progress indicator is shown before the request starts, and both callbacks hide it.
        view.showProgress("");
        convert(observable, new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                CrowUpListBean data=(CrowUpListBean)obj;
                super.onNext(data);
                view.hideProgress();
                // A null body is passed on as a null list with the page it was asked for.
                List<CrowUpProjectBean> result = data!=null?data.getData():null;
                view.onProjectsLoaded(result,page);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                // On failure the fragment gets a null list for this page, so its paging state can
                // close, then a toast with the exception message.
                view.onProjectsLoaded(null,page);
                view.showToast(e.getMessage());
            }
        });
    }

    public void attachView(BaseView mvpView) {
        view = (AdvanceSaleFragment) mvpView;
    }

    @Override
    public void detachView() {

    }
}
