/*
 * Opens the pause confirmation when the stop-use entry of the settings dialog is clicked. After
 * the shared click filter in onClickFiltered_aroundBody2 lets the click through,
 * showPauseConfirmDialog_aroundBody0 closes the settings dialog. It then builds a CircleDialog
 * whose positive button is a ReceiptStopUseConfirmClickListener holding this listener. That
 * confirm listener walks back through this object's bodyListener to the activity, so the chain
 * from entry listener to body listener to activity must stay intact while the dialog is open.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.R;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.mylhyl.circledialog.CircleDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * "Stop use" entry. It replaces the settings dialog with a confirmation that cannot be cancelled
 * by touching outside.
 */
class ReceiptStopUseEntryClickListener implements View.OnClickListener {
  /**
   * Static join point part for onClick, built once in the static block.
   */
  private static JoinPoint.StaticPart joinPoint = null;
  
  /**
   * Also read by the confirm listener created in showPauseConfirmDialog_aroundBody0.
   */
  final ReceiptSettingDialogBodyListener bodyListener;

  static {
    initJoinPoint();
  }
  
  ReceiptStopUseEntryClickListener(ReceiptSettingDialogBodyListener bodyListener) {
    this.bodyListener = bodyListener;
  }
  
  private static void initJoinPoint() {
    Factory factory = new Factory("SetReceiptActivity.java", ReceiptStopUseEntryClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.SetReceiptActivity$7$2", "android.view.View", "v", "", "void"), 486);
  }
  
  /**
   * Assigns lockDialog, the field the confirm action dismisses. It overwrites any asset dialog
   * reference held there.
   */
  private static final void showPauseConfirmDialog_aroundBody0(ReceiptStopUseEntryClickListener listener, View v, JoinPoint pointcut) {
    // Dismissing before building the new dialog keeps only one of the two dialogs on screen.
    listener.bodyListener.activity.settingDialog.dismiss();
    // The negative button has no listener and only closes the dialog, so the feature stays on.
    listener.bodyListener.activity.lockDialog = (new CircleDialog.Builder()).setCanceledOnTouchOutside(false).setCancelable(false).setText("确定暂停使用付款码功能？").setPositive(listener.bodyListener.activity.getString(R.string.dialog_btn_sure), new ReceiptStopUseConfirmClickListener(listener)).setNegative(listener.bodyListener.activity.getString(R.string.dialog_btn_cancel), null).show(listener.bodyListener.activity.getSupportFragmentManager());
  }
  
  private static final void onClickFiltered_aroundBody2(ReceiptStopUseEntryClickListener listener, View view, JoinPoint clickPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
    int intValue = 0;
    Object[] args = proceedingJoinPoint.getArgs();
    View argView;
    // No arguments leaves argView null and the tag value at 0.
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
    try {
      // views tagged -100 are never filtered
      if (-100 == intValue) {
        // A -100 tag shows the dialog without touching sLastclick, so it does not delay any other
        // guarded click.
        showPauseConfirmDialog_aroundBody0(listener, view, proceedingJoinPoint);
        return;
      } 
      // This uses the global last-click time shared across all guarded clicks.
      if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
        Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
        return;
      } 
      // Stored before the dialog is shown, so a quick tap on its confirm button within FILTER_TIME
      // is dropped by the confirm listener's own filter, which reads the same sLastclick.
      ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
      showPauseConfirmDialog_aroundBody0(listener, view, proceedingJoinPoint);
    } catch (Throwable throwable) {
      // If dismiss or show throws, the trace is printed and lockDialog can keep its previous
      // value.
      throwable.printStackTrace();
    } 
  }
  
  @Override
  public void onClick(View view) {
    JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
    onClickFiltered_aroundBody2(this, view, clickPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)clickPoint);
  }
}
