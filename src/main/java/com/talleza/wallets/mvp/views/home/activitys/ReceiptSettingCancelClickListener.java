/*
 * Handles the cancel entry of the receipt settings dialog, behind the same shared click filter as
 * the other entries. onClick builds a join point holding the view and calls
 * onClickFiltered_aroundBody2. That method takes the view's Integer tag and lets a -100 tag
 * straight through. It drops a click that follows the last accepted guarded click by less than
 * FILTER_TIME, and otherwise records the time and calls dismissSettingDialog_aroundBody0. The
 * activity is reached as bodyListener.activity.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Cancel entry of the settings dialog. It only dismisses it.
 */
class ReceiptSettingCancelClickListener implements View.OnClickListener {
  /**
   * Shared by all instances; the static block sets it once and each click reuses it in
   * Factory.makeJP.
   */
  private static JoinPoint.StaticPart joinPoint = null;
  
  final ReceiptSettingDialogBodyListener bodyListener;

  static {
    initJoinPoint();
  }
  
  ReceiptSettingCancelClickListener(ReceiptSettingDialogBodyListener bodyListener) {
    this.bodyListener = bodyListener;
  }
  
  private static void initJoinPoint() {
    Factory factory = new Factory("SetReceiptActivity.java", ReceiptSettingCancelClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.SetReceiptActivity$7$5", "android.view.View", "v", "", "void"), 525);
  }
  
  /**
   * Uses the settingDialog field, which holds the latest settings dialog shown.
   */
  private static final void dismissSettingDialog_aroundBody0(ReceiptSettingCancelClickListener listener, View v, JoinPoint pointcut) {
    // Throws if settingDialog is null; onClickFiltered_aroundBody2 catches and prints the
    // exception.
    listener.bodyListener.activity.settingDialog.dismiss();
  }
  
  private static final void onClickFiltered_aroundBody2(ReceiptSettingCancelClickListener listener, View view, JoinPoint clickPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
    int intValue = 0;
    Object[] args = proceedingJoinPoint.getArgs();
    View argView;
    if (args.length == 0) {
      argView = null;
    } else {
      // The first argument is the view that onClick passed to makeJP, so the cast holds for clicks
      // coming from onClick.
      argView = (View)args[0];
    } 
    // The tag value steers filtering. A missing or non-Integer tag gives 0.
    if (null != argView) {
      Object clickTime = argView.getTag();
      if (null != clickTime && clickTime instanceof Integer)
        intValue = ((Integer)clickTime).intValue(); 
    } 
    try {
      // views tagged -100 are never filtered
      if (-100 == intValue) {
        // Bypassing the filter also skips the timestamp update, so such clicks do not block later
        // ones.
        dismissSettingDialog_aroundBody0(listener, view, proceedingJoinPoint);
        return;
      } 
      // A click within FILTER_TIME of the last accepted guarded click is ignored.
      if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
        Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
        return;
      } 
      // Recording the time here means a cancel click also blocks a click on any other guarded view
      // for FILTER_TIME.
      ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
      dismissSettingDialog_aroundBody0(listener, view, proceedingJoinPoint);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } 
  }
  
  @Override
  public void onClick(View view) {
    JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
    onClickFiltered_aroundBody2(this, view, clickPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)clickPoint);
  }
}
