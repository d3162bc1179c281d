package com.talleza.wallets.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.wallets.mvp.model.store.EvalDetailBean;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

/**
 * Expand or collapse toggle for one evaluation item; holds the views and preview adapter from the
 * bind that created it.
 */
class GoodsEvalAdapter$2  implements  View.OnClickListener{
	final GoodsEvalAdapter adapter;
	final EvalDetailBean bean;
	final ImageView moreImage;
	final TextView detailText;
	final EvalPreviewAdapter previewAdapter;

	GoodsEvalAdapter$2(GoodsEvalAdapter this$0, EvalDetailBean bean, ImageView ivMore,TextView tvEvalDetail,EvalPreviewAdapter previewAdapter){
		adapter = this$0;
		this.bean = bean;
		this.moreImage = ivMore;
		this.detailText = tvEvalDetail;
		this.previewAdapter =  previewAdapter;
	}

	@Override
	public void onClick(View v) {
		org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, v);
		onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
	}
	private static final  void onClick_aroundBody0(GoodsEvalAdapter$2 goodsEvalAdapter$2, View v, org.aspectj.lang.JoinPoint ajc$tjp_0) {
		// The flag lives on the bean, so the expanded state survives rebinding the same item.
		goodsEvalAdapter$2.bean.setShowAll(!goodsEvalAdapter$2.bean.isShowAll());
		goodsEvalAdapter$2.adapter.toggleContent(goodsEvalAdapter$2.bean,goodsEvalAdapter$2.moreImage,goodsEvalAdapter$2.detailText,goodsEvalAdapter$2.previewAdapter);
	}

	private static final  void onClick_aroundBody1$advice(GoodsEvalAdapter$2 goodsEvalAdapter$2, View v, org.aspectj.lang.JoinPoint thisJoinPoint, ClickFilterHook ajc$aspectInstance, org.aspectj.lang.ProceedingJoinPoint ajc$aroundClosure) {
		// 过滤掉重复的点击事件
		int id = 0;
		// The clicked view is the join point's first argument; none means the tag check is
		// skipped.
		View clickView = ajc$aroundClosure.getArgs().length == 0 ? null : (View) ajc$aroundClosure.getArgs()[0];
		if (clickView != null){
			Object obj = clickView.getTag();
			if (obj != null && obj instanceof Integer){
				id = (int)obj;
			}
		}
		// A view tagged Integer -100 toggles without the duplicate-click filter and leaves the
		// shared last-click time unchanged.
		if (-100 == id) {
			try {
				onClick_aroundBody0(goodsEvalAdapter$2,  v, ajc$aroundClosure);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
			return;
		} else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()< ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
			Log.e("ClickFilterHook","重复点击,已过滤" + ajc$aroundClosure.getSignature().getClass());
			return;
		}
		// Stamped before the toggle runs, so a failing toggle still counts for filtering.
		ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
		try {
			onClick_aroundBody0(goodsEvalAdapter$2,  v, ajc$aroundClosure);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	static {
		ajc$preClinit();
	}

	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

	private static void ajc$preClinit() {
		org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("GoodsEvalAdapter.java", GoodsEvalAdapter$2.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.GoodsEvalAdapter$2", "android.view.View", "v", "", "void"), 79);
	}
}
