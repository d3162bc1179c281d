/*
 * Clears the price range in the filter dialog when its price-reset control is tapped. The same
 * throttle as the other filter listeners stands in front of it. clearPrices empties both inputs
 * and the activity's price fields but starts no search. The cleared range reaches the lists on the
 * next confirm, which reads the inputs again, or on a full refresh.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoodsFilterPriceClearListener implements View.OnClickListener {
    /**
     * Built in the static initializer, so every click reuses one static part and only builds the
     * per-call join point.
     */
    private static JoinPoint.StaticPart pointcut;
    final EditText startPriceInput;
    final GoodsListActivity activity;
    final EditText endPriceInput;

    GoodsFilterPriceClearListener(GoodsListActivity activity, EditText startPriceInput, EditText endPriceInput) {
        this.activity = activity;
        this.startPriceInput = startPriceInput;
        this.endPriceInput = endPriceInput;
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory ajc$tjp_0 = new Factory("GoodsListActivity.java", GoodsFilterPriceClearListener.class);
        pointcut = ajc$tjp_0.makeSJP("method-execution", ajc$tjp_0.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.megastore.ui.GoodsListActivity$5", "android.view.View", "v", "", "void"), 405);
    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);

        aroundClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Clears the inputs and the fields together, so the dialog and the next refreshLists see the
     * same empty range.
     */
    private static final void clearPrices(GoodsFilterPriceClearListener listener, View v, JoinPoint joinPoint) {
        listener.startPriceInput.setText("");
        listener.endPriceInput.setText("");
        listener.activity.startPrice = "";
        listener.activity.endPrice = "";
    }

    /**
     * The clicked view's Integer tag decides the path; a missing argument or a tag of another type
     * counts as 0.
     */
    private static final void aroundClick(GoodsFilterPriceClearListener listener, View v, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {

        Object[] args = proceedingJoinPoint.getArgs();
        int i = 0;
        View buttonView;
        if (args.length == 0) {
            buttonView = null;
        } else {

            buttonView = (View) args[0];
        }

        if (buttonView != null) {

            Object tag = buttonView.getTag();
            if (tag != null && tag instanceof Integer) {
                i = (Integer) tag;
            }
        }

        // With a tag of -100 the click always runs, without reading or updating the shared
        // last-click time.
        if (-100 == i) {

            try {

                clearPrices(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {

                e.printStackTrace();
            }
        } else {

            // A click that arrives less than FILTER_TIME after the last accepted click on any
            // throttled listener is dropped, and an error-level message is logged.
            if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {

                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
            } else {

                long now = System.currentTimeMillis();

                // The window restarts at this click before the action runs, even if clearPrices
                // later throws.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(now);

                try {

                    clearPrices(listener, v, proceedingJoinPoint);
                } catch (Throwable e) {

                    e.printStackTrace();
                }

            }
        }
    }
}
