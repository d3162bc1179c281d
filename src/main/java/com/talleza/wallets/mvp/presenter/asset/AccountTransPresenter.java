/*
 * Drives a screen that moves one asset between a wallet account and a market account. setView
 * binds the view, takes the shared WalletHelper and subscribes to asset query messages, each of
 * which reloads both balances. setAsset records the chosen code, then fills the two balances and
 * the logo from the helper's cached lists. watchAmountInput keeps the amount current, and submit
 * checks it against the source side's balance. transferWithKeypair then gets a pay password,
 * prompting when none is cached, decrypts the stored keypair list, picks the seed and hands off to
 * transfer, which posts the request. setView must run before the other methods, because they all
 * use transView and walletHelper.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.walletlib.mvp.model.AccountTransBody;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.ChargeBean;
import com.talleza.wallets.mvp.model.logins.KeypairItem;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.model.mine.AssetTrustBean;
import com.talleza.wallets.mvp.presenter.wallet.TransferContract;
import com.talleza.wallets.mvp.views.wallet.activitys.AccountTransActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetSelectionActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.encrypt.AESCoder;
import com.talleza.wallets.util.helpers.rxbus.RxAssetQueryMessage;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class AccountTransPresenter extends BaseOperationPresenter implements TransferContract {
    private final RxAppCompatActivity activity;
    private final SettingStore store;
    private AccountTransActivity transView;
    private WalletHelper walletHelper;
    /**
     * Compared to asset codes ignoring case, in both the balance lookup and the logo lookup.
     */
    private String assetCode;
    /**
     * Written by the text watcher and read by submit, transfer and the password dialog's amount
     * label.
     */
    private double amount = 0;
    /**
     * Set only when a wallet item matches assetCode; refreshBalances does not reset it, so a match
     * from an earlier refresh stays here.
     */
    private AssetItemData walletAsset;
    private AssetItemData marketAsset;
    /**
     * Reset to 0 on each refresh and replaced by the matching item's available balance.
     */
    private double walletBalance = 0;
    private double marketBalance = 0;


    /**
     * The cast means the activity passed in must be an RxAppCompatActivity, or a
     * ClassCastException is thrown here.
     */
    public AccountTransPresenter(Activity activity, SettingStore store) {
        this.activity = (RxAppCompatActivity) activity;
        this.store = store;
    }

    /**
     * 刷新两个区的余额
     */
    private void refreshBalances() {
        // Resetting first means a code missing from a list shows 0 rather than the previous
        // asset's balance.
        walletBalance = 0;
        marketBalance = 0;

        if (!TextUtils.isEmpty(assetCode)) {
            if (walletHelper.getWalletAssetBean() != null && walletHelper.getWalletAssetBean().getAssets() != null) {
                for (AssetItemData item : walletHelper.getWalletAssetBean().getAssets()) {
                    // Case-insensitive, so "usd" matches "USD"; the break keeps the first match in
                    // list order.
                    if (item.getAsset_code().toUpperCase().equals(assetCode.toUpperCase())) {
                        walletAsset = item;
                        walletBalance = item.getAvailable_balance();
                        break;
                    }
                }
            }
            if (walletHelper.getMarketAssetBean() != null && walletHelper.getMarketAssetBean().getAssets() != null) {
                for (AssetItemData item : walletHelper.getMarketAssetBean().getAssets()) {
                    if (item.getAsset_code().toUpperCase().equals(assetCode.toUpperCase())) {
                        marketAsset = item;
                        marketBalance = item.getAvailable_balance();
                        break;
                    }
                }
            }
        }

        // Index 0 feeds the wallet side and 1 the market side; both are pushed even when assetCode
        // is empty, showing 0 and 0.
        transView.loadData(0, walletBalance);
        transView.loadData(1, marketBalance);
    }

    /**
     * Keeps amount in step with the field. Empty text gives 0. Text that is not a number, such as
     * a lone ".", also gives 0.
     */
    public void watchAmountInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        amount = Double.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                } else {
                    amount = 0;
                }
                // Any edit clears the blocked state that submit shows with setLoading(true).
                transView.setLoading(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setView(BaseView view) {
        this.transView = (AccountTransActivity) view;
        // Every balance, asset list, fee and password lookup below goes through this shared helper
        // instance.
        walletHelper = WalletHelper.getInstance(activity);

        // The handler shows the error text when the message carries one, refreshes balances when
        // it carries the asset bean, and otherwise shows the login error string.
        RxBusHelper.getInstance().subscribe(activity, RxAssetQueryMessage.class, new Consumer() {
            public void handleMessage(RxAssetQueryMessage message) throws Exception {
                if (message.getE() != null) {
                    transView.showToast(String.valueOf(message.getE()));
                } else {
                    if (message.getAllUserAssetsBean() != null) {
                        refreshBalances();
                    } else {
                        transView.showToast(activity.getString(R.string.assest_error_to_login));
                    }
                }
            }

            @Override
            public void accept(Object o) throws Exception {
                // The cast expects every delivered object to be an RxAssetQueryMessage.
                handleMessage((RxAssetQueryMessage) o);
            }
        });
    }

    public void setAsset(String assetCode, ImageView iv) {
        // Stored before the two calls below, since both read it.
        this.assetCode = assetCode;
        refreshBalances();
        loadAssetLogo(iv);
    }

    /**
     * No break in the loop, so with duplicate codes the last matching trust bean's logo wins; an
     * empty code or a missing trust list leaves the logo as "".
     */
    private void loadAssetLogo(ImageView iv) {
        String logo = "";
        if (!TextUtils.isEmpty(assetCode)) {
            List<AssetTrustBean> assetTrustBeans = walletHelper.getAssetTrustBeans();
            if (assetTrustBeans != null) {
                for (AssetTrustBean atb : assetTrustBeans) {
                    if (atb.getCode().toUpperCase().equals(assetCode.toUpperCase())) {
                        logo = atb.getLogo();
                    }
                }
            } else {
                //重新查询
                walletHelper.queryAssets();
            }
        }

        // Runs even when the logo is empty, so the image view is reloaded on every asset change.
        ImageLoader
                .with(iv)
                .load(logo)
                .into(iv);
    }

    /**
     * 出发转账交易
     */
    public void submit(String fromSeed, boolean walletToMarket, String comment) {
        // Blocks an amount above the balance of the account the funds leave. The blocked state is
        // shown through setLoading(true). The fromSeed argument is not used; the seed is read
        // again from the keypair store.
        if (amount > (walletToMarket ? walletBalance : marketBalance)) {
            // Example: amount 5, walletToMarket true, walletBalance 3 gives 5 > 3, so nothing is
            // sent.
            transView.setLoading(true);
            return;
        }

        //需要重新获取私钥
        transferWithKeypair(walletToMarket, comment);
    }




    /**
     * 转账
     */
    private void transfer(String fromSeed, boolean walletToMarket, AssetItemData asset, String comment) {
        // The amount is read from the field at send time, not at the moment submit was called.
        AccountTransBody body = new AccountTransBody();
        body.setAmount(amount);
        body.setAsset_code(assetCode);
        body.setAsset_issuer(asset.getAsset_issuer());
        body.setComment(comment);
        body.setFrom_seed(fromSeed);
        // The direction is sent as one of these two fixed strings.
        body.setTransfer_type(walletToMarket ? "wallet-to-market" : "market-to-wallet");

        io.reactivex.Observable<ResponseBean<Object>> observable = getServerApi(activity).transferAccount(body);
        transView.showProgress(activity.getString(R.string.upload_info));
        convert(observable, new SimpleObserver<Object>() {
            @Override
            public void onNext(Object s) {
                super.onNext(s);
                transView.hideProgress();
                transView.showToast(activity.getString(R.string.account_trans_success));
                // After a success the helper is asked to query all user assets again.
                walletHelper.queryAllUserAssets();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                transView.hideProgress();
                // The toast joins the failure text and the exception message with a full-width
                // colon.
                transView.showToast(activity.getString(R.string.account_trans_faile) + "：" + e.getMessage());
            }
        });
    }

    /**
     * 授权后需要使用私钥
     */
    private void transferWithKeypair(boolean walletToMarket, String comment) {
        // The pay password is cached in the helper; when it is empty the dialog stores one and
        // calls this method again, so the second pass goes on to decrypt.
        String pwd = walletHelper.getPayPwd();
        if (TextUtils.isEmpty(pwd)) {
            showPayPwdDialog(walletToMarket, comment);
            return;
        }

        //使用本地密码进行解密
        List<KeypairItem> keypairs = null;
        try {
            // The user id defaults to "0" when the store has none.
            String user_id = store.getString("id", "0");
            // Any failure in reading, decrypting or parsing, including a missing keypair record,
            // lands in the catch below and stops the transfer.
            String decrypted = AESCoder.decrypt(KeyPairDao.queryByUserId(user_id).getKeypair(), pwd);

            com.google.gson.Gson gson = new com.google.gson.Gson();
            keypairs = gson.fromJson(decrypted, new com.google.gson.reflect.TypeToken<List<KeypairItem>>() {
            }.getType());
        } catch (Exception e) {
            transView.hideProgress();
            AccountUtils.errorKeyPairData(activity);
            return;
        }

        // Gson can return null, for example when the decrypted text is the JSON literal null.
        if (keypairs == null) {
            transView.hideProgress();
            transView.showToast(activity.getResources().getString(R.string.keypair_empty_toast1));
            return;
        }

        String fromSeed = "";
        // The keypair type is 1 for wallet-to-market and 2 otherwise; the last item of that type
        // wins, and if none matches fromSeed stays "".
        int keyType = walletToMarket ? 1 : 2;
        for (KeypairItem item : keypairs) {
            if (item.getType() == keyType) {
                fromSeed = item.getSeed();
            }
        }

        // The source-side asset comes from an earlier refreshBalances; it is null if no balance
        // lookup has ever matched.
        AssetItemData assetItemData = walletToMarket ? walletAsset : marketAsset;

        if (assetItemData == null) {
            transView.hideProgress();
            transView.showToast(activity.getString(R.string.date_error_empty_asset));
            return;
        }

        //调用转账
        transfer(fromSeed, walletToMarket, assetItemData, comment);
    }

    /**
     * 显示编辑密码框
     */
    private void showPayPwdDialog(boolean walletToMarket, String comment) {
        // The hint is built only when charge data is cached, as the submit hint text followed by
        // the fee and the native asset; otherwise it is empty.
        ChargeBean chargeBean = walletHelper.getmChargeData();

        String hint = "";
        if (chargeBean != null) {
            hint = String.format("%s%s%s", activity.getString(R.string.submit_hint), chargeBean.getTransaction_fee(), chargeBean.getNative_asset());
        }

        // Here the user id defaults to "-1"; the callback ignores the result code, caches the
        // password and retries the transfer; closing the dialog does nothing.
        showPwdInputDialog(activity, store.getString("id", "-1"), activity.getString(R.string.trans_money), String.valueOf(amount), assetCode, hint, new CheckPayPwdCallBack() {
            @Override
            public void checkResult(int result, String password) {
                walletHelper.setPayPwd(password);
                transferWithKeypair(walletToMarket, comment);
            }

            @Override
            public void closeDialog() {

            }
        });
    }

    /**
     * 打开选着资产的页面
     */
    public void openAssetSelection(boolean walletToMarket) {
        // Both lists must be loaded, even though only the source side's list is passed on.
        if (walletHelper.getWalletAssetBean() == null ||
                walletHelper.getMarketAssetBean() == null) {
            transView.showToast(activity.getResources().getString(R.string.date_error_empty_asset));
            return;
        }
        Intent intent = new Intent(activity, AssetSelectionActivity.class);
        intent.putExtra("extra_selected_code", assetCode);
        // The raw cast requires getAssets to return an ArrayList, because the extras API takes an
        // ArrayList of parcelables.
        intent.putParcelableArrayListExtra("extra_assets", (ArrayList) (walletToMarket ? walletHelper.getWalletAssetBean() : walletHelper.getMarketAssetBean()).getAssets());
        // Request code 1 is the code the result comes back with.
        activity.startActivityForResult(intent, 1);
    }


    @Override
    public void detachView() {
        // Ends the bus subscription made in setView.
        RxBusHelper.getInstance().unSubcribe();
    }
}
