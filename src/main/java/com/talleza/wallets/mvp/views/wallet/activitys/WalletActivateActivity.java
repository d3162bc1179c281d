/*
 * Runs the wallet activation payment. It shows the activation fee from WalletHelper's charge data,
 * has the presenter fill the payment-method layout, and on submit checks authorization before
 * asking the presenter to create an order for the stored payType. startPay then hands the order
 * string either to WeChat Pay, whose reply comes back through handleIntent to onResp, or to Alipay
 * on a worker thread, whose result comes back through payHandler. Either success opens
 * ActivateResultActivity with type 1, the shown fee and payTime, then closes this screen. A link
 * in the help text opens ApplyActivateActivaty under request code 18, and a RESULT_OK from it also
 * closes this screen.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.walletlib.mvp.model.OrderBean;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.asset.WalletActivatePresenter2;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.wxapi.PayResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 激活钱包
 */

public class WalletActivateActivity extends BaseAppActivity implements IWXAPIEventHandler {

    @BindView(R.id.tv_top_title)
    TextView topName;
    @BindView(R.id.tv_top_right_save)
    TextView toprightBtn;
    @BindView(R.id.ll_charge_payment)
    LinearLayout chargeGroupChargeType;
    @BindView(R.id.activate_help)
    TextView tvActivateHelp;
    @BindView(R.id.activate_bntSubmit)
    TextView tvActivateBtnSubmit;
    @BindView(R.id.acitvate_fee)
    TextView tvActiveFee;
    WalletActivatePresenter2 presenter;
    private IWXAPI wxApi;
    /**
     * payTime is kept from startPay so that the asynchronous success paths in onResp and
     * payHandler can pass it on.
     */
    private String payTime;


    /**
     * payType is set only through setPayType; submit passes whatever value it holds, which is null
     * if it was never set.
     */
    private String payType;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_wallet_activate);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Handing over the launching intent lets a WeChat response delivered with it reach onResp;
        // later responses arrive through onNewIntent.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void initData() {
        presenter.loadPayMethods(chargeGroupChargeType);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        topName.setText(R.string.activate_account);
        toprightBtn.setText(getString(R.string.skip));
        toprightBtn.setTextColor(getResources().getColor(R.color.blue_two));
        toprightBtn.setVisibility(View.VISIBLE);
        // The fee text shown here is also the amount that both success paths pass on to the result
        // screen.
        tvActiveFee.setText(String.valueOf(WalletHelper.getInstance(this).getmChargeData().getActive_cny_amt()));
        setupHelpText();
    }

    @OnClick({R.id.activate_bntSubmit, R.id.iv_top_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.activate_bntSubmit:
                // isUserAuthorized must pass before any order is created; otherwise the click ends
                // here.
                boolean isActived = AccountUtils.isUserAuthorized(this, true);
                if (!isActived) return;
                presenter.createOrder(payType);
                break;
        }
    }


    @Override
    public void loadData(int dataType, Object data) {
    }

    @Override
    public void loadMoreData(int dataType, Object data) {
    }

    @Override
    public void loadNoData(int loadType) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 18:
                // Code 18 is the request started from the help link; only RESULT_OK from it closes
                // this screen, and any other result leaves it open.
                if (resultCode == RESULT_OK) ActivityStack.getInstance().finishCurrentActivity();
                break;
        }
    }

    //设置帮助文本
    private void setupHelpText() {
        String head = getString(R.string.activate_help_head);
        String clickable = getString(R.string.activate_helpe_clickable);
        SpannableStringBuilder lsv = new SpannableStringBuilder();
        // The clickable part follows the head text, so both spans cover head.length() up to
        // head.length() plus clickable.length(). For example, a 10-character head and a
        // 4-character link colour and link characters 10 through 13.
        lsv.append(head + clickable);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        tvActivateHelp.setMovementMethod(LinkMovementMethod.getInstance());
        int blue = getResources().getColor(R.color.blue_two);
        lsv.setSpan(new ForegroundColorSpan(blue), head.length(), head.length() + clickable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvActivateHelp.setText(lsv);
        lsv.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivateActivity.this, ApplyActivateActivaty.class);
                startActivityForResult(intent, 18);
            }
        }, head.length(), head.length() + clickable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set again after the click span is added, because the text view keeps its own
        // copy of the spans, taken when setText is called.
        tvActivateHelp.setText(lsv);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest intent before that intent is handed to
        // the WeChat API.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {

    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        // Only payment responses are handled, and any error code other than the three listed does
        // nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:
                    showToast(getString(R.string.charge_docs5));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showToast(getString(R.string.charge_docs4));
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Intent intent = new Intent(this, ActivateResultActivity.class);
                    intent.putExtra("goTransferSucceedActivityType", 1);
                    intent.putExtra("goTransferSucceedActivitySum", tvActiveFee.getText().toString());
                    intent.putExtra("goTransferSucceedActivityTime", payTime);
                    startActivity(intent);
                    ActivityStack.getInstance().finishCurrentActivity();
                    break;
            }
        }
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void startPay(String payType, final OrderBean order, final String payTime) {
        // A payType other than wx or alipay starts no payment, although payTime is still stored.
        this.payTime = payTime;
        if ("wx".equals(payType)) {
            //请求微信预订单
            LogUtils.error("pay", "getOrderInfo: \"wx\".equals(payType)");
            // If the presenter cannot parse pay_str into WeChat order fields, a toast reports it
            // and no request is sent.
            OrderBean.WxOrderInfo wxPayOrder = presenter.parseWxOrderInfo(order.getPay_str());
            if (wxPayOrder != null) {
                PayReq req = new PayReq();
                req.appId = wxPayOrder.getAppId();
                req.partnerId = wxPayOrder.getPartnerId();
                req.prepayId = wxPayOrder.getPrepayId();
                req.packageValue = wxPayOrder.getPayPackage();
                req.nonceStr = wxPayOrder.getNonceStr();
                req.timeStamp = wxPayOrder.getTimeStamp();
                req.sign = wxPayOrder.getSign();
                wxApi.sendReq(req);
            } else showToast(getString(R.string.act_wxpay_analysis_orderfailed));
        } else if ("alipay".equals(payType)) {
            //启动异步线程支付宝预订单
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on this new
                    // thread; its result map is posted to payHandler with what set to 1.
                    PayTask alipay = new PayTask(WalletActivateActivity.this);
                    Map<String, String> result = alipay.payV2(order.getPay_str(), true);
                    LogUtils.info("alipay", result.toString());
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The handler was created on the main thread, so this code runs there and can
                    // start activities and show toasts; only what 1 is handled.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only a result status equal to the string 9000 counts as success; any other
                    // status, including null, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(WalletActivateActivity.this, ActivateResultActivity.class);
                        intent.putExtra("goTransferSucceedActivityType", 1);
                        intent.putExtra("goTransferSucceedActivitySum", tvActiveFee.getText().toString());
                        intent.putExtra("goTransferSucceedActivityTime", payTime);
                        startActivity(intent);
                        ActivityStack.getInstance().finishCurrentActivity();
                    } else {
                        showToast(getString(R.string.act_wxpay_payfailed));
                    }
            }
        }
    };
}
