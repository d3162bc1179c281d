package com.talleza.wallets.mvp.presenter.bank.impl;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.bank.CashLogsItemBean;
import com.talleza.wallets.mvp.model.bank.UserBankBindData;
import com.talleza.wallets.mvp.model.bank.WithdrawalSubmitBean;
import com.talleza.wallets.mvp.model.logins.KeypairItem;
import com.talleza.wallets.mvp.presenter.bank.WithdrawPresenter;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.encrypt.AESCoder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

public class CashPresenterImpl extends BaseOperationPresenter implements WithdrawPresenter {

    private final SettingStore cache;
    PagingView view;
    final RxAppCompatActivity activity;

    public CashPresenterImpl(Activity activity, SettingStore cache) {
        this.activity = (RxAppCompatActivity) activity;
        this.cache = cache;
    }

    public void withdraw(final double amount, final UserBankBindData bankData) {
        final String userId = cache.getString("id", "0");

        showPayPwdInputDialog(activity, 4, new CheckPayPwdCallBack() {
            @Override
            public void checkResult(int type, String payPwd) {
                try {
                    UserKeypairInfo dataBean = KeyPairDao.findByUserId(userId);
                    if (null == dataBean) {
                        AccountUtils.errorKeyPairData(activity);
                        return;
                    }
                    // the stored keypairs are encrypted with the pay password
                    String keypair = AESCoder.decrypt(dataBean.getKeypair(), payPwd);
                    Type types = new TypeToken<List<KeypairItem>>() {
                    }.getType();
                    List<KeypairItem> data = new Gson().fromJson(keypair, types);
                    WithdrawalSubmitBean submitBean = new WithdrawalSubmitBean();
                    submitBean.setAmount(amount);
                    submitBean.setAsset_code("CNY");
                    submitBean.setChannel(bankData.getCode());
                    submitBean.setChannel_account(bankData.getCard_num());
                    submitBean.setChannel_name(bankData.getName());
                    submitBean.setUser_id(Integer.parseInt(userId));
                    submitBean.setChannel_account_name(bankData.getAccount_name());
                    KeypairItem item = null;
                    for (KeypairItem keypairItem : data) {
                        if (keypairItem.getType() == 1) {
                            item = keypairItem;
                            break;
                        }
                    }
                    if (null != item) {
                        submitBean.setUser_wallet_address(item.getAddress());
                        submitBean.setUser_wallet_seed(item.getSeed());
                    }
                    Observable request = getServerApi(activity).applyWithdrawal(submitBean);
                    view.showProgress(activity.getString(R.string.payee_cash_text8));

                    convert(request, new SimpleObserver() {
                        public void onWithdrawResult(CashLogsItemBean data) {
                            view.hideProgress();
                            view.loadData(1, data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.hideProgress();
                            view.showToast(e.getMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            onWithdrawResult((CashLogsItemBean) o);
                        }
                    });
                } catch (Exception e) {
                    view.hideProgress();
                    AccountUtils.errorKeyPairData(activity);
                }
            }

            @Override
            public void closeDialog() {

            }
        }, userId, "CNY", (String) StringUtils.calculateScaled(-1, 2, 2, new BigDecimal(amount)));
    }

    public void loadBankCards(LinearLayout layout) {
        String id = cache.getString("id", "0");
        Observable request = getServerApi(activity).getUserBanks(id);
        convert(request, new BankCardsObserver(this, layout));
    }

    public void setView(BaseView view) {
        this.view = (PagingView) view;
    }

    @Override
    public void detachView() {
    }
}
