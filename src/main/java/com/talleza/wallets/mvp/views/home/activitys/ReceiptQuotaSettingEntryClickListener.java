/*
 * Click listener for the settings dialog's quota entry, guarded by the same ClickFilterHook timing
 * as the asset dialog's close button. Loading the class creates one shared AspectJ static join
 * point. Each onClick builds a join point that carries the view and hands it, with the hook
 * instance, to onClickFiltered_aroundBody2. There the view tag decides whether the time window
 * applies. An accepted click stores the current time in ClickFilterHook's shared field and runs
 * openQuotaSetting_aroundBody0, which works through bodyListener.activity.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * "Setting" entry. It closes the settings dialog and opens QuotaSettingActivity.
 */
class ReceiptQuotaSettingEntryClickListener implements View.OnClickListener {
  /**
   * Created once in the static block and reused by every click on every instance.
   */
  private static JoinPoint.StaticPart joinPoint = null;
  
  /**
   * The settings dialog body; its activity field provides both the settingDialog to close and the
   * Context for the new screen.
   */
  final ReceiptSettingDialogBodyListener bodyListener;

  static {
    initJoinPoint();
  }
  
  ReceiptQuotaSettingEntryClickListener(ReceiptSettingDialogBodyListener bodyListener) {
    this.bodyListener = bodyListener;
  }
  
  private static void initJoinPoint() {
    Factory factory = new Factory("SetReceiptActivity.java", ReceiptQuotaSettingEntryClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.SetReceiptActivity$7$4", "android.view.View", "v", "", "void"), 516);
  }
  
  /**
   * Dismissal comes first so the dialog is not left over when the user returns.
   */
  private static final void openQuotaSetting_aroundBody0(ReceiptQuotaSettingEntryClickListener listener, View v, JoinPoint pointcut) {
    listener.bodyListener.activity.settingDialog.dismiss();
    // The activity serves as the Context, and no extras are put on the Intent, so
    // QuotaSettingActivity receives nothing about the current receipt.
    listener.bodyListener.activity.startActivity(new Intent(listener.bodyListener.activity, QuotaSettingActivity.class));
  }
  
  private static final void onClickFiltered_aroundBody2(ReceiptQuotaSettingEntryClickListener listener, View view, JoinPoint clickPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
    // 0 stands for an untagged view and keeps the time filter on.
    int intValue = 0;
    Object[] args = proceedingJoinPoint.getArgs();
    View argView;
    // An empty argument array leaves argView null, which also keeps the default flag.
    if (args.length == 0) {
      argView = null;
    } else {
      argView = (View)args[0];
    } 
    // Reads the click-filter flag from the view tag, and only an Integer counts.
    if (null != argView) {
      Object clickTime = argView.getTag();
      if (null != clickTime && clickTime instanceof Integer)
        intValue = ((Integer)clickTime).intValue(); 
    } 
    try {
      // views tagged -100 are never filtered
      if (-100 == intValue) {
        openQuotaSetting_aroundBody0(listener, view, proceedingJoinPoint);
        return;
      } 
      // The shared sLastclick means a click on another guarded view can suppress this one.
      if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
        // A rejected click is only logged: the dialog stays open and no screen starts. For
        // example, with the last accepted click at t=1000 ms and an 800 ms window, a tap at 1500
        // gives 500 < 800 and is rejected.
        Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
        return;
      } 
      // The time is stored before the action runs, so a second tap inside the window is blocked
      // even while startActivity is still in progress.
      ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
      openQuotaSetting_aroundBody0(listener, view, proceedingJoinPoint);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } 
  }
  
  @Override
  public void onClick(View view) {
    // The join point carries this listener as both this and target, with the clicked view as its
    // only argument.
    JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
    onClickFiltered_aroundBody2(this, view, clickPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)clickPoint);
  }
}
