package com.talleza.wallets.mvp.views.mine.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

/**
 * OK button of the retrieval-method hint; it only closes that dialog.
 */
class AccountManageActivity$7 implements View.OnClickListener {
    /** Static join point of onClick */
    private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
    final AccountManageActivity activity;

    /** Initialization of static fields */
    static {initJoinPoint();}
    /** the original click code */
    private static final void proceed(com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$7 listener, android.view.View v, org.aspectj.lang.JoinPoint closure) {
                     // This relies on the dialog field still pointing to the hint dialog shown by
                     // showResetPayPwdConfirm.
                     listener.activity.dialog.dismiss();
    }

    /** First pass surround advice */
    private static final void aroundClick( com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$7 listener, android.view.View v, org.aspectj.lang.JoinPoint closure,  ClickFilterHook clickFilterHook,  org.aspectj.lang.ProceedingJoinPoint joinPoint)  {
        // A missing or non-Integer tag becomes 0, so the click is subject to the throttle.
        Object viewTag = null;
        Object[] args = joinPoint.getArgs();
        Object arg = args.length==0?null:args[0];
        if(arg!=null) {
            viewTag = ((View) arg).getTag();
        }
        if(viewTag==null||!(viewTag instanceof  Integer)) {
            viewTag = 0;
        }
        //tag为-100的view不过滤重复点击
        if(-100==(((Integer) viewTag).intValue())) {
            try{ proceed(listener,v, closure); }catch(Throwable throwable) { throwable.printStackTrace();}
        }else  if(System.currentTimeMillis()-ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()<ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()){
            Log.e(com.talleza.wallets.util.aspectj.ClickFilterHook.class.getSimpleName(),"重复点击,已过滤"+joinPoint.getThis().getClass());
            return;
        }else {
            // The shared static timestamp is updated before dismissing; any click elsewhere within
            // FILTER_TIME is then dropped.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            // A failed dismiss is printed and ignored.
            try{ proceed(listener,v, closure); }catch(Throwable throwable) { throwable.printStackTrace();}
        }
    }

    private static void initJoinPoint(){
        org.aspectj.runtime.reflect.Factory global_factory  = new org.aspectj.runtime.reflect.Factory("AccountManageActivity.java", com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$7.class);
        staticPart = global_factory.makeSJP("method-execution", global_factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$7", "android.view.View", "v", "", "void"), 356);
    }

    AccountManageActivity$7(AccountManageActivity accountManageActivity) {
        this.activity = accountManageActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick( View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, v);
        aroundClick(this, v, joinPoint,  ClickFilterHook.aspectOf(),(org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }
}
