package com.talleza.wallets.mvp.views.home.activitys;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.talleza.wallets.mvp.presenter.home.QuotaPresenter;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Confirm button of the modify dialog: checks the entered amount against a per-asset maximum and
 * then sends it to the presenter.
 */
class QuotaSettingActivity$2$2 implements View.OnClickListener {
	private static JoinPoint.StaticPart clickPointcut;
	final QuotaSettingActivity$2 listener;
	final EditText amountInput;

	private static void initPointcut() {
		Factory factory = new Factory("QuotaSettingActivity.java", QuotaSettingActivity$2$2.class);
		clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.QuotaSettingActivity$2$2", "android.view.View", "v", "", "void"), 135);
	}

	private static final void performClick(QuotaSettingActivity$2$2 clickListener, View view, JoinPoint joinPoint) {
		String obj = clickListener.amountInput.getText().toString();
		// An empty field shows a prompt and leaves the dialog open.
		if (TextUtils.isEmpty(obj)) {
			clickListener.listener.activity.showToast("请输入免密额度");
			return;
		}
		long parseLong = Long.parseLong(obj);
		String asset_code = clickListener.listener.bean.getAsset_code();
		// LREC is matched case-insensitively and allows up to 10000000; every other asset allows
		// up to 10000. A value equal to the maximum is accepted.
		if ("LREC".equalsIgnoreCase(asset_code)) {
			if (parseLong > 10000000) {
				clickListener.listener.activity.showToast("LREC最大为10000000");
				return;
			}
		} else if (parseLong > 10000) {
			clickListener.listener.activity.showToast(asset_code + "最大为10000");
			return;
		}
		// The bean is the same object that is held in the activity's list, so the new limit shows
		// in the row before the request returns.
		clickListener.listener.bean.setLimit_amount(Long.parseLong(obj));
		clickListener.listener.activity.showHideImm(view);
		clickListener.listener.activity.dialogFragment.dismiss();
		// The progress indicator is closed by finishLoading in showQuota or in the error
		// callbacks.
		clickListener.listener.activity.showProgress("");
		((QuotaPresenter) clickListener.listener.activity.presenter).loadQuota(clickListener.listener.bean, clickListener.listener.position);
	}

	/**
	 * Same filter as the cancel button: views tagged -100 skip the timing check, others share one
	 * last-click timestamp.
	 */
	private static final void aroundClick(QuotaSettingActivity$2$2 clickListener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
		int i = 0;
		Object[] args = proceedingJoinPoint.getArgs();
		View clicked = args.length == 0 ? null : (View) args[0];
		if (clicked != null) {
			Object tag = clicked.getTag();
			if (tag != null && (tag instanceof Integer)) {
				i = ((Integer) tag).intValue();
			}
		}
		// a view tagged -100 is not subject to the repeated-click filter
		if (-100 == i) {
			try {
				performClick(clickListener, view, proceedingJoinPoint);
				return;
			} catch (Throwable e) {
				e.printStackTrace();
				return;
			}
		}
		if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
			Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + proceedingJoinPoint.getSignature().getClass());
			return;
		}
		// The timestamp is recorded before performClick, so a rejected amount still blocks an
		// immediate retry for the filter time.
		ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
		try {
			performClick(clickListener, view, proceedingJoinPoint);
		} catch (Throwable e2) {
			e2.printStackTrace();
		}
	}

	static {
		initPointcut();
	}

	QuotaSettingActivity$2$2(QuotaSettingActivity$2 quotaSettingActivity$2, EditText editText) {
		this.listener = quotaSettingActivity$2;
		this.amountInput = editText;
	}

	@Override
	public void onClick(View view) {
		JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
		aroundClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}
}
