/*
 * Resets every choice in the filter dialog when its reset control is tapped. It clears both price
 * inputs, the activity's price fields and the shared selection lists, then tells the adapter to
 * redraw so no item still looks selected. No search runs and the activity's joined id builders are
 * left alone, so the lists change only when confirm is pressed. aroundClick applies the same click
 * throttle as the other filter listeners.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.talleza.wallets.adapter.GoodsFilterAdapter;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoodsFilterResetListener implements View.OnClickListener {
    /**
     * Created once when the class initializes and reused to build each click's join point.
     */
    private static JoinPoint.StaticPart pointcut;
    final EditText startPriceInput;
    final EditText endPriceInput;
    final List selectedAssets;
    final List selectedBrands;
    /**
     * The same adapter the dialog's RecyclerView shows; notifying it is the only way this listener
     * updates the item views.
     */
    final GoodsFilterAdapter adapter;
    final GoodsListActivity activity;

    GoodsFilterResetListener(GoodsListActivity activity, EditText startPriceInput, EditText endPriceInput, List selectedAssets, List selectedBrands, GoodsFilterAdapter adapter) {
        this.activity = activity;
        this.startPriceInput = startPriceInput;
        this.endPriceInput = endPriceInput;
        this.selectedAssets = selectedAssets;
        this.selectedBrands = selectedBrands;
        this.adapter = adapter;
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory ajc$tjp_0 = new Factory("GoodsListActivity.java", GoodsFilterResetListener.class);
        pointcut = ajc$tjp_0.makeSJP("method-execution", ajc$tjp_0.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.megastore.ui.GoodsListActivity$4", "android.view.View", "v", "", "void"), 391);
    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);

        aroundClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void resetFilter(GoodsFilterResetListener listener, View v, JoinPoint joinPoint) {
        listener.startPriceInput.setText("");
        listener.endPriceInput.setText("");
        listener.activity.startPrice = "";
        listener.activity.endPrice = "";
        // Clears the list instances shared with the confirm listener and the adapter callback, so
        // a following confirm sends empty id strings.
        listener.selectedAssets.clear();
        listener.selectedBrands.clear();
        listener.adapter.notifyDataSetChanged();
    }

    /**
     * Reads the view from the join point arguments; no argument, or a tag that is not an Integer,
     * leaves the tag value at 0.
     */
    private static final void aroundClick(GoodsFilterResetListener listener, View v, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {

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

        // Tag -100 runs the reset at once and keeps the shared timestamp unchanged.
        if (-100 == i) {

            try {

                resetFilter(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {

                e.printStackTrace();
            }
        } else {

            // The comparison uses a timestamp that all throttled listeners share, so a tap on
            // another filter control just before can suppress this one.
            if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {

                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
            } else {

                long now = System.currentTimeMillis();

                // Recorded before resetFilter runs, so the window starts even when the reset
                // throws.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(now);

                try {

                    resetFilter(listener, v, proceedingJoinPoint);
                } catch (Throwable e) {

                    e.printStackTrace();
                }

            }
        }
    }
}
