package com.talleza.wallets.mvp.views.megastore.ui;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;
import com.talleza.wallets.mvp.presenter.stroes.store.CartPresenter;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Positive-button listener for the confirm-receipt dialog. It holds the fragment and order so the
 * click can call the presenter.
 */
class MyOrderListFragment$1 implements View.OnClickListener {
    final CartGoodsItemBean bean;
    final MyOrderListFragment fragment;
    private static JoinPoint.StaticPart clickPointcut = null;

    MyOrderListFragment$1(MyOrderListFragment fragment, CartGoodsItemBean cartGoodsItemBean) {
        this.fragment = fragment;
        this.bean = cartGoodsItemBean;
    }

    @Override
    public void onClick(View v) {
        // Routes the click through the repeat-click filter
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        filterClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Shows progress and then asks the presenter to confirm receipt by order id. The result comes
     * back through the fragment's view callbacks.
     */
    private static final void confirmReceive(MyOrderListFragment$1 listener, View v, JoinPoint joinPoint) {
        listener.fragment.showProgress("");
        ((CartPresenter) listener.fragment.presenter).requestConfirmReceive(String.valueOf(listener.bean.getOrder_id()));
    }

    /**
     * A tag of -100 bypasses the filter without updating the last-click time. Otherwise a click
     * within FILTER_TIME of the last accepted click anywhere is dropped, which keeps a double tap
     * from sending two confirm requests.
     */
    private static final void filterClick(MyOrderListFragment$1 listener, View v, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proxyJoinPoint) {

        Object object;
        int ignoreClick = 0;

        object = (proxyJoinPoint.getArgs().length == 0) ? null : proxyJoinPoint.getArgs()[0];

        if (object instanceof View) {

            Object ignoreObj = ((View) object).getTag();
            if (ignoreObj != null && ignoreObj instanceof Integer) {
                ignoreClick = (Integer) ignoreObj;
            }
        }

        if (-100 == ignoreClick) {

            try {
                confirmReceive(listener, v, proxyJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return;
        } else {
            long threadTime = System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick();

            if (threadTime < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proxyJoinPoint.getSignature().getClass());
                return;
            }
            // Updated before the request is sent, so a throwing call still blocks repeats for the
            // filter window.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
        }
        try {
            confirmReceive(listener, v, proxyJoinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static {
        createPointcuts();
    }

    private static void createPointcuts() {
        Factory factory = new Factory("MyOrderListFragment.java", MyOrderListFragment$1.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.megastore.ui.MyOrderListFragment$1", "android.view.View", "v", "", "void"), 127);
    }
}
