package com.talleza.wallets.mvp.presenter.friend;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

class DialogCloseListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;

    static {
        initPointcuts();
    }

    final AssetSelectBodyListener bodyListener;


    DialogCloseListener(AssetSelectBodyListener bodyListener) {
        this.bodyListener = bodyListener;
    }

    /**
     * AspectJ join point setup
     */

    private static void initPointcuts() {

        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("RedEnveloperCreatePresenterImpl.java",
                DialogCloseListener.class);

        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "", "android.view.View", "",
                        "", "void"), 244);
    }

    /**
     * 经过过滤的点击方法
     */

    @Override
    public void onClick(final View v) {
        org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, v);
        DialogCloseListener.filterClick(this, v, clickPoint, ClickFilterHook.aspectOf(),
                (org.aspectj.lang.ProceedingJoinPoint) clickPoint);
    }

    private static final void dismissDialog(DialogCloseListener dialogCloseListener,
                                            View v, org.aspectj.lang.JoinPoint joinPoint) {
        dialogCloseListener.bodyListener.presenter.dialog.dismiss();
    }

    private static final void filterClick(DialogCloseListener dialogCloseListener,
                                          View v, org.aspectj.lang.JoinPoint joinPoint, ClickFilterHook clickFilterHook,
                                          org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        View view = args.length == 0 ? null : (View) args[0];
        int filterViewId = 0;

        if (view != null) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof Integer) {
                filterViewId = (Integer) tag;
            }
        }

        // 1.如果没有设置TagId以throttleFirst
        //2.如果TagId是-100则不过滤
        if (-100 == filterViewId) {
            try {
                dismissDialog(dialogCloseListener, v, proceedingJoinPoint);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            //过滤点击
            if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
            } else {
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    dismissDialog(dialogCloseListener, v, proceedingJoinPoint);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }
}
