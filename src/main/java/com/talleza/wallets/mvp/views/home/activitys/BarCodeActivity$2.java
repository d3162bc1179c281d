package com.talleza.wallets.mvp.views.home.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the content area whose body finishes the activity, filtered the same way.
 */
class BarCodeActivity$2 implements View.OnClickListener {
   private static JoinPoint.StaticPart onClickStaticPart;

   final BarCodeActivity activity;

   static {
      initStaticPart();
   }

   BarCodeActivity$2(BarCodeActivity activity) {
      this.activity = activity;
   }

   private static void initStaticPart() {
      Factory factory = new Factory("BarCodeActivity.java", BarCodeActivity$2.class);
      // The static part is built once per class when it loads.
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.BarCodeActivity$2", "android.view.View", "v", "", "void"), 71);
   }

   // Click body: closes the activity
   private static final void onClickBody(BarCodeActivity$2 listener, View view, JoinPoint joinPoint) {
      listener.activity.finish();
   }

   // Drops repeated clicks inside the filter time, unless the clicked view is tagged -100
   private static final void onClickAdvice(BarCodeActivity$2 listener, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
      Object[] args = proceedingJoinPoint.getArgs();
      boolean hasArgs;
      if(args.length == 0) {
         hasArgs = false;
      } else {
         hasArgs = true;
      }

      // Only the first argument is used; without one, the tag stays 0 and the time filter is
      // applied.
      View clickedView = null;
      if(hasArgs) {
         clickedView = (View)args[0];
      }

      int tagValue = 0;
      if(clickedView != null) {
         Object tag = clickedView.getTag();
         if(tag != null && tag instanceof Integer) {
            tagValue = ((Integer)tag).intValue();
         }
      }

      Throwable error;
      // Tag -100 bypasses the repeat check and leaves the shared last click time unchanged.
      if(-100 == tagValue) {
         try {
            onClickBody(listener, view, proceedingJoinPoint);
         } catch (Throwable caught) {
            error = caught;
            error.printStackTrace();
            return;
         }
      } else {
            // The last click time belongs to ClickFilterHook, so this window also applies across
            // other hooked listeners.
            long lastClick = ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick();
            long filterTime = ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME();

            // Within the filter time the click is dropped and only logged.
            if(System.currentTimeMillis() - lastClick < filterTime) {
            Signature signature = proceedingJoinPoint.getSignature();
            Log.e("ClickFilterHook", "重复点击,已过滤" + signature.getClass());
         } else {
            long now = System.currentTimeMillis();
            // Updated before the body runs, so a throwing body still starts a new window.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(now);

            try {
               onClickBody(listener, view, proceedingJoinPoint);
            } catch (Throwable caught) {
               error = caught;
               error.printStackTrace();
            }
         }
      }
   }

   /**
    * Onclick wraps the view in a join point and hands it to the advice.
    */
   public void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }
}
