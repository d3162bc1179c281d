package com.talleza.wallets.mvp.views.home.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the OK button whose body hides the shade layer, run through ClickFilterHook.
 */
class BarCodeActivity$1 implements View.OnClickListener {
   private static JoinPoint.StaticPart onClickStaticPart;

   final BarCodeActivity activity;

   static {
      initStaticPart();
   }

   BarCodeActivity$1(BarCodeActivity activity) {
      this.activity = activity;
   }

   private static void initStaticPart() {
      Factory factory = new Factory("BarCodeActivity.java", BarCodeActivity$1.class);
      // The static part records onClick's signature once so each click only builds a join point.
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.BarCodeActivity$1", "android.view.View", "v", "", "void"), 65);
   }

   // Click body: hides the shade layer
   private static final void onClickBody(BarCodeActivity$1 listener, View view, JoinPoint joinPoint) {
      listener.activity.shadeLayer.setVisibility(View.GONE);
   }

   // Drops repeated clicks inside the filter time, unless the clicked view is tagged -100
   private static final void onClickAdvice(BarCodeActivity$1 listener, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
      Object[] args = proceedingJoinPoint.getArgs();
      boolean hasArgs;
      // The click view is read from the join point arguments; with none, the tag stays 0 and
      // filtering applies.
      if(args.length == 0) {
         hasArgs = false;
      } else {
         hasArgs = true;
      }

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
      // A view tagged Integer -100 skips the time check and does not update the last click time.
      if(-100 == tagValue) {
         try {
            onClickBody(listener, view, proceedingJoinPoint);
         } catch (Throwable caught) {
            error = caught;
            error.printStackTrace();
            return;
         }
      } else {
            // The last click time is shared through ClickFilterHook, so a click on any filtered
            // view blocks others within the filter time.
            long lastClick = ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick();
            long filterTime = ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME();

            // Clicks closer than the filter time to the last accepted one are only logged.
            if(System.currentTimeMillis() - lastClick < filterTime) {
            Signature signature = proceedingJoinPoint.getSignature();
            Log.e("ClickFilterHook", "重复点击,已过滤" + signature.getClass());
         } else {
            long now = System.currentTimeMillis();
            // The time is stored before running the body, so the window counts even if the body
            // throws.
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
    * Each click builds a join point and routes it through the advice instead of running the body
    * directly.
    */
   public void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }
}
