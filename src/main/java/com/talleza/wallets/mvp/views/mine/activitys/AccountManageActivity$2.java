package com.talleza.wallets.mvp.views.mine.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.mvp.model.logins.OtherAuthBean;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

/**
 * Confirm-button listener for unbinding. Clicks go through the shared ClickFilterHook throttle
 * before verifyPayPwdThenUnbind runs.
 */
class AccountManageActivity$2 implements View.OnClickListener {
    /** Static join point of onClick */
    private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
    final AccountManageActivity activity;
    final OtherAuthBean bean;
    final String type;

    /** Initialization of static fields */
    static {initJoinPoint();}
    /** the original click code */
    private static final void proceed(com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$2 listener, android.view.View v, org.aspectj.lang.JoinPoint closure) {
        listener.activity.verifyPayPwdThenUnbind(listener.bean, listener.type);
    }

    /** First pass surround advice */
    private static final void aroundClick( com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$2 listener, android.view.View v, org.aspectj.lang.JoinPoint closure,  ClickFilterHook clickFilterHook,  org.aspectj.lang.ProceedingJoinPoint joinPoint)  {
        // Only an Integer tag counts; any other tag, or no view at all, is treated as 0 and so is
        // throttled.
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
            // The time is stored before proceed runs, so a click that then throws still counts for
            // throttling.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            // Exceptions from the unbind path are printed and swallowed, so the click never
            // crashes the screen.
            try{ proceed(listener,v, closure); }catch(Throwable throwable) { throwable.printStackTrace();}
        }
    }

    private static void initJoinPoint(){
        org.aspectj.runtime.reflect.Factory global_factory  = new org.aspectj.runtime.reflect.Factory("AccountManageActivity.java", com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$2.class);
        staticPart = global_factory.makeSJP("method-execution", global_factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$2", "android.view.View", "v", "", "void"), 276);
    }


    AccountManageActivity$2(AccountManageActivity accountManageActivity, OtherAuthBean otherAuthBean, String str) {
        this.activity = accountManageActivity;
        this.bean = otherAuthBean;
        this.type = str;
    }

    @Override // android.view.View.OnClickListener
    public void onClick( View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, v);
        aroundClick(this, v, joinPoint,  ClickFilterHook.aspectOf(),(org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }
}
