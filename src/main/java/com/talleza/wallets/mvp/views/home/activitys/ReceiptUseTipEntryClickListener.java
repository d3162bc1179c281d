/*
 * Moves from the settings dialog to the use-tip dialog when the use-tip entry is clicked.
 * ReceiptSettingDialogBodyListener attaches this listener, and the action dismisses settingDialog
 * and calls showUseTipDialog on the activity that listener holds. onClick turns the click into a
 * join point for onClickFiltered_aroundBody2. That method applies the tag bypass and the shared
 * time filter before running dismissSettingAndShowTip_aroundBody0.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * "Use tip" entry of the settings dialog. It closes the settings dialog and opens the tip dialog,
 * behind the click filter.
 */
class ReceiptUseTipEntryClickListener implements View.OnClickListener {
  /**
   * Created once by initJoinPoint and reused; makeJP adds this listener and the clicked view to it
   * for each click.
   */
  private static JoinPoint.StaticPart joinPoint = null;
  
  final ReceiptSettingDialogBodyListener bodyListener;

  static {
    initJoinPoint();
  }
  
  ReceiptUseTipEntryClickListener(ReceiptSettingDialogBodyListener bodyListener) {
    this.bodyListener = bodyListener;
  }
  
  private static void initJoinPoint() {
    Factory factory = new Factory("SetReceiptActivity.java", ReceiptUseTipEntryClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.SetReceiptActivity$7$1", "android.view.View", "v", "", "void"), 478);
  }
  
  /**
   * The settings dialog is dismissed before the tip dialog opens, so the two never show together.
   */
  private static final void dismissSettingAndShowTip_aroundBody0(ReceiptUseTipEntryClickListener listener, View v, JoinPoint pointcut) {
    listener.bodyListener.activity.settingDialog.dismiss();
    // Runs only if dismiss returned normally; if dismiss throws, no tip dialog opens.
    listener.bodyListener.activity.showUseTipDialog();
  }
  
  private static final void onClickFiltered_aroundBody2(ReceiptUseTipEntryClickListener listener, View view, JoinPoint clickPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
    int intValue = 0;
    Object[] args = proceedingJoinPoint.getArgs();
    View argView;
    // An empty argument array gives no view, and so a tag value of 0.
    if (args.length == 0) {
      argView = null;
    } else {
      argView = (View)args[0];
    } 
    // A non-Integer tag or no tag means 0, which is filtered by time.
    if (null != argView) {
      Object clickTime = argView.getTag();
      if (null != clickTime && clickTime instanceof Integer)
        intValue = ((Integer)clickTime).intValue(); 
    } 
    try {
      // views tagged -100 are never filtered
      if (-100 == intValue) {
        // Skips the timestamp update, so the tip dialog's close button is not delayed by this
        // click.
        dismissSettingAndShowTip_aroundBody0(listener, view, proceedingJoinPoint);
        return;
      } 
      // sLastclick is shared by all guarded listeners, so a recent click anywhere blocks this one.
      if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
        Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
        return;
      } 
      // Stored before the tip dialog opens, so a close tap on it within FILTER_TIME is dropped by
      // ReceiptUseTipCloseClickListener unless that button carries a -100 tag.
      ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
      dismissSettingAndShowTip_aroundBody0(listener, view, proceedingJoinPoint);
    } catch (Throwable throwable) {
      // Any throw from dismiss or showUseTipDialog is printed and not rethrown.
      throwable.printStackTrace();
    } 
  }
  
  @Override
  public void onClick(View view) {
    JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
    onClickFiltered_aroundBody2(this, view, clickPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)clickPoint);
  }
}
