package com.talleza.wallets.mvp.views.home.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The click listener for the QR content area. A tap that passes the shared time filter finishes
 * the activity.
 */
class QrCodeActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final QrCodeActivity activity;

    QrCodeActivity$1(QrCodeActivity qrcodeactivity) {
        activity = qrcodeactivity;
    }

    static {
        // Builds the static join-point descriptor before any onClick call, because onClick passes
        // it to makeJP.
        ajc$preClinit();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        QrCodeActivity$1.handleClickWithFilter(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("QrCodeActivity.java", QrCodeActivity$1.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.QrCodeActivity$1", "android.view.View", "v", "", "void"), 86);
    }

    /**
     * finish is overridden in the activity to fade out, so closing from here also plays that
     * animation.
     */
    private static final void handleClick(QrCodeActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    // Drops a click that follows the last one within the hook's filter time; views tagged -100 are never filtered.
    private static final void handleClickWithFilter(QrCodeActivity$1 listener, View view, JoinPoint joinPoint, ClickFilterHook hook,
            ProceedingJoinPoint proceedingJoinPoint) {
        View view2;
        Object[] args = proceedingJoinPoint.getArgs();
        int tag;
        if (args.length == 0) {
            view2 = null;
        }
        else {
            view2 = (View) args[0];
        }

        if (view2 != null) {
            Object object = view2.getTag();
            tag = 0;
            if(object != null && object instanceof Integer){
                tag = (Integer)object;
            }
        }
        else {
            tag = 0;
        }

        // The -100 tag bypasses the filter and leaves the last-click time unchanged. Any other
        // tag, or no tag at all, is treated as 0 and filtered.
        if (-100 == tag) {
            try {
                handleClick(listener, view, proceedingJoinPoint);
                return;
            } catch (Throwable exception) {
                exception.printStackTrace();
                return;
            }
        } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
            Log.e(ClickFilterHook.class.getSimpleName(), "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + proceedingJoinPoint.getSignature().getClass());
            return;
        }
        // The last-click time is shared by all listeners, so a recent click on another screen can
        // cause this tap to be dropped.
        ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
        try {
            handleClick(listener, view, proceedingJoinPoint);
            return;
        } catch (Throwable exception) {
            exception.printStackTrace();
            return;
        }
    }
}
