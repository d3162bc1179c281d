package com.talleza.wallets.adapter;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

/**
 * Refuse-button listener; forwards the holder's current layout position to onRefuseClick.
 */
class FriendApplyAdapter$4   implements  View.OnClickListener{
	final FriendApplyAdapter adapter;
	final FriendApplyAdapter.FriendApplyViewHolder holder;

	FriendApplyAdapter$4(FriendApplyAdapter this$0, FriendApplyAdapter.FriendApplyViewHolder holder ){
		adapter = this$0;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, v);
		onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
	}
	private static final  void onClick_aroundBody0(FriendApplyAdapter$4 friendApplyAdapter$4, View v, org.aspectj.lang.JoinPoint ajc$tjp_0) {
		if (friendApplyAdapter$4.adapter.listener != null){
			// Position is read when clicked, so it matches the row's present place in the list.
			friendApplyAdapter$4.adapter.listener.onRefuseClick(friendApplyAdapter$4.holder.getLayoutPosition());

		}
	}

	private static final  void onClick_aroundBody1$advice(FriendApplyAdapter$4 friendApplyAdapter$4, View v, org.aspectj.lang.JoinPoint thisJoinPoint, ClickFilterHook ajc$aspectInstance, org.aspectj.lang.ProceedingJoinPoint ajc$aroundClosure) {
		// 过滤掉重复的点击事件
		int id = 0;
		// The clicked view is the join point's first argument; none means no tag check.
		View clickView = ajc$aroundClosure.getArgs().length == 0 ? null : (View) ajc$aroundClosure.getArgs()[0];
		if (clickView != null){
			Object obj = clickView.getTag();
			if (obj != null && obj instanceof Integer){
				id = (int)obj;
			}
		}
		// Integer tag -100 bypasses the filter and does not move the shared last-click time.
		if (-100 == id) {
			try {
				onClick_aroundBody0(friendApplyAdapter$4,  v, ajc$aroundClosure);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
			return;
		} else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()< ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
			Log.e("ClickFilterHook","重复点击,已过滤" + ajc$aroundClosure.getSignature().getClass());
			return;
		}
		// Recorded before calling the handler, so a throwing handler still opens the filter
		// window.
		ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
		try {
			onClick_aroundBody0(friendApplyAdapter$4,  v, ajc$aroundClosure);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	static {
		ajc$preClinit();
	}

	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

	private static void ajc$preClinit() {
		org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FriendApplyAdapter.java", FriendApplyAdapter$4.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.FriendApplyAdapter$4", "android.view.View", "v", "", "void"), 166);
	}
}
