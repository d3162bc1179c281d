/*
 * Submits a profit withdrawal request for an amount and an asset code, and drives a
 * ProfitWithdrawalActivity through the outcome. attachView must run before submitWithdrawal, which
 * uses the view directly.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.store.ProfitCashWithdrawalBean;
import com.talleza.wallets.mvp.views.megastore.ui.ProfitWithdrawalActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class ProfitWithdrawalPresenter extends BaseRequestPresenter implements Presenter {
    private final RxAppCompatActivity activity;
    private ProfitWithdrawalActivity view;

    public ProfitWithdrawalPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast throws ClassCastException unless the view is a ProfitWithdrawalActivity.
     */
    public void attachView(BaseView view) {
        this.view = (ProfitWithdrawalActivity) view;
    }

    @Override
    public void detachView() {

    }

    /**
     * Sends the amount as "money" and the currency as "asset_code". On success it hides progress,
     * shows a toast, sets RESULT_OK and finishes the activity, so the caller gets the result. On
     * failure the activity stays open and the toast carries the error message.
     */
    public void submitWithdrawal(String capital, String currency) {
        Map<String, String> params = new HashMap<>();
        params.put("money", capital);
        params.put("asset_code", currency);
        view.showProgress("");
        convert(getStoreUrl(activity).cashWithdrawal(params), new SimpleObserver<ProfitCashWithdrawalBean>() {
            @Override
            public void onNext(ProfitCashWithdrawalBean e) {
                super.onNext(e);
                view.hideProgress();
                view.showToast("提现申请提交成功");
                view.setResult(Activity.RESULT_OK);
                view.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                view.showToast("=========提现申请提交失败：" + e.getMessage());
            }
        });
    }
}
