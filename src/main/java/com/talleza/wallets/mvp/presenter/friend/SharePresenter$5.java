package com.talleza.wallets.mvp.presenter.friend;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Cancel-button listener for the goods dialog; it only dismisses.
 */
class SharePresenter$5 implements View.OnClickListener {
    final SharePresenter presenter;
    private static JoinPoint.StaticPart joinPointStaticPart;

    SharePresenter$5(final SharePresenter presenter) {
        this.presenter = presenter;
    }
    
    static {
        initPointcut();
    }
    
    private static void initPointcut() {
        final Factory factory = new Factory("ShareToFriendPresenter.java", SharePresenter$5.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.presenter.friend.impl.ShareToFriendPresenter$5", "android.view.View", "v", "", "void"), 209);
    }
    
    private static final void dismissDialog(final SharePresenter$5 sharePresenter$5, final View view, final JoinPoint joinPoint) {
        if (sharePresenter$5.presenter.dialog != null) {
            sharePresenter$5.presenter.dialog.dismiss();
        }
    }
    
    /**
     * Same filter as the other listeners: tag -100 bypasses it, and the static timestamp is shared
     * with them.
     */
    private static final void filterClick(final SharePresenter$5 sharePresenter$5, final View view, final JoinPoint joinPoint, final ClickFilterHook clickFilterHook, final ProceedingJoinPoint proceedingJoinPoint) {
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
                dismissDialog(sharePresenter$5, view, proceedingJoinPoint);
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
            // The timestamp is updated before dismissing; a failure is printed below and
            // swallowed.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                dismissDialog(sharePresenter$5, view, proceedingJoinPoint);
                return;
            }
            catch (Throwable throwable) {
                t = throwable;
            }
        }
        t.printStackTrace();
    }
    
    public void onClick(final View view) {
        final JoinPoint joinPoint = Factory.makeJP(SharePresenter$5.joinPointStaticPart, this, this, view);
        filterClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }
}
