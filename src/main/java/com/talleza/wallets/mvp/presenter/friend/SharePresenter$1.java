package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Send-button listener for the news dialog; it holds the values captured when the dialog was
 * built.
 */
class SharePresenter$1 implements View.OnClickListener {
    final Activity activity;
    final boolean isGroupChat;
    final String toUser;
    final NewsBean news;
    final SharePresenter presenter;
    private static JoinPoint.StaticPart joinPointStaticPart;

    SharePresenter$1(final SharePresenter presenter, final Activity activity, final boolean isGroupChat, final String toUser, final NewsBean news) {
        this.presenter = presenter;
        this.activity = activity;
        this.isGroupChat = isGroupChat;
        this.toUser = toUser;
        this.news = news;
    }
    
    static {
        initPointcut();
    }
    
    /**
     * The static join point describes onClick for the click-filter advice; it is built once per
     * class load.
     */
    private static void initPointcut() {
        final Factory factory = new Factory("ShareToFriendPresenter.java", SharePresenter$1.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.presenter.friend.impl.ShareToFriendPresenter$1", "android.view.View", "v", "", "void"), 71);
    }
    
    /**
     * Sends first, then dismisses the dialog; a throw while sending skips the dismiss.
     */
    private static final void confirmNewsShare(final SharePresenter$1 sharePresenter$1, final View view, final JoinPoint joinPoint) {
        SharePresenter.callShareNews(sharePresenter$1.presenter, sharePresenter$1.activity, sharePresenter$1.isGroupChat, sharePresenter$1.toUser, sharePresenter$1.news);
        if (sharePresenter$1.presenter.dialog != null) {
            sharePresenter$1.presenter.dialog.dismiss();
        }
    }
    
    /**
     * Click filter inlined around confirmNewsShare. A view tagged with Integer -100 bypasses the
     * time filter; any other click within FILTER_TIME of the last accepted click, across every
     * filtered listener, is dropped and logged.
     */
    private static final void filterClick(final SharePresenter$1 sharePresenter$1, final View view, final JoinPoint joinPoint, final ClickFilterHook clickFilterHook, final ProceedingJoinPoint proceedingJoinPoint) {
        final Object[] args = proceedingJoinPoint.getArgs();
        View view2;
        if (args.length == 0) {
            view2 = null;
        }
        else {
            view2 = (View)args[0];
        }
        // Untagged views, or views with non-Integer tags, count as 0 and so go through the time
        // filter.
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
                confirmNewsShare(sharePresenter$1, view, proceedingJoinPoint);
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
            // The shared timestamp is updated before running, so a throwing click still starts a
            // new filter window.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                confirmNewsShare(sharePresenter$1, view, proceedingJoinPoint);
                return;
            }
            catch (Throwable throwable) {
                t = throwable;
            }
        }
        // Exceptions from the body are printed and swallowed, never passed to the caller.
        t.printStackTrace();
    }
    
    public void onClick(final View view) {
        final JoinPoint joinPoint = Factory.makeJP(SharePresenter$1.joinPointStaticPart, this, this, view);
        filterClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }
}
