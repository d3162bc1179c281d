package com.talleza.wallets.mvp.views.friend.activity;

import android.util.Log;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Join button listener with the repeat-click filter of ClickFilterHook woven around onClick.
 */
class JoinGroupActivity$1 implements android.view.View.OnClickListener {
	private static JoinPoint.StaticPart joinPointStaticPart = null;
	final com.talleza.wallets.mvp.views.friend.activity.JoinGroupActivity this$0;
	
	static {
		// The static join point is built once per class load and shared by every click.
		initJoinPoint();
	}
	
	JoinGroupActivity$1(com.talleza.wallets.mvp.views.friend.activity.JoinGroupActivity activity) {
		
		super();
		this$0 = activity;
	}
	
	private static void initJoinPoint() {
		Factory factory = new Factory("JoinGroupActivity.java",
				com.talleza.wallets.mvp.views.friend.activity.JoinGroupActivity$1.class);
		joinPointStaticPart = factory
				.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
						"com.talleza.wallets.mvp.views.friend.activity.JoinGroupActivity$1", "android.view.View", "v", "",
						"void"), 64);
	}
	
	private static final void handleClick$advice(com.talleza.wallets.mvp.views.friend.activity.JoinGroupActivity$1 ajc$this,
			android.view.View v, JoinPoint thisJoinPoint) {
		ajc$this.this$0.showProgress("");
		// group is non-null here because the button only gets this listener when the extra was
		// present.
		ajc$this.this$0.joinPresenter.loadMembers(ajc$this.this$0.group.getGroup_code());
	}
	
	private static final void filterClick(com.talleza.wallets.mvp.views.friend.activity.JoinGroupActivity$1 ajc$this,
			android.view.View view, JoinPoint ajc$tjp_0, ClickFilterHook ajc$aspectInstance,
			ProceedingJoinPoint ajc$aroundClosure) {
		int targetId;
		// The clicked view is read from the join point args; none gives a tag of 0.
		android.view.View v = (ajc$aroundClosure.getArgs().length == 0 ? null : (android.view.View) ajc$aroundClosure.getArgs()[0]);
		if (v != null && v.getTag() != null && (v.getTag() instanceof Integer)) {
			// Only an Integer tag counts; any other tag is treated as 0.
			targetId = (Integer) v.getTag();
		} else {
			targetId = 0;
		}
		// a tag of -100 lets the click through without the repeat filter
		if (-100 == targetId) {
			try {
				handleClick$advice(ajc$this, view, ajc$aroundClosure);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
			Log.e("ClickFilterHook", "重复点击,已过滤" + ajc$aroundClosure.getSignature().getClass());
		} else {
			// The time is stamped before the handler runs, so a handler that throws still blocks
			// repeats.
			ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(
					System.currentTimeMillis());
			// Handler errors are printed and swallowed so a failed click does not crash the
			// screen.
			try {
				handleClick$advice(ajc$this, view, ajc$aroundClosure);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick(android.view.View view) {
		ProceedingJoinPoint ajc$aroundClosure = (ProceedingJoinPoint) Factory.makeJP(joinPointStaticPart, this,
				this, view);
		filterClick(this, view, ajc$aroundClosure, ClickFilterHook.aspectOf(), ajc$aroundClosure);
	}
}
