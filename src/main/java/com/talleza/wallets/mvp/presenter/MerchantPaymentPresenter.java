/*
 * Looks up a merchant from a merchant code, pays that merchant from the user's wallet, and loads
 * the user's asset totals, reporting each result to an AccountAssetView. Paying takes two steps:
 * payMerchant gets the password through the inherited dialog helper, and its callback builds the
 * request that submitPayment sends. Each network call goes through convert with a SimpleObserver
 * whose onNext or onError updates the view, so setView must come first.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.walletlib.mvp.model.ExterMerchantCodeBean;
import com.talleza.walletlib.mvp.model.ExterMerchantInfo;
import com.talleza.walletlib.mvp.model.ExterPaymentBody;
import com.talleza.walletlib.mvp.model.MerchantPayBean;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.contract.MerchantPaymentContract;
import com.talleza.wallets.mvp.views.home.AccountAssetView;
import com.talleza.wallets.util.assest.WalletHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

public class MerchantPaymentPresenter extends BaseOperationPresenter implements MerchantPaymentContract {

    private AccountAssetView view;
    private final RxAppCompatActivity activity;
    private final SettingStore prefs;

    public MerchantPaymentPresenter(Activity activity, SettingStore prefs) {
        this.activity = (RxAppCompatActivity) activity;
        this.prefs = prefs;
    }

    @Override
    public void detachView() {

    }

    public void setView(BaseView view) {
        // Any BaseView that is not an AccountAssetView fails here with ClassCastException.
        this.view = (AccountAssetView) view;
    }

    //查询商家的数据
    public void queryMerchantInfo(ExterMerchantCodeBean exterMerchantCodeBean) {
        // The merchant id and bom number from the code select the merchant record.
        Observable<ResponseBean<ExterMerchantInfo>> novate = getWalletApi(activity).getMerchantInfo(exterMerchantCodeBean.getMerchant_id(), exterMerchantCodeBean.getBom_no());
        convert(novate, new SimpleObserver() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showToast(e.getMessage());
                view.hideProgress();
            }

            @Override
            public void onNext(Object t) {
                super.onNext(t);
                ExterMerchantInfo exterMerchantInfo = (ExterMerchantInfo) (t);
                view.hideProgress();
                // A null payload still counts as a reply: loadData code 1 with null means no
                // merchant was found, and code 0 carries the info.
                if (exterMerchantInfo != null) {
                    view.loadData(0, exterMerchantInfo);
                } else {
                    view.loadData(1, null);
                }
            }
        });
    }

    public void payMerchant(final ExterMerchantCodeBean merchantCode, final ExterMerchantInfo exterMerchantInfo, final double payNum, final AssetItemData assetItemData, final String payWord) {
        String userId = prefs.getString("id", "");
        // The request is built only inside the callback, once the helper has produced the decoded
        // seed and password for this user id; if the callback never fires, nothing is sent.
        showSimplyPwdInputDialogForSeed(activity, view, userId, new OnDecSeedCallback() {
            @Override
            public void onDecSeed(String decSeed, String pwd) {
                // The paying address is the one WalletHelper holds at this moment, not a value
                // passed in.
                String address = WalletHelper.getInstance(mContext).getWalletAssetBean().getAddress();
                //组装参数
                ExterPaymentBody exterPaymentBody = new ExterPaymentBody(payNum, assetItemData.getAsset_code(), assetItemData.getAsset_issuer(), merchantCode.getBom_no(), address, decSeed, merchantCode.getMerchant_id(), payWord, exterMerchantInfo.getReceiver_address());
                submitPayment(merchantCode, exterPaymentBody);
            }
        });
    }

    //提交支付
    private void submitPayment(final ExterMerchantCodeBean merchantCode, ExterPaymentBody body) {
        Observable<ResponseBean<MerchantPayBean>> novate =
                getWalletApi(activity).payMerchant(body);
        view.showProgress("");
        convert(novate, new SimpleObserver() {

            @Override
            public void onNext(Object t) {
                super.onNext(t);
                MerchantPayBean payBean = (MerchantPayBean) t;
                // Balances are queried again after a successful payment, and the notice shows the
                // pay time from the response.
                WalletHelper.getInstance(activity).queryAllUserAssets();
                view.showNotice(payBean.getPay_time());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The null check lets an error that arrives after the view is gone return without
                // a crash.
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.showToast(e.getMessage());
            }
        });
    }

    // 加载用户的资产数据
    public void loadAccountAssets(boolean refresh) {
        // Errors here only show a toast and hide no progress; convert receives false as a third
        // argument, unlike the other calls in this class.
        Observable<ResponseBean<AccountAssetBean>> novate =
                getServerApi(mContext).getUserAssets(1);

        convert(novate, new SimpleObserver() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showToast(e.getMessage());
            }

            @Override
            public void onNext(Object t) {
                super.onNext(t);
                AccountAssetBean accountAssetBean = (AccountAssetBean) t;
                view.showAccountAsset(accountAssetBean);
            }
        }, false);
    }
}
