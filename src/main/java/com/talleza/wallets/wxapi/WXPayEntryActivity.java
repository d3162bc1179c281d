/*
 * Runs either a wallet top-up or an activation payment, chosen by an int intent extra, and sends
 * the resulting order to WeChat, Alipay or a router jump. The presenter puts pay-method views into
 * llPayment and reports the user's pick through selectPayMethod. A submit click asks the presenter
 * to charge, and the presenter calls back getOrderInfo with the order and a time. WeChat results
 * come back through onResp after handleIntent, which runs in initContentView and in onNewIntent.
 * Alipay runs on a worker thread and posts its result map to mHandler. Both success paths open a
 * result screen with the amount and the saved time, then finish this activity.
 */
package com.talleza.wallets.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.walletlib.mvp.model.OrderBean;
import com.talleza.walletlib.mvp.model.PayMethodBean;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.asset.ChargePresenter;
import com.talleza.wallets.mvp.views.wallet.PayMethodView;
import com.talleza.wallets.mvp.views.wallet.activitys.ActivateResultActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ApplyActivateActivaty;
import com.talleza.wallets.mvp.views.wallet.activitys.TransferSucceedActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.AccountValidatorUtil;
import com.talleza.wallets.util.RouterUtil;
import com.talleza.wallets.util.assest.WalletHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WXPayEntryActivity extends BaseActivity implements PayMethodView,IWXAPIEventHandler{

	/**
	 * Intent extra key whose int value picks top-up or activation mode; when the extra is absent,
	 * the mode is top-up.
	 */
	public static String EXTRA_INTENT_TYPE = "extra_intent_type";
	public static int INTENT_TYPE_TOP_UP = 1;
	public static int INTENT_TYPE_ACTIVE = 2;

	/**
	 * Message.what tag for Alipay results posted from the pay thread to mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;

	private IWXAPI api;

	TextView tvTopRightBtn;
	TextView tvTitle;
	LinearLayout llAmount;
	LinearLayout llActive;
	TextView tvActiveAmount;
	TextView tvActiveHelp;
	TextView tvSubmit;
	EditText etAmount;
	LinearLayout llPayment;

	ChargePresenter mPresenter;

	/**
	 * Decides which amount field is sent and read back, and whether ActivateResultActivity or
	 * TransferSucceedActivity opens on success.
	 */
	private int mIntentType = INTENT_TYPE_TOP_UP;
	/**
	 * Set only by selectPayMethod; submit does nothing while it is still null.
	 */
	private PayMethodBean mPayType;
	/**
	 * Time handed over with the order in getOrderInfo, kept so both success paths can pass it to
	 * the result screen.
	 */
	private String mTime;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// Only result status "9000" leads to the result screen; every other status shows
				// the failure toast.
				if (TextUtils.equals(resultStatus, "9000")) {
					//充值成功或者激活成功
					if(mIntentType == INTENT_TYPE_ACTIVE){
						// In activation mode, wallet assets are queried again before the result
						// screen opens.
						WalletHelper.getInstance(WXPayEntryActivity.this).queryAllUserAssets();
					}
					Intent intent = new Intent(WXPayEntryActivity.this, mIntentType == INTENT_TYPE_ACTIVE ? ActivateResultActivity.class
							:TransferSucceedActivity.class);
					intent.putExtra("goTransferSucceedActivityType", 1);
					// The amount comes from the field in use: the fixed activation amount, or the
					// typed top-up amount.
					intent.putExtra("goTransferSucceedActivitySum", mIntentType==INTENT_TYPE_ACTIVE?tvActiveAmount.getText().toString():etAmount.getText().toString());
					intent.putExtra("goTransferSucceedActivityTime", mTime);
					startActivity(intent);
					//关闭当前页面
					ActivityStack.getInstance().finishCurrentActivity();
				}else{
					showToast(getString(R.string.act_wxpay_payfailed));
				}
				break;
			}
			default:
				break;
			}
		};
	};

	@Override
	public void initContentView() {
		this.setContentView(R.layout.activity_charge);
		mPresenter = new ChargePresenter(this);
		// The presenter gets this activity as its view, so it can call getOrderInfo and
		// selectPayMethod back.
		mPresenter.setView(this);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// A result intent from WeChat is routed to onResp here; onNewIntent does the same when
		// this instance is reused.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void initData() {
		// Needs llPayment to be already found by initViewsAndListener, otherwise the presenter is
		// handed null.
		mPresenter.loadPayMethods(llPayment);
	}

	@Override
	public void initViewsAndListener() {
		tvTitle = (TextView) findViewById(R.id.tv_top_title);
		tvTopRightBtn = (TextView) findViewById(R.id.tv_top_right_save);
		llAmount = (LinearLayout) findViewById(R.id.ll_charge_amount);
		llActive = (LinearLayout) findViewById(R.id.ll_charge_active);
		tvActiveAmount = (TextView) findViewById(R.id.tv_charge_activeAmount);
		tvActiveHelp = (TextView) findViewById(R.id.tv_charge_active_help);
		tvSubmit = (TextView) findViewById(R.id.tv_charge_submit);
		etAmount = (EditText) findViewById(R.id.et_charge_amount);
		llPayment = (LinearLayout) findViewById(R.id.ll_charge_payment);

		// Any value other than INTENT_TYPE_ACTIVE, for example 1 or 5, gets the top-up layout.
		mIntentType = this.getIntent().getIntExtra(EXTRA_INTENT_TYPE, INTENT_TYPE_TOP_UP);
		if(mIntentType == INTENT_TYPE_ACTIVE)
			setUpActiveViews();
		else{
			tvTitle.setText(R.string.my_wallet_docs_charge);
			initEt();
		}
	}

	public void onClick(View v) {
		// Every click is dropped unless AccountUtils.isUserAuthorized passes.
		if(!AccountUtils.isUserAuthorized(this,true))
			return;
		switch (v.getId()) {

		case R.id.tv_charge_submit:
			if(mPayType == null)
				return;
			//状态为2的支付方式暂未开放
			if(mPayType.getStatus() == 2){
				showToast(getString(R.string.toast_coming_soon));
				return;
			}

			// The order comes back later through getOrderInfo; nothing is paid in this call.
			mPresenter.charge(mIntentType,mPayType.getType(),mIntentType==INTENT_TYPE_ACTIVE?tvActiveAmount.getText().toString():etAmount.getText().toString());
			break;
		default:
			break;
		}

	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of other types are ignored.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			int result;
			switch (resp.errCode) {
			// Mirrors the Alipay success path in mHandler.
			case 0:
				//充值成功或者激活成功
				Intent intent = new Intent(WXPayEntryActivity.this, mIntentType == INTENT_TYPE_ACTIVE ? ActivateResultActivity.class
						:TransferSucceedActivity.class);
				intent.putExtra("goTransferSucceedActivityType", 1);
				intent.putExtra("goTransferSucceedActivitySum", mIntentType==INTENT_TYPE_ACTIVE?tvActiveAmount.getText().toString():etAmount.getText().toString());
				intent.putExtra("goTransferSucceedActivityTime", mTime);
				startActivity(intent);
				//关闭当前页面
				ActivityStack.getInstance().finishCurrentActivity();
				return;
			case -1:
				result = R.string.charge_docs5;
				break;
			case -2:
				result = R.string.charge_docs4;
				break;
			// Codes other than 0, -1 and -2 return without a toast.
			default:
				return;
			}
			showToast(getString(result));
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current. handleIntent then delivers the WeChat result to
		// onResp on this existing instance.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the setView from initContentView.
		mPresenter.detachView();
	}

	private void initEt() {
		etAmount.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// When AccountValidatorUtil.isLastTwo accepts the text, the length is capped at
				// its current length plus two. For example, text of length 3 gives a cap of 5, and
				// each later match replaces the filter.
				if(AccountValidatorUtil.isLastTwo(s)){
					etAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(s.length() + 2)});
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Submit is enabled only while the field holds text.
				tvSubmit.setEnabled(!StringUtils.isEmpty(s.toString()));
				// The toast fires exactly when the length reaches 12, not beyond.
				if(12 == s.length()){
					showToast(getString(R.string.act_pay_tal_len));
				}
			}
		});
	}
	/**
	 * 激活账户
	 */
	private void setUpActiveViews() {
		llActive.setVisibility(View.VISIBLE);
		llAmount.setVisibility(View.GONE);
		tvActiveHelp.setVisibility(View.VISIBLE);
		tvSubmit.setText(getString(R.string.activate));
		tvTitle.setText(R.string.activate_account);
		tvTopRightBtn.setText(getString(R.string.skip));
		tvTopRightBtn.setTextColor(getResources().getColor(R.color.blue_two));
		tvTopRightBtn.setVisibility(View.VISIBLE);
		// Skip opens the main screen without paying.
		tvTopRightBtn.setOnClickListener(new MainJumpClickListener(this));
		// The activation amount comes from WalletHelper charge data; this text is what charge
		// sends in activation mode.
		tvActiveAmount.setText(String.valueOf(WalletHelper.getInstance(this).getmChargeData().getActive_cny_amt()));
		setupHelpLab();
	}

	/**
	 * 设置激活帮助
	 */
	private void setupHelpLab() {
		String head = getString(R.string.activate_help_head);
		String help = getString(R.string.activate_helpe_clickable);
		SpannableStringBuilder builder= new SpannableStringBuilder();
		builder.append(head + help);
		// Without LinkMovementMethod, the ClickableSpan added below would not receive taps.
		tvActiveHelp.setMovementMethod(LinkMovementMethod.getInstance());
		int color = getResources().getColor(R.color.blue_two);
		// The color covers only the help part, from head.length() to head.length()+help.length().
		// For example, a 10-char head and a 4-char help color range 10 to 14.
		builder.setSpan(new ForegroundColorSpan(color), head.length(), head.length()+help.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		tvActiveHelp.setText(builder);
		// The clickable span covers the same range as the color and opens ApplyActivateActivaty.
		builder.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(WXPayEntryActivity.this,ApplyActivateActivaty.class);
				startActivity(intent);
			}
		}, head.length(), head.length()+help.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The text is set again after the clickable span is added, so the shown text carries both
		// spans.
		tvActiveHelp.setText(builder);
	}

	@Override
	public void getOrderInfo(String payType, OrderBean order, String time) {
		// Stored before branching, so every pay type keeps the time for the result screen.
		mTime = time;
		//微信支付
		if("wx".equals(payType)){
			OrderBean.WxOrderInfo wx = mPresenter.parseWxOrder(order.getPay_str());
			// If pay_str cannot be parsed, a toast is shown and no request goes to WeChat.
			if(wx == null){
				showToast(getString(R.string.act_wxpay_analysis_orderfailed));
				return;
			}

			PayReq payReq = new PayReq();
			payReq.appId = wx.getAppId();
			payReq.partnerId = wx.getPartnerId();
			payReq.prepayId = wx.getPrepayId();
			payReq.packageValue = wx.getPayPackage();
			payReq.nonceStr = wx.getNonceStr();
			payReq.timeStamp = wx.getTimeStamp();
			payReq.sign = wx.getSign();
			// The outcome arrives later through onResp, not from this call.
			api.sendReq(payReq);
		}else if("alipay".equals(payType)){
			//支付宝支付
			Runnable payRunnable = new Runnable() {
				@Override
				public void run() {
					PayTask alipay = new PayTask(WXPayEntryActivity.this);
					// payV2 blocks until the payment ends, which is why it runs on its own thread.
					Map<String, String> result = alipay.payV2(order.getPay_str(), true);
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					// Posting to mHandler moves the result map back to the main thread.
					mHandler.sendMessage(msg);
				}
			};

			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}else if("chinapay".equals(payType)){//银联在线
			// pay_str goes to RouterUtil.jump; any payType other than wx, alipay or chinapay does
			// nothing.
			RouterUtil.jump(this,"90",order.getPay_str(),null,0);
		}
	}

	@Override
	public void selectPayMethod(PayMethodBean payInfo) {
		// No null check here; onClick checks for null before charging.
		mPayType = payInfo;
	}
}
