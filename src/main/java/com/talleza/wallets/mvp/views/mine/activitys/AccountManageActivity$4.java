package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

/**
 * Positive button of the reset-pay-password dialog; same shared click throttle as the other
 * listeners.
 */
class AccountManageActivity$4 implements View.OnClickListener {
    /** Static join point of onClick */
    private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
    final AccountManageActivity activity;

    /** Initialization of static fields */
    static {initJoinPoint();}
    /** the original click code */
    private static final void proceed(com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$4 listener, android.view.View v, org.aspectj.lang.JoinPoint closure) {
        //去找回密码页面
        Intent intent1 = new Intent(listener.activity, ReSetPayPwdActivity.class);
        // Mode 3 asks ReSetPayPwdActivity for the recover flow; the change-pay-password entry
        // passes 1.
        intent1.putExtra("goReSetPayPwdActivity", 3);
        listener.activity.startActivity(intent1);
        // This dismisses whatever the activity's dialog field holds when clicked; here that is the
        // dialog this button belongs to.
        listener.activity.dialog.dismiss();
    }

    /** First pass surround advice */
    private static final void aroundClick( com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$4 listener, android.view.View v, org.aspectj.lang.JoinPoint closure,  ClickFilterHook clickFilterHook,  org.aspectj.lang.ProceedingJoinPoint joinPoint)  {
        // A missing or non-Integer tag becomes 0, so the click is throttled.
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
            // The shared timestamp is set before proceed, so a click that fails still blocks
            // clicks anywhere for FILTER_TIME.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            // A failed start or dismiss is only printed.
            try{ proceed(listener,v, closure); }catch(Throwable throwable) { throwable.printStackTrace();}
        }
    }

    private static void initJoinPoint(){
        org.aspectj.runtime.reflect.Factory global_factory  = new org.aspectj.runtime.reflect.Factory("AccountManageActivity.java", com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$4.class);
        staticPart = global_factory.makeSJP("method-execution", global_factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$4", "android.view.View", "v", "", "void"), 330);
    }

    AccountManageActivity$4(AccountManageActivity accountManageActivity) {
        this.activity = accountManageActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick( View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, v);
        aroundClick(this, v, joinPoint,  ClickFilterHook.aspectOf(),(org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }
}
