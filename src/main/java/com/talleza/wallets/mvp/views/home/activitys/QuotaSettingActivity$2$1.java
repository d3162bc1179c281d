package com.talleza.wallets.mvp.views.home.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Cancel button of the modify dialog, passed through the shared repeated-click filter.
 */
class QuotaSettingActivity$2$1 implements View.OnClickListener {
	private static JoinPoint.StaticPart clickPointcut;
	final QuotaSettingActivity$2 listener;

	private static void initPointcut() {
		Factory factory = new Factory("QuotaSettingActivity.java", QuotaSettingActivity$2$1.class);
		clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.QuotaSettingActivity$2$1", "android.view.View", "v", "", "void"), 128);
	}

	/**
	 * Hides the keyboard before dismissing so it does not stay open over the list.
	 */
	private static final void performClick(QuotaSettingActivity$2$1 clickListener, View view, JoinPoint joinPoint) {
		clickListener.listener.activity.showHideImm(view);
		clickListener.listener.activity.dialogFragment.dismiss();
	}

	/**
	 * Reads an Integer tag from the clicked view; any other tag or no tag counts as 0 and goes
	 * through the filter.
	 */
	private static final void aroundClick(QuotaSettingActivity$2$1 clickListener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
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
		// A click within the filter time of the last accepted click anywhere is dropped. The
		// timestamp is shared by every filtered listener.
		if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
			Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + proceedingJoinPoint.getSignature().getClass());
			return;
		}
		// The timestamp is updated before the click runs, so a click whose handler throws still
		// starts a new filter window.
		ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
		// Exceptions from the handler are printed and swallowed, so a failing click never reaches
		// the caller.
		try {
			performClick(clickListener, view, proceedingJoinPoint);
		} catch (Throwable e2) {
			e2.printStackTrace();
		}
	}

	static {
		initPointcut();
	}

	QuotaSettingActivity$2$1(QuotaSettingActivity$2 quotaSettingActivity$2) {
		this.listener = quotaSettingActivity$2;
	}

	@Override
	public void onClick(View view) {
		JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
		aroundClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}
}
