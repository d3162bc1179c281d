package com.talleza.wallets.mvp.views.wallet.activitys;

import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Cancel-button listener for the delete dialog. It dismisses the dialog, but only through
 * ClickFilterHook's repeated-click filter.
 */
class ExternalAddressListActivity$2 implements View.OnClickListener {

    final AlertDialog dialog;
    final ExternalAddressListActivity activity;

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Builds the static join point once per class load, and every click reuses it.
        initJoinPoint();
    }

    ExternalAddressListActivity$2(ExternalAddressListActivity activity, AlertDialog dialog) {

        this.activity=activity;
        this.dialog=dialog;
    }


    private static void initJoinPoint() {
        Factory factory=new Factory("ExternalAddressListActivity.java",ExternalAddressListActivity$2.class);
        ajc$tjp_0=factory.makeSJP("method-execution",
                factory.makeMethodSig("1","onClick","com.talleza.wallets.mvp.views.wallet.activitys.ExternalAddressListActivity$2","android.view.View","v","",
                        "void"),95);

    }


    private static final void dismiss_aroundBody0(ExternalAddressListActivity$2 externalAddressListActivity$2, View v, JoinPoint joinPoint) {
        externalAddressListActivity$2.dialog.dismiss();
    }

    private static final void dismiss_aroundBody1$advice(ExternalAddressListActivity$2 externalAddressListActivity$2, View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint){
        View view=null;
        int resId=-1;
        Object [] methodArgs =proceedingJoinPoint.getArgs();
        // The clicked View is the first argument. With no arguments the view is null, resId stays
        // -1, and the filter applies.
        view =(methodArgs.length ==0) ? null :(View) methodArgs[0];
        if(view !=null){
            Object tag=view.getTag();
            // Only an Integer tag sets resId. Any other tag, or none, leaves -1.
            if(tag!=null&&tag instanceof Integer){
                resId=(Integer)tag;
            }
        }
        try{
            // a tag of -100 skips the repeated-click filter
            if(-100 ==resId){
                dismiss_aroundBody0(externalAddressListActivity$2,v,joinPoint);
            }else{
                // Drops the click if fewer than FILTER_TIME ms have passed since the last accepted
                // click. That timestamp is static in ClickFilterHook, so it is shared by every
                // filtered click.
                if((System.currentTimeMillis()-ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick())<ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()){
                    Log.e("ClickFilterHook", "重复点击,已过滤"+proceedingJoinPoint.getSignature().getClass());
                    return;
                }
                // The time is stored before the body runs, so a body that throws still starts a
                // new window.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());

                dismiss_aroundBody0(externalAddressListActivity$2,v,joinPoint);
            }
        }catch(Throwable  ex){
            // Any Throwable from the body is printed and swallowed, so no click ever fails with an
            // exception.
            ex.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        JoinPoint dismiss_aroundBody1$advice$joinPoint=Factory.makeJP(ajc$tjp_0,this,this,v);
        dismiss_aroundBody1$advice(this,v,dismiss_aroundBody1$advice$joinPoint, ClickFilterHook.aspectOf(),(ProceedingJoinPoint)dismiss_aroundBody1$advice$joinPoint);
    }
}
