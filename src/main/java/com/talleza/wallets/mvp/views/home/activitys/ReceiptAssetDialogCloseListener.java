/*
 * Click listener for the asset dialog's close button; each click goes through ClickFilterHook
 * before the activity's lockDialog is dismissed. Loading the class builds one AspectJ static join
 * point. onClick wraps each click in a join point and passes it, with the hook's aspect instance,
 * to onClickFiltered_aroundBody2. That method reads the clicked view's tag to decide whether the
 * time window applies, drops clicks inside the window measured from the shared last-click time,
 * and otherwise records the time and dismisses.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Close button of the asset dialog, wrapped by the click filter aspect.
 */
class ReceiptAssetDialogCloseListener implements View.OnClickListener {
  /**
   * Set once by the static block and shared by every instance; onClick needs it to be non-null.
   */
  private static JoinPoint.StaticPart joinPoint = null;
  
  final ReceiptAssetDialogBodyListener bodyListener;

  static {
    initJoinPoint();
  }
  
  ReceiptAssetDialogCloseListener(ReceiptAssetDialogBodyListener bodyListener) {
    this.bodyListener = bodyListener;
  }
  
  private static void initJoinPoint() {
    Factory factory = new Factory("SetReceiptActivity.java", ReceiptAssetDialogCloseListener.class);
    // The recorded signature only describes the join point; the filtering below reads just the
    // view argument and the timing fields.
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.SetReceiptActivity$5$1", "android.view.View", "v", "", "void"), 437);
  }
  
  /**
   * Dismisses lockDialog, which showAssetDialog last assigned.
   */
  private static final void dismissDialog_aroundBody0(ReceiptAssetDialogCloseListener listener, View v, JoinPoint pointcut) {
    // Any exception here, such as a null lockDialog, is caught and printed by the caller instead
    // of crashing the click.
    listener.bodyListener.activity.lockDialog.dismiss();
  }
  
  private static final void onClickFiltered_aroundBody2(ReceiptAssetDialogCloseListener listener, View view, JoinPoint clickPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
    // The default flag of 0 means the time filter applies.
    int intValue = 0;
    // The join point's arguments are the View given to onClick, so args[0] is normally the clicked
    // view.
    Object[] args = proceedingJoinPoint.getArgs();
    View argView;
    if (args.length == 0) {
      argView = null;
    } else {
      argView = (View)args[0];
    } 
    // The view tag is read as an Integer flag. Other tags or no tag count as 0.
    if (null != argView) {
      Object clickTime = argView.getTag();
      if (null != clickTime && clickTime instanceof Integer)
        intValue = ((Integer)clickTime).intValue(); 
    } 
    try {
      // views tagged -100 are never filtered
      if (-100 == intValue) {
        dismissDialog_aroundBody0(listener, view, proceedingJoinPoint);
        return;
      } 
      // Clicks within FILTER_TIME of the last filtered click on any guarded view are dropped,
      // since sLastclick is shared.
      if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
        // A dropped click does not update sLastclick, so the window runs from the last accepted
        // click. For example, with a 500 ms window and an accepted click at t=0, a tap at 300 is
        // dropped and a tap at 600 is accepted.
        Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
        return;
      } 
      // The time is saved before dismissing, so even a dismiss that fails still counts toward the
      // window.
      ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
      dismissDialog_aroundBody0(listener, view, proceedingJoinPoint);
    } catch (Throwable throwable) {
      // Failures are only printed, and the click simply has no effect.
      throwable.printStackTrace();
    } 
  }
  
  @Override
  public void onClick(View view) {
    // This listener is both the this and the target of the join point, and the view is its single
    // argument.
    JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
    onClickFiltered_aroundBody2(this, view, clickPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)clickPoint);
  }
}
