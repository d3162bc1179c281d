/*
 * Closes the use-tip dialog when its close button is clicked, behind the shared click filter.
 * ReceiptUseTipDialogBodyListener attaches this listener when the dialog body is created, and the
 * close action reaches the activity through that body listener. onClickFiltered_aroundBody2 reads
 * the button's Integer tag and the shared last-click time before calling
 * dismissUseTipDialog_aroundBody0.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Close button of the use-tip dialog, behind the same click filter.
 */
class ReceiptUseTipCloseClickListener implements View.OnClickListener {
  /**
   * Built once when the class loads; every click pairs it with the clicked view.
   */
  private static JoinPoint.StaticPart joinPoint = null;
  
  final ReceiptUseTipDialogBodyListener bodyListener;

  static {
    initJoinPoint();
  }
  
  ReceiptUseTipCloseClickListener(ReceiptUseTipDialogBodyListener bodyListener) {
    this.bodyListener = bodyListener;
  }
  
  private static void initJoinPoint() {
    Factory factory = new Factory("SetReceiptActivity.java", ReceiptUseTipCloseClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.SetReceiptActivity$9$1", "android.view.View", "v", "", "void"), 696);
  }
  
  /**
   * Dismisses useTipDialog, the field showUseTipDialog last assigned.
   */
  private static final void dismissUseTipDialog_aroundBody0(ReceiptUseTipCloseClickListener listener, View v, JoinPoint pointcut) {
    // Throws if useTipDialog is null, and the caller's catch prints it.
    listener.bodyListener.activity.useTipDialog.dismiss();
  }
  
  private static final void onClickFiltered_aroundBody2(ReceiptUseTipCloseClickListener listener, View view, JoinPoint clickPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
    int intValue = 0;
    Object[] args = proceedingJoinPoint.getArgs();
    View argView;
    if (args.length == 0) {
      argView = null;
    } else {
      argView = (View)args[0];
    } 
    // Only an Integer tag is read, otherwise 0.
    if (null != argView) {
      Object clickTime = argView.getTag();
      if (null != clickTime && clickTime instanceof Integer)
        intValue = ((Integer)clickTime).intValue(); 
    } 
    // Same three outcomes as the other dialog listeners, written as one if-else chain: bypass on
    // -100, drop within FILTER_TIME, or record the time and act.
    try {
      // views tagged -100 are never filtered
      if (-100 == intValue) {
        dismissUseTipDialog_aroundBody0(listener, view, proceedingJoinPoint);
      } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
        Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
      } else {
        // Only this branch updates sLastclick; dropped clicks and -100 clicks leave it unchanged.
        ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
        dismissUseTipDialog_aroundBody0(listener, view, proceedingJoinPoint);
      } 
    } catch (Throwable throwable) {
      // Swallowed here, so a failed close leaves the tip dialog on screen without an error
      // reaching the caller.
      throwable.printStackTrace();
    } 
  }
  
  @Override
  public void onClick(View view) {
    JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
    onClickFiltered_aroundBody2(this, view, clickPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)clickPoint);
  }
}
