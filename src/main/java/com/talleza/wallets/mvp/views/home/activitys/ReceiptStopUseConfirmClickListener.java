/*
 * Carries out the pause of the payment code when the user confirms the pause dialog.
 * ReceiptStopUseEntryClickListener creates this listener as the dialog's positive button and
 * stores that dialog in the activity's lockDialog, which this listener later dismisses. A click
 * runs through onClickFiltered_aroundBody2, which applies the shared tag and time filter. It then
 * calls pauseReceipt_aroundBody0 to close the dialog, clear the stored status, show the lock view
 * and stop the timer. The activity is reached through stopUseListener.bodyListener.activity.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.utilslibrary.config.SpManager;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Confirm button of the pause dialog. It locks the payment code again.
 */
class ReceiptStopUseConfirmClickListener implements View.OnClickListener {
  private static JoinPoint.StaticPart joinPoint = null;
  
  /**
   * The entry listener that opened the dialog; its bodyListener leads to the activity.
   */
  final ReceiptStopUseEntryClickListener stopUseListener;

  static {
    initJoinPoint();
  }
  
  ReceiptStopUseConfirmClickListener(ReceiptStopUseEntryClickListener stopUseListener) {
    this.stopUseListener = stopUseListener;
  }
  
  private static void initJoinPoint() {
    Factory factory = new Factory("SetReceiptActivity.java", ReceiptStopUseConfirmClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.SetReceiptActivity$7$2$1", "android.view.View", "v", "", "void"), 494);
  }
  
  /**
   * Clears the status flag so onResume keeps the lock view. The stored password cipher is left in
   * place.
   */
  private static final void pauseReceipt_aroundBody0(ReceiptStopUseConfirmClickListener listener, View v, JoinPoint pointcut) {
    // lockDialog must still hold this confirmation dialog, as set by the entry listener; if the
    // field is null this throws and the rest of the pause is skipped.
    listener.stopUseListener.bodyListener.activity.lockDialog.dismiss();
    // Stores an empty value for skCodeStatusKey, with userId passed as the prefix, replacing
    // whatever status was stored before.
    listener.stopUseListener.bodyListener.activity.spHelper.putWithPrefix(listener.stopUseListener.bodyListener.activity.userId, SpManager.skCodeStatusKey, "");
    listener.stopUseListener.bodyListener.activity.view_lock.setVisibility(View.VISIBLE);
    // Stops refreshing. Only re-verifying the password restarts it.
    listener.stopUseListener.bodyListener.activity.pauseTimer();
  }
  
  private static final void onClickFiltered_aroundBody2(ReceiptStopUseConfirmClickListener listener, View view, JoinPoint clickPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
    int intValue = 0;
    Object[] args = proceedingJoinPoint.getArgs();
    View argView;
    // A click with no arguments has no view tag, so it is treated as tag 0.
    if (args.length == 0) {
      argView = null;
    } else {
      argView = (View)args[0];
    } 
    // The tag decides filtering, and only an Integer tag counts.
    if (null != argView) {
      Object clickTime = argView.getTag();
      if (null != clickTime && clickTime instanceof Integer)
        intValue = ((Integer)clickTime).intValue(); 
    } 
    try {
      // views tagged -100 are never filtered
      if (-100 == intValue) {
        pauseReceipt_aroundBody0(listener, view, proceedingJoinPoint);
        return;
      } 
      // Repeated clicks within FILTER_TIME of any guarded click are dropped and logged.
      if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
        Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
        return;
      } 
      // The time is read again here rather than reusing the value from the check, so it can be a
      // few milliseconds later.
      ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
      pauseReceipt_aroundBody0(listener, view, proceedingJoinPoint);
    } catch (Throwable throwable) {
      // A throw partway through pauseReceipt_aroundBody0 leaves the earlier steps done and the
      // later ones not done, since nothing is rolled back.
      throwable.printStackTrace();
    } 
  }
  
  @Override
  public void onClick(View view) {
    JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
    onClickFiltered_aroundBody2(this, view, clickPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)clickPoint);
  }
}
