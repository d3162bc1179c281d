/*
 * Handles taps on a bound bank card's unbind button; WalletItemAdapter creates one per row with
 * that row's UserBankBindData. Each click builds a join point and passes through a repeat-click
 * filter. The filter reads and writes ClickFilterHook's last-click time and compares it with its
 * filter interval. A click that passes asks the hosting BindAndUnBindActivity to loadData with 0
 * and the card data. A view tagged with the Integer -100 skips the filter.
 */
package com.talleza.wallets.adapter;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.mvp.model.bank.UserBankBindData;
import com.talleza.wallets.mvp.views.bank.BindAndUnBindActivity;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

class UnbindClickListener implements View.OnClickListener  {

    final UserBankBindData data;

    final WalletItemAdapter adapter;

    UnbindClickListener(WalletItemAdapter adapter, UserBankBindData data) {
        this.adapter = adapter;
        this.data = data;
    }

    /**
     * Built once in the static initializer and reused for every click to make the per-click join
     * point.
     */
    private static final JoinPoint.StaticPart joinPoint;

    static {
        Factory factory = new Factory("RecyclerAdapter.java", UnbindClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.RecyclerAdapter$1", "android.view.View", "v", "", "void"), 356);
    }

    @Override
    public void onClick(View v) {

        JoinPoint thisJoinPoint =
                Factory.makeJP(joinPoint, this, this, v);
        onClickAround(this, v, thisJoinPoint, ClickFilterHook.aspectOf(),
                (ProceedingJoinPoint) thisJoinPoint);
    }

    /**
     * The clicked view's context must be a BindAndUnBindActivity, or the cast throws
     * ClassCastException.
     */
    private static final void onClickBody(UnbindClickListener listener,View v,JoinPoint joinPoint) {
        BindAndUnBindActivity mActivity = (BindAndUnBindActivity)v.getContext();
        mActivity.loadData(0,listener.data);
    }

    // Drops clicks that repeat within the filter time, unless the clicked view is tagged -100
    private static final void onClickAround(UnbindClickListener listener,final View v,
                                    JoinPoint joinPoint, ClickFilterHook aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        // The first join point argument is the clicked view. A missing tag or a non-Integer tag
        // leaves viewTag at 0, which goes through the time filter.
        View view = args.length == 0 ? null : (View) args[0];
        int viewTag = 0;
        if (view != null) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof Integer) {
                viewTag = ((Integer) tag).intValue();
            }
        }
        // A -100 click runs immediately and does not update the last-click time, so it never
        // delays later filtered clicks. Exceptions from the body are printed rather than thrown,
        // here and in the timed branch.
        if (-100 == viewTag) {
            try {
                onClickBody(listener,v,proceedingJoinPoint );
            } catch (Throwable Throwable) {
                Throwable.printStackTrace();
            }
        } else if (System.currentTimeMillis()
                - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()
                >= ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
            // The last-click time is stamped before the body runs, so any click through the hook
            // within FILTER_TIME of this one is dropped. A tap arriving 300 ms after an accepted
            // one is ignored whenever FILTER_TIME is above 300.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                onClickBody(listener,v,proceedingJoinPoint );
            } catch (Throwable Throwable) {
                Throwable.printStackTrace();
            }
        } else {
            // A rejected click only logs; no listener work happens.
            Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
        }
    }
}
