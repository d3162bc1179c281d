package com.talleza.wallets.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talleza.wallets.mvp.model.crowd.CrowdListItemBean;
import com.talleza.wallets.mvp.views.crowd.CrowdDetailActivity;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

/**
 * Click listener for the buy button; it also opens the detail screen rather than buying directly.
 */
class CrowdItemAdapter$2 implements View.OnClickListener {
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
    final CrowdItemAdapter adapter;
    final CrowdListItemBean bean;

    /**
     * Keeps the adapter for its context and the bean for the id sent to the detail screen.
     */
    CrowdItemAdapter$2(CrowdItemAdapter crowdItemAdapter, CrowdListItemBean crowdListItemBean) {
        this.adapter = crowdItemAdapter;
        this.bean = crowdListItemBean;
    }

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("HomeDtoAdapter.java", CrowdItemAdapter$2.class);
        // Describes the onClick join point that the click filter receives.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.HomeDtoAdapter$2", "android.view.View", "v", "", "void"), 97);
    }

    @Override
    public void onClick(View view) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
        preventMultipleClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    /**
     * Starts CrowdDetailActivity with the item id under "asset_dto_id", just as the content click
     * does.
     */
    private static final void checkBuyStatus(CrowdItemAdapter$2 listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(listener.adapter.mContext, CrowdDetailActivity.class);
        intent.putExtra("asset_dto_id", listener.bean.getId());
        listener.adapter.mContext.startActivity(intent);
    }

    /**
     * Drops a click if the last accepted click, recorded in ClickFilterHook and shared by every
     * listener that uses it, is newer than FILTER_TIME.
     */
    private static final void preventMultipleClick(CrowdItemAdapter$2 listener, View view, org.aspectj.lang.JoinPoint joinPoint, ClickFilterHook hook, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView;
        int tagValue = 0;
        Object[] args = proceedingJoinPoint.getArgs();
        if (args.length == 0) {
            clickedView = null;
        } else {
            clickedView = (View) args[0];
        }
        if (clickedView != null) {
            Object tag = clickedView.getTag();
            // A missing or non-Integer tag leaves tagValue 0, so the filter applies.
            if (tag != null && (tag instanceof Integer)) {
                tagValue = ((Integer) tag).intValue();
            }
        }
        // a tag of -100 bypasses the repeated-click filter
        if (-100 != tagValue) {
            if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()
                    < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
                return;
            }
            // The time is saved only when a click passes, so dropped clicks do not extend the
            // wait.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
        }
        try {
            checkBuyStatus(listener, view, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
