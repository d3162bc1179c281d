package com.talleza.wallets.adapter;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

/**
 * Agree-button listener; forwards the holder's current layout position to onAgreeClick.
 */
class FriendApplyAdapter$3  implements  View.OnClickListener{
	final FriendApplyAdapter adapter;
	final FriendApplyAdapter.FriendApplyViewHolder holder;

	FriendApplyAdapter$3(FriendApplyAdapter this$0, FriendApplyAdapter.FriendApplyViewHolder holder ){
		adapter = this$0;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, v);
		onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
	}
	private static final  void onClick_aroundBody0(FriendApplyAdapter$3 friendApplyAdapter$3, View v, org.aspectj.lang.JoinPoint ajc$tjp_0) {
		if (friendApplyAdapter$3.adapter.listener != null){
			// Position is read at click time, so it follows the row if items moved since binding.
			friendApplyAdapter$3.adapter.listener.onAgreeClick(friendApplyAdapter$3.holder.getLayoutPosition());

		}
	}

	private static final  void onClick_aroundBody1$advice(FriendApplyAdapter$3 friendApplyAdapter$3, View v, org.aspectj.lang.JoinPoint thisJoinPoint, com.talleza.wallets.util.aspectj.ClickFilterHook ajc$aspectInstance, org.aspectj.lang.ProceedingJoinPoint ajc$aroundClosure) {
		// 过滤掉重复的点击事件
		int id = 0;
		// The clicked view comes from the join point's first argument; without one the tag check
		// is skipped.
		View clickView = ajc$aroundClosure.getArgs().length == 0 ? null : (View) ajc$aroundClosure.getArgs()[0];
		if (clickView != null){
			Object obj = clickView.getTag();
			if (obj != null && obj instanceof Integer){
				id = (int)obj;
			}
		}
		// Integer tag -100 skips the duplicate-click filter and leaves the shared last-click time
		// untouched.
		if (-100 == id) {
			try {
				onClick_aroundBody0(friendApplyAdapter$3,  v, ajc$aroundClosure);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
			return;
		} else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()< ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
			Log.e("ClickFilterHook","重复点击,已过滤" + ajc$aroundClosure.getSignature().getClass());
			return;
		}
		// Stamped before the handler runs, so an exception still counts as a click for the filter.
		ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
		try {
			onClick_aroundBody0(friendApplyAdapter$3,  v, ajc$aroundClosure);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	static {
		ajc$preClinit();
	}

	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

	private static void ajc$preClinit() {
		org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FriendApplyAdapter.java", FriendApplyAdapter$3.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.FriendApplyAdapter$3", "android.view.View", "v", "", "void"), 157);
	}
}
