package com.talleza.wallets.adapter;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.mvp.model.store.PreviewGoodsInfo;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for one goods row; its onClick is routed through the ClickFilterHook throttle
 * before the adapter's listener runs.
 */
class PreviewGoodsAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final PreviewGoodsAdapter adapter;
    final PreviewGoodsInfo info;

    static {
        ajc$preClinit();
    }

    PreviewGoodsAdapter$1(PreviewGoodsAdapter adapter, PreviewGoodsInfo previewGoodsInfo) {
        this.adapter = adapter;
        this.info = previewGoodsInfo;
    }

    private static void ajc$preClinit() {
        // The file name, signature strings and line number only describe the join point; the guard
        // logic does not read them.
        Factory factory = new Factory("PreviewItemAdapter2.java", PreviewGoodsAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.PreviewItemAdapter2$1", "android.view.View", "view", "", "void"), 85);
    }

    private static final void doClick(PreviewGoodsAdapter$1 self, View view, JoinPoint joinPoint) {
        // The adapter may be built with a null listener, in which case clicks do nothing.
        if (self.adapter.listener != null) {
            self.adapter.listener.onGoodsClick(self.info);
        }
    }

    // Drops clicks that come within ClickFilterHook's filter time of the last one; views tagged -100 always pass
    private static final void guardedClick(PreviewGoodsAdapter$1 self, View view, JoinPoint thisJoinPoint, ClickFilterHook aspectClickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        int i;
        View arg;
        Object[] args = proceedingJoinPoint.getArgs();
        // The tag is read from the first join point argument, the clicked view; with no argument
        // it counts as untagged.
        if (args.length == 0) {
            arg = null;
        } else {
            arg = (View) args[0];
        }
        if (arg != null) {
            Object tag = arg.getTag();
            if (tag == null || !(tag instanceof Integer)) {
                i = 0;
            } else {
                i = ((Integer) tag).intValue();
            }
        } else {
            i = 0;
        }
        try {
            // Tag -100 bypasses the throttle and does not update the last-click time.
            if (-100 == i) {
                doClick(self, view, proceedingJoinPoint);
                return;
            }
            // A click counts as a repeat when less than FILTER_TIME milliseconds have passed since
            // the last accepted one; the time is shared across all guarded views.
            if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
                return;
            }
            // The time is recorded before the callback, so a failing listener still blocks the
            // next quick click.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            doClick(self, view, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        guardedClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
