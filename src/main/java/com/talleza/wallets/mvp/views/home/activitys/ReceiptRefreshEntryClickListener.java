/*
 * Handles a click on the refresh entry of the receipt settings dialog, guarded by a click filter
 * shared with the other dialog listeners. onClick wraps the clicked view in a join point and
 * passes it to onClickFiltered_aroundBody2. That method reads the view's tag, checks the time
 * since the last accepted guarded click held in ClickFilterHook, and only then runs
 * restartTimer_aroundBody0. The static join point part is built once when the class loads and is
 * reused by every click. The action reaches the activity through bodyListener, so settingDialog
 * must already be set there.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * "Refresh" entry. Restarting the timer fires a request at once instead of waiting up to 60000 ms.
 */
class ReceiptRefreshEntryClickListener implements View.OnClickListener {
  /**
   * Filled by initJoinPoint from the static block before any instance exists, so onClick never
   * sees it unset.
   */
  private static JoinPoint.StaticPart joinPoint = null;
  
  final ReceiptSettingDialogBodyListener bodyListener;

  static {
    initJoinPoint();
  }
  
  ReceiptRefreshEntryClickListener(ReceiptSettingDialogBodyListener bodyListener) {
    this.bodyListener = bodyListener;
  }
  
  private static void initJoinPoint() {
    Factory factory = new Factory("SetReceiptActivity.java", ReceiptRefreshEntryClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.SetReceiptActivity$7$3", "android.view.View", "v", "", "void"), 508);
  }
  
  /**
   * pauseTimer cancels the old schedule before startTimer, though startTimer would also cancel it.
   */
  private static final void restartTimer_aroundBody0(ReceiptRefreshEntryClickListener listener, View v, JoinPoint pointcut) {
    // The dialog is closed first, so it is gone even if a timer call below throws.
    listener.bodyListener.activity.settingDialog.dismiss();
    listener.bodyListener.activity.pauseTimer();
    listener.bodyListener.activity.startTimer();
  }
  
  private static final void onClickFiltered_aroundBody2(ReceiptRefreshEntryClickListener listener, View view, JoinPoint clickPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
    int intValue = 0;
    Object[] args = proceedingJoinPoint.getArgs();
    View argView;
    // With no argument there is no tag to read, so the click goes through the time check.
    if (args.length == 0) {
      argView = null;
    } else {
      argView = (View)args[0];
    } 
    // A tag other than an Integer counts as 0, which is filtered.
    if (null != argView) {
      Object clickTime = argView.getTag();
      if (null != clickTime && clickTime instanceof Integer)
        intValue = ((Integer)clickTime).intValue(); 
    } 
    try {
      // views tagged -100 are never filtered
      if (-100 == intValue) {
        restartTimer_aroundBody0(listener, view, proceedingJoinPoint);
        return;
      } 
      // Dropped if within FILTER_TIME of the last accepted click on any guarded view.
      if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
        Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
        return;
      } 
      // The time is stored before the action runs. Example, if FILTER_TIME were 500: a click at
      // 1000 passes and stores 1000, one at 1300 gives 300 and is dropped, and one at 1600 gives
      // 600 and passes.
      ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
      restartTimer_aroundBody0(listener, view, proceedingJoinPoint);
    } catch (Throwable throwable) {
      // Failures in the action are printed and swallowed, so no exception reaches the view.
      throwable.printStackTrace();
    } 
  }
  
  @Override
  public void onClick(View view) {
    JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
    onClickFiltered_aroundBody2(this, view, clickPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)clickPoint);
  }
}
