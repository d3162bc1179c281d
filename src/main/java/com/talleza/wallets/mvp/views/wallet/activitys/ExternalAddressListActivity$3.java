package com.talleza.wallets.mvp.views.wallet.activitys;

import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Confirm-delete listener. It keeps the row position captured when the dialog was opened.
 */
class ExternalAddressListActivity$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static{
        initJoinPoint();
    }

    final AlertDialog dialog;
    final int position;
    final ExternalAddressListActivity activity;
    ExternalAddressListActivity$3(ExternalAddressListActivity activity, AlertDialog dialog, int position) {
        this.activity=activity;
        this.dialog=dialog;
        this.position=position;
    }

    private static void initJoinPoint() {
        Factory factory =new Factory("ExternalAddressListActivity.java",ExternalAddressListActivity$3.class);

        ajc$tjp_0=factory.makeSJP("method-execution",
                factory.makeMethodSig("1","onClick","com.talleza.wallets.mvp.views.wallet.activitys.ExternalAddressListActivity$3","android.view.View","v","",
                        "void"),101);
    }

    private static final void deleteItem_aroundBody0(ExternalAddressListActivity$3 externalAddressListActivity$3, View v, JoinPoint joinPoint) {
        externalAddressListActivity$3.dialog.dismiss();
        // Dismisses first, then sends both the position and that row's id to the presenter. If the
        // position is no longer in addresses, get throws. The catch below swallows it, so the
        // dialog closes and nothing is deleted.
        externalAddressListActivity$3.activity.presenter.deleteAddress(externalAddressListActivity$3.position,externalAddressListActivity$3.activity.addresses.get(externalAddressListActivity$3.position).getId());
    }

    private static final void deleteItem_aroundBody1$advice(ExternalAddressListActivity$3 externalAddressListActivity$3, View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint){
        View view=null;
        int resId=-1;
        Object [] methodArgs =proceedingJoinPoint.getArgs();
        view =(methodArgs.length ==0) ? null :(View) methodArgs[0];
        if(view !=null){
            Object tag=view.getTag();
            if(tag!=null&&tag instanceof Integer){
                resId=(Integer)tag;
            }
        }
        try{
            // a tag of -100 skips the repeated-click filter
            if(-100 ==resId){
                deleteItem_aroundBody0(externalAddressListActivity$3,v,joinPoint);
            }else{
                // The same time window as the cancel button, sharing ClickFilterHook's single
                // timestamp.
                if((System.currentTimeMillis()-ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick())<ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()){
                    Log.e("ClickFilterHook", "重复点击,已过滤"+proceedingJoinPoint.getSignature().getClass());
                    return;
                }
                // Recorded before the delete runs, so a failing delete still blocks clicks for
                // FILTER_TIME.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());

                deleteItem_aroundBody0(externalAddressListActivity$3,v,joinPoint);
            }
        }catch(Throwable  ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // A fresh join point is made per click. The filter decides whether deleteItem_aroundBody0
        // runs.
        JoinPoint deleteItem_aroundBody1$advice$joinPoint=Factory.makeJP(ajc$tjp_0,this,this,v);
        deleteItem_aroundBody1$advice(this,v,deleteItem_aroundBody1$advice$joinPoint, ClickFilterHook.aspectOf(),(ProceedingJoinPoint)deleteItem_aroundBody1$advice$joinPoint);
    }
}
