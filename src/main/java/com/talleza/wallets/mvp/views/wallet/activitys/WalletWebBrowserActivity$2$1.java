package com.talleza.wallets.mvp.views.wallet.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for the dialog's confirm button. Each click passes through ClickFilterHook's repeat
 * filter before its action runs.
 */
class WalletWebBrowserActivity$2$1
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final WalletWebBrowserJsCallback callback;
  
  /**
   * The static part is built once, when the class loads, and every click reuses it.
   */
  static
  {
    initPointcuts();
  }
  
  WalletWebBrowserActivity$2$1(WalletWebBrowserJsCallback callback)
  {
    this.callback = callback;
  }
  
  private static void initPointcuts()
  {
    Factory factory = new Factory("WalletWebBrowserActivity.java", WalletWebBrowserActivity$2$1.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.wallet.activitys.WalletWebBrowserActivity$2$1", "android.view.View", "v", "", "void"), 126);
  }
  
  private static final void runClickAction(WalletWebBrowserActivity$2$1 listener, View view, JoinPoint joinPoint)
  {
    // The only action is a fixed message sent to the page's window.wec_pay_response. If the page
    // lacks that function, the script fails inside the page and Java sees nothing.
    listener.callback.activity.webView.loadUrl("javascript:" + "window.wec_pay_response('对不起,支付通道正在努力的建设中,敬请期待...')");
  }
  
  // Runs the click unless it repeats within the filter time; views tagged -100 are never filtered
  private static final void filterClick(WalletWebBrowserActivity$2$1 listener, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint)
  {
    // The clicked view is the first intercepted argument. With no arguments, or a tag that is not
    // an Integer, tag stays 0 and the filter applies.
    Object[] args = proceedingJoinPoint.getArgs();
    int length = args.length;
    int tag = 0;
    View clickedView;
    if (length == 0) {
      clickedView = null;
    } else {
      clickedView = (View) args[0];
    }
    if (clickedView != null)
    {
      Object viewTag = clickedView.getTag();
      if (viewTag != null && viewTag instanceof Integer) {
        tag = (Integer) viewTag;
      }
    }
    Throwable error;
    if (-100 == tag)
    {
      try
      {
        runClickAction(listener, view, proceedingJoinPoint);
        return;
      }
      catch (Throwable e)
      {
        error = e;
      }
    }
    else
    {
      // sLastclick is shared by every filtered click. Any click within FILTER_TIME of the last
      // accepted one is dropped, whichever view it came from.
      if (System.currentTimeMillis()
          - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()
          < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME())
      {
        Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
        return;
      }
      // The time is stored before the action runs, so an action that throws still opens a new
      // filter window.
      ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
      try
      {
        runClickAction(listener, view, proceedingJoinPoint);
        return;
      }
      catch (Throwable e)
      {
        error = e;
      }
    }
    // Errors from the action are printed and swallowed, so onClick never throws.
    error.printStackTrace();
  }
  
  @Override
  public void onClick(View view)
  {
    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
    filterClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }
}
