/*
 * Cancels a market offer once the user confirms with a pay password. cancel opens the password
 * dialog; its callback decrypts the wallet seed and passes it to submitCancel. submitCancel builds
 * the removal request from the stored key pair and the offer, and sends it through removeOffers.
 * On success, onCancelSucceeded returns the offer to the caller as the result and closes the
 * screen. attachView must run before a response arrives, because the result handlers use view.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;
import android.content.Intent;

import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.walletlib.mvp.model.TransferSucceedBean;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.market.MarketDeleteOfferBean;
import com.talleza.wallets.mvp.model.market.Offer;
import com.talleza.wallets.mvp.presenter.market2.OfferPresenter;
import com.talleza.wallets.mvp.views.market.activity.OrderDetailActivity;
import com.talleza.wallets.util.AccountUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

public class OfferCancelPresenter extends BaseOperationPresenter implements OfferPresenter{

    /**
     * Stays null until attachView runs, which casts the given view to OrderDetailActivity.
     */
    private OrderDetailActivity view;

    private final SettingStore accountBusiness;

    private final RxAppCompatActivity activity;

    private void submitCancel(String seed, Offer offer) {
        MarketDeleteOfferBean bodyBean = new MarketDeleteOfferBean();
        bodyBean.setOffer_id(offer.getId());
        // The key pair is found through the "id" setting. If no record matches, an error is shown
        // and no request is sent.
        UserKeypairInfo keyPair = KeyPairDao.findById(accountBusiness.getString("id", ""));
        if (keyPair == null) {
            //未找到账户,提示错误。
            AccountUtils.errorKeyPairData(activity);
            return;
        }
        bodyBean.setAddress(keyPair.getWalletAddress());
        bodyBean.setSeed(seed);
        bodyBean.setBuying_code(offer.getBuying().getAsset_code());
        bodyBean.setBuying_amount(offer.getAmount());
        bodyBean.setBuying_issuer(offer.getBuying().getAsset_issuer());
        bodyBean.setSelling_code(offer.getSelling().getAsset_code());
        // The selling amount is price times amount, so price 2.5 and amount 4 give 10. The buying
        // amount is the plain offer amount.
        bodyBean.setSelling_amount(offer.getPrice() * offer.getAmount());
        bodyBean.setSelling_issuer(offer.getSelling().getAsset_issuer());
        Observable<ResponseBean<TransferSucceedBean>> api = getServerApi(activity).removeOffers(bodyBean);
        convert(api, new SimpleObserver<TransferSucceedBean>() {
            @Override
            public void onNext(TransferSucceedBean bean) {
                super.onNext(bean);
                onCancelSucceeded(offer);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // An error whose message equals this string resource is handled like a successful
                // cancel. Any other error shows its message in a toast.
                if (activity.getString(R.string.base_text_data1).equals(throwable.getMessage())) {
                    // 收到此提示时，按照取消成功处理
                    onCancelSucceeded(offer);
                } else {
                    view.showToast("撤销失败:" + throwable.getMessage());
                }
            }
        });
    }

    private void requestPayPassword(Offer offer) {
        // This reads the same "id" setting as the seed decryption below, but the fallback here is
        // "-1" and there it is "0".
        final String keyStoreId = accountBusiness.getString("id", "-1");
        showPayPwdInputDialog(activity, 1, new CheckPayPwdCallBack() {
            @Override
            public void checkResult(int isCheck, String payPwd) {
                //构造Body参数并发起请求
                try {
                    String seed = AccountUtils.decrySeed(accountBusiness.getString("id", "0"), payPwd, 2);
                    submitCancel(seed, offer);
                } catch (Exception e) {
                    AccountUtils.errorKeyPairData(activity);
                }
            }

            @Override
            public void closeDialog() {

            }
        }, keyStoreId);
    }

    public OfferCancelPresenter(SettingStore accountBusiness, Activity activity) {
        this.accountBusiness = accountBusiness;
        // The cast fails at construction if the activity is not an RxAppCompatActivity.
        this.activity = (RxAppCompatActivity) activity;
    }

    @Override
    public void detachView() {

    }

    public void attachView(BaseView view) {
        this.view = (OrderDetailActivity) view;
    }

    public void cancel(Offer t) {
        requestPayPassword(t);
    }

    private void onCancelSucceeded(Offer offer) {
        view.showToast("挂单取消成功");
        Intent data=new Intent();
        // The canceled offer goes back under "cancel_offer" with RESULT_OK, so the calling screen
        // can update its list.
        data.putExtra("cancel_offer", offer);
        activity.setResult(Activity.RESULT_OK, data);
        ActivityStack.getInstance().finishCurrentActivity();
    }
}
