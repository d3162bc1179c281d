/*
 * Shows a payment confirmation screen for a merchant trade and lets the user pay from the wallet
 * balance or through Alipay, then sends the outcome back to whoever opened it. initViewRx binds
 * the views and reads the fromSDK flag. initDataRx builds the pay URL from the intent, and
 * parsePayUrl turns its query into paramMap, gives it to the presenter and calls refreshData. The
 * presenter's replies arrive through showInfo (trade details), showAddress (balance success),
 * showPhone (failure text), showName (Alipay order string) and showError. initDataRx reads
 * fromSdk, aliPayLayout and aliPayLine, which only initViewRx sets, so it depends on initViewRx
 * running first.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.AssetAdapter;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.logins.KeypairItem;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.model.shopstore.TradeNoData;
import com.talleza.wallets.mvp.presenter.stroes.PaySuccessActivity;
import com.talleza.wallets.mvp.presenter.stroes.store.PayPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.AdvanceSaleActivity;
import com.talleza.wallets.mvp.views.megastore.TextResultView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.PayMerchantSuccessedActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.encrypt.AESCoder;
import com.talleza.wallets.util.webexpand.WebExpandHelper;
import com.talleza.wallets.wxapi.PayResult;
import com.mylhyl.circledialog.CircleDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付确认
 */
public class PayConfirmActivity extends CustomActivity implements TextResultView {
    private TextView remarkView, merchantView;
    private RecyclerView listView;
    private TradeNoData tradeNoData;
    /**
     * paramMap holds the key/value pairs parsed from the pay URL. payMap is created once and
     * reused for every Alipay order request.
     */
    private Map<String, String> paramMap, payMap;
    /**
     * outTradeNo and subject are set by parsePayUrl only when the URL has those keys, otherwise
     * they stay null; amount comes straight from the "amount" intent extra.
     */
    private String outTradeNo, subject, amount;

    /**
     * Set from the "fromSDK" extra in initViewRx; when true, outcomes are returned with setResult
     * instead of opening other screens.
     */
    private boolean fromSdk = false;

    /**
     * 1 means balance and 2 means Alipay; clickBalance and clickAliPay switch it, clickPay reads
     * it.
     */
    private int payType = 1;
    private CheckBox balanceCheck, aliPayCheck;
    private RelativeLayout aliPayLayout;
    private View aliPayLine;

    /**
     * With a non-empty "fromType" extra the screen simply closes, first opening the advance-sale
     * order list only when "jump" is true and fromType is "advance_sale". Otherwise, in SDK mode
     * it reports cancellation before closing.
     */
    final void exitPay() {
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("fromType"))) {
            if (getIntent().getBooleanExtra("jump", false) && "advance_sale".equals(getIntent().getStringExtra("fromType"))) {
                if ("advance_sale".equals(getIntent().getStringExtra("fromType"))) {
                    // Opens the advance-sale order list on page 1 with the refresh flag so that
                    // list reloads.
                    Intent orderIntent = new Intent(PayConfirmActivity.this, AdvanceSaleActivity.class);
                    orderIntent.putExtra("refresh", true);
                    orderIntent.putExtra(AdvanceSaleActivity.extraOrdersActivity, true);
                    orderIntent.putExtra("page_index",1);
                    PayConfirmActivity.this.startActivity(orderIntent);
                }
            }
            PayConfirmActivity.this.finish();
            return;
        }
        if (fromSdk) {
            // Cancellation reaches the calling activity through setResult; web callers also get
            // code 401.
            setResult(Activity.RESULT_CANCELED);
            if (getIntent().getBooleanExtra("web_callback", false)) {
                WebExpandHelper.getInstance().onPayResult(401, "取消支付");
            }
            PayConfirmActivity.this.finish();
            return;
        }
        PayConfirmActivity.this.finish();
    }

    /**
     * 余额支付
     */
    private void payWithBalance() {
        // A balance payment needs the cached asset bean; when it is null, the toast depends on
        // whether an asset query is still running.
        AccountAssetBean accountAssetBean = WalletHelper.getInstance(PayConfirmActivity.this).getWalletAssetBean();
        if (null == accountAssetBean) {
            showToast(WalletHelper.getInstance(PayConfirmActivity.this).isQueryingUserAssets() ? getString(R.string.toast_waiting_for_loading_asset) : getString(R.string.store_noasset_unpay));
            return;
        }
        List<AssetItemData> assets = accountAssetBean.getAssets();
        // An empty asset list is treated the same as having no assets.
        if (null == assets || assets.size() == 0) {
            showToast(getString(R.string.store_noasset_unpay));
            return;
        }
        final SettingStore settings = new SettingStore(this);
        // Asks for the payment password (dialog mode 5, with the stored user id). The payment
        // itself only starts from checkResult.
        mPresenter.showPayPwdInputDialog(PayConfirmActivity.this, 5, new BaseOperationPresenter.CheckPayPwdCallBack() {
            @Override
            public void closeDialog() {

            }

            @Override
            public void checkResult(int type, String payPwd) {
                // Only result type 1 goes on to pay; any other type does nothing.
                if (1 == type) {
                    try {
                        String id = settings.getString("id", "0");
                        UserKeypairInfo keyPairWhereLoginID = KeyPairDao.queryByUserId(id);
                        if (keyPairWhereLoginID == null) {
                            AccountUtils.errorKeyPairData(PayConfirmActivity.this);
                            return;
                        }
                        // The stored key pair JSON is AES-decrypted with the entered password; any
                        // exception from a wrong password or bad data falls into the catch below.
                        String keypair = AESCoder.decrypt(keyPairWhereLoginID.getKeypair(),payPwd);
                        Gson gson = new Gson();

                        List<KeypairItem> list = gson.fromJson(keypair, new TypeToken<List<KeypairItem>>() {
                        }.getType());
                        if (list == null) {
                            showToast(getString(R.string.asset_trust_toast2));
                            return;
                        }
                        if (list.size() == 0) {
                            showToast(getString(R.string.asset_trust_toast2));
                            return;
                        }
                        // 取最后一个类型为 1 的密钥对
                        KeypairItem currentKeypair = null;
                        for (KeypairItem it : list
                        ) {
                            if (it.getType() == 1) {
                                currentKeypair = it;
                            }
                        }
                        Map<String, String> params = new HashMap<>();
                        // If no item has type 1, the address and seed are left out of the request.
                        if (null != currentKeypair) {
                            params.put("from_wallet_address", currentKeypair.getAddress());
                            params.put("seed", currentKeypair.getSeed());
                        }
                        params.put("user_id", id);
                        // partner_id and trade_no come from the trade stored by showTradeNo;
                        // app_id comes from the parsed URL.
                        params.put("partner_id", tradeNoData.getPartner_id());
                        params.put("trade_no", tradeNoData.getTrade_no());
                        params.put("app_id", paramMap.get("app_id"));
                        // The progress indicator stays up until showAddress, showPhone or
                        // showError hides it.
                        showProgress("");
                        ((PayPresenter) mPresenter).payByBalance(params);
                    } catch (Exception e) {
                        // Every exception here, including a decryption failure, is reported as bad
                        // key pair data.
                        AccountUtils.errorKeyPairData(PayConfirmActivity.this);
                    }
                }
            }
        }, settings.getString("id", "-1"), "", "");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pay_confirm;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new PayPresenter(this);
    }

    @Override
    protected void initDataRx() {
        // Starts loading assets early when none are cached, so payWithBalance can find them later.
        if (null == WalletHelper.getInstance(this).getWalletAssetBean()) {
            WalletHelper.getInstance(this).queryAllUserAssets();
        }
        String url = getIntent().getStringExtra("payUrl");
        String param = getIntent().getStringExtra("param");
        // A non-empty "param" extra takes precedence over "payUrl".
        url = TextUtils.isEmpty(param) ? url : param;
        amount = getIntent().getStringExtra("amount");
        if (fromSdk) {
            // SDK callers pass only a query string, so the configured pay URL and a "?" are put in
            // front of it before parsing.
            url = AppConfig.getPayUrl(this) + "?" + url;
        }
        showProgress("");
        parsePayUrl(url);

        // 0 hides the Alipay row and its divider, 1 shows them, and 2 or any other value leaves
        // the layout as it is.
        int showAliPay = getIntent().getIntExtra("isShowAliPay", 2);
        switch (showAliPay) {
            case 0:
                aliPayLayout.setVisibility(View.GONE);
                aliPayLine.setVisibility(View.GONE);
                break;
            case 1:
                aliPayLayout.setVisibility(View.VISIBLE);
                aliPayLine.setVisibility(View.VISIBLE);
                break;
            case 2:
            default:
                break;
        }
    }

    @Override
    protected void initViewRx() {
        remarkView = (TextView) findViewById(R.id.tv_payConfirm_remark);
        merchantView = (TextView) findViewById(R.id.tv_payConfirm_merchant);
        listView = (RecyclerView) findViewById(R.id.rv_payConfirm_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Read here because initDataRx and all result handlers branch on it.
        fromSdk = getIntent().getBooleanExtra("fromSDK", false);
        balanceCheck = (CheckBox) findViewById(R.id.cb_payConfirm_balance);
        aliPayCheck = (CheckBox) findViewById(R.id.cb_payConfirm_aliPay);
        aliPayLine = (findViewById(R.id.view_payConfirm_line));
        aliPayLayout = (RelativeLayout) findViewById(R.id.rl_payConfirm_aliPay);

        // clickPay puts the same four keys on every click, so each new request overwrites the
        // previous values.
        payMap = new HashMap<>();
    }

    public void onBack(View view) {
        // The dialog cannot be dismissed by touching outside or by cancel, so the user has to
        // choose; only the positive button calls exitPay.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setText(getString(R.string.pay_cancel_hint))
                .setNegative(getString(R.string.dialog_btn_cancel),null)
                .setPositive(getString(R.string.dialog_btn_sure),new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitPay();
                    }
                })
                .setNegative(getString(R.string.dialog_btn_cancel),null)
                .show(getSupportFragmentManager());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        /**
         * 判断是否是返回键
         */
        if (keyCode == event.KEYCODE_BACK) {
            // The back key opens the confirmation dialog instead of closing the screen; returning
            // true consumes the event.
            onBack(null);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void showError(Throwable e) {
        // In SDK mode a load or pay error returns result code -100. Otherwise, when "jump" is set,
        // it opens the advance-sale list or MyOrderListActivity on tab 1. The screen always
        // closes.
        hideProgress();
        showToast(e.getMessage());
        if (fromSdk) {
            setResult(-100);
            finish();
        } else {
            if (getIntent().getBooleanExtra("jump", false)) {
                Intent orderIntent;
                if ("advance_sale".equals(getIntent().getStringExtra("fromType"))) {
                    orderIntent = new Intent(this, AdvanceSaleActivity.class);
                    orderIntent.putExtra(AdvanceSaleActivity.extraOrdersActivity, true);
                    orderIntent.putExtra("page_index",1);
                    orderIntent.putExtra("refresh",true);
                } else {
                    orderIntent = new Intent(this, MyOrderListActivity.class);
                    orderIntent.putExtra("currentItem", 1);
                }
                startActivity(orderIntent);
            }
            finish();
        }
    }

    @Override
    protected void showInfo(Object o) {
        // The presenter's loaded result is expected to be a TradeNoData.
        showTradeNo((TradeNoData) o);
    }

    protected void showTradeNo(TradeNoData tradeNoData) {
        hideProgress();
        // The field is stored even when it is null, but only a non-null trade fills the amount
        // list, the merchant name and the subject.
        this.tradeNoData = tradeNoData;
        if (tradeNoData != null) {
            AssetAdapter assetAdapter = new AssetAdapter(tradeNoData.getTotal_amount());
            listView.setAdapter(assetAdapter);
            merchantView.setText(tradeNoData.getMerchant_name());
            remarkView.setText(tradeNoData.getSubject());
        }
    }

    @Override
    public void showAddress(String message) {
        // Called on balance success, where message is the return URL. SDK callers get RESULT_OK
        // with return_url (plus code 200 for web callers). PC payments open the merchant success
        // screen. Anything else opens PaySuccessActivity.
        showToast("支付成功");
        hideProgress();
        if (fromSdk) {
            Intent data = new Intent();
            data.putExtra("return_url", message);
            setResult(Activity.RESULT_OK, data);
            if (getIntent().getBooleanExtra("web_callback", false)) {
                WebExpandHelper.getInstance().onPayResult(200, "success");
            }
            finish();
            return;
        } else if (getIntent().getBooleanExtra("fromPC", false)) {
            Intent intent = new Intent(this, PayMerchantSuccessedActivity.class);
            intent.putExtra("merchant_name", tradeNoData.getMerchant_name());
            // The asset code and total amount come from the parsed pay URL, not from the loaded
            // trade.
            intent.putExtra("pay_code", paramMap.get("asset_code"));
            intent.putExtra("pay_amount", paramMap.get("total_amount"));
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, PaySuccessActivity.class);
            if (null != getIntent())
                intent.putExtra("fromType", getIntent().getStringExtra("fromType"));
            startActivity(intent);
            // Posts code 6001 with value 2 through OperaController after a non-SDK, non-PC
            // success.
            OperaController.getInstance().doPost(6001, 2);
        }
        finish();
    }

    @Override
    public void showPhone(String message) {
        // On payment failure, SDK callers get -100 with errorMsg (and code 400 for web callers).
        // Otherwise only a toast is shown and the screen stays open so the user can try again.
        hideProgress();
        showToast(message);
        if (fromSdk) {
            Intent data = new Intent();
            data.putExtra("errorMsg", message);
            setResult(-100, data);
            if (getIntent().getBooleanExtra("web_callback", false)) {
                WebExpandHelper.getInstance().onPayResult(400, message);
            }
            finish();
        }
    }

    @Override
    public void showName(final String orderInfo) {
        Log.e("========", "====" + orderInfo);
        // PayTask.payV2 blocks until Alipay finishes, so it runs on a new thread and its result
        // map goes back through payHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayConfirmActivity.this);
                // The second argument asks the Alipay SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // On success it takes the same route as the last branch of showAddress:
                        // PaySuccessActivity with fromType, then the 6001 post.
                        Intent intent = new Intent();
                        intent.setClass(PayConfirmActivity.this, PaySuccessActivity.class);
                        if (null != getIntent())
                            intent.putExtra("fromType", getIntent().getStringExtra("fromType"));
                        PayConfirmActivity.this.startActivity(intent);
                        OperaController.getInstance().doPost(6001, 2);
                        PayConfirmActivity.this.finish();
                    } else {
                        // Any status other than 9000, including user cancellation, only shows a
                        // toast.
                        showToast(getString(R.string.act_wxpay_payfailed));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void clickAliPay(View view) {
        // The two checkboxes act as a radio pair kept in step with payType.
        payType = 2;
        balanceCheck.setChecked(false);
        aliPayCheck.setChecked(true);
    }

    public void clickBalance(View view) {
        payType = 1;
        balanceCheck.setChecked(true);
        aliPayCheck.setChecked(false);
    }

    public void clickPay(View view) {
        // Balance pays directly, while Alipay first requests an order from the presenter. showName
        // is the method that hands an order string to the Alipay SDK.
        if (payType == 1) {
            payWithBalance();
        } else if (payType == 2) {
            payMap.put("type", "alipay");
            payMap.put("amount", amount);
            payMap.put("store_order_sn", outTradeNo);
            payMap.put("subject", subject);
            ((PayPresenter) mPresenter).requestAliPayOrder(payMap);
        }
    }

    /**
     * The message tag that showName sends and payHandler matches.
     */
    private static final int PAY_FLAG = 1;
    /**
     * Example: "host/pay?out_trade_no=A1&subject=Tea&app_id=7" gives paramMap {out_trade_no=A1,
     * subject=Tea, app_id=7}, outTradeNo "A1" and subject "Tea". Because decoding happens before
     * splitting, an encoded "&" or "=" inside a value acts as a separator.
     */
    private void parsePayUrl(String payUrl) {
        String urlHead = "", urlParam = "";
        try {
            urlHead = URLDecoder.decode(payUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            return;
        }
        String[] urlValues = urlHead.split("\\?");
        // Only the text between the first and the second "?" is parsed. A string with no "?" is
        // treated as the query itself.
        if (1 < urlValues.length) {
            urlParam = urlValues[1];
        } else {
            urlParam = urlHead;
        }
        Map<String, String> map = new HashMap<>();

        String[] params = urlParam.split("&");
        for (String it : params) {
            // Pieces without "=" are skipped. The split happens at the first "=", so a value may
            // contain "=". A repeated key keeps its last value.
            if (TextUtils.isEmpty(it) || !it.contains("=")) continue;
            int index = it.indexOf("=");
            String key = it.substring(0, index);
            String value = it.substring(index + 1);
            map.put(key, value);
            if (TextUtils.equals(key, "out_trade_no")) {
                outTradeNo = value;
            }
            if (TextUtils.equals(key, "subject")) {
                subject = value;
            }
        }
        paramMap = map;
        ((PayPresenter) mPresenter).setParams(map);
        refreshData();
    }
}
