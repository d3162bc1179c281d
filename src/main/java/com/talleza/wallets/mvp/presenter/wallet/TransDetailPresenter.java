/*
 * Fetches one transaction's details by id and hands them to the attached TransTransView.
 * setTransView attaches the view and detachView sets it back to null. Both callbacks return early
 * when the view is null, so a response that arrives after detach is dropped.
 */
package com.talleza.wallets.mvp.presenter.wallet;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.wallet.TransTransBean;
import com.talleza.wallets.mvp.views.wallet.TransTransView;

public class TransDetailPresenter extends BaseRequestPresenter implements Presenter {

    private TransTransView transView;

    public TransDetailPresenter() {

    }

    /**
     * Does not show a progress indicator itself, yet both callbacks hide one. transId is passed to
     * getTransDetail unchanged.
     */
    public void loadTransDetail(Activity activity, String transId) {
        convert(getServerApi(activity).getTransDetail(transId), new SimpleObserver<TransTransBean>() {
            @Override
            public void onNext(TransTransBean transBean) {
                super.onNext(transBean);
                if (transView == null) {
                    return;
                }
                transView.hideProgress();
                transView.showTransResult(transBean);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                throwable.printStackTrace();
                if (transView == null) {
                    return;
                }
                transView.hideProgress();
                // Shows the raw exception message, which may be null.
                transView.showToast(throwable.getMessage());
            }
        });
    }

    public void setTransView(BaseView baseView) {
        // Throws ClassCastException unless the view implements TransTransView.
        this.transView = (TransTransView) baseView;
    }

    @Override
    public void detachView() {
        transView = null;
    }
}
