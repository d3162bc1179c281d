package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.talleza.wallets.mvp.model.store.GoodsDetailBean;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Send-button listener for the goods dialog; it holds the goods captured when the dialog was
 * built.
 */
class SharePresenter$4 implements View.OnClickListener {
    final Activity activity;
    final boolean isGroupChat;
    final String toUser;
    final GoodsDetailBean goods;
    final SharePresenter presenter;
    private static JoinPoint.StaticPart joinPointStaticPart;

    SharePresenter$4(final SharePresenter presenter, final Activity activity, final boolean isGroupChat, final String toUser, final GoodsDetailBean goods) {
        this.presenter = presenter;
        this.activity = activity;
        this.isGroupChat = isGroupChat;
        this.toUser = toUser;
        this.goods = goods;
    }
    
    static {
        initPointcut();
    }
    
    private static void initPointcut() {
        final Factory factory = new Factory("ShareToFriendPresenter.java", SharePresenter$4.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.presenter.friend.impl.ShareToFriendPresenter$4", "android.view.View", "v", "", "void"), 192);
    }
    
    /**
     * Sends first, then dismisses the dialog; if sending throws, the dialog stays open.
     */
    private static final void confirmGoodsShare(final SharePresenter$4 sharePresenter$4, final View view, final JoinPoint joinPoint) {
        SharePresenter.callShareGoods(sharePresenter$4.presenter, sharePresenter$4.activity, sharePresenter$4.isGroupChat, sharePresenter$4.toUser, sharePresenter$4.goods);
        if (sharePresenter$4.presenter.dialog != null) {
            sharePresenter$4.presenter.dialog.dismiss();
        }
    }
    
    /**
     * Click filter: an Integer tag of -100 skips the time check; otherwise clicks within
     * FILTER_TIME of the last accepted filtered click anywhere are dropped.
     */
    private static final void filterClick(final SharePresenter$4 sharePresenter$4, final View view, final JoinPoint joinPoint, final ClickFilterHook clickFilterHook, final ProceedingJoinPoint proceedingJoinPoint) {
        final Object[] args = proceedingJoinPoint.getArgs();
        View view2;
        if (args.length == 0) {
            view2 = null;
        }
        else {
            view2 = (View)args[0];
        }
        // A missing or non-Integer tag counts as 0 and is filtered by time.
        int intValue = 0;
        if (view2 != null) {
            final Object tag = view2.getTag();
            if (tag != null && tag instanceof Integer) {
                intValue = (int)tag;
            }
        }
        Throwable t;
        if (-100 == intValue) {
            try {
                confirmGoodsShare(sharePresenter$4, view, proceedingJoinPoint);
                return;
            }
            catch (Throwable throwable) {
                t = throwable;
            }
        }
        else {
            if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
                return;
            }
            // The shared timestamp is set before the share runs, so double taps during a slow send
            // are still filtered.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                confirmGoodsShare(sharePresenter$4, view, proceedingJoinPoint);
                return;
            }
            catch (Throwable throwable) {
                t = throwable;
            }
        }
        // Errors are printed and swallowed.
        t.printStackTrace();
    }
    
    public void onClick(final View view) {
        final JoinPoint joinPoint = Factory.makeJP(SharePresenter$4.joinPointStaticPart, this, this, view);
        filterClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }
}
