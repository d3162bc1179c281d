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
 * Positive-button listener for the cancel-order dialog. It holds the fragment and order for the
 * presenter call.
 */
class MyOrderListFragment$2 implements View.OnClickListener {
    final CartGoodsItemBean bean;
    final MyOrderListFragment fragment;
    private static JoinPoint.StaticPart clickPointcut = null;

    MyOrderListFragment$2(MyOrderListFragment fragment, CartGoodsItemBean cartGoodsItemBean) {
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
     * Shows progress and then asks the presenter to cancel by order id. showSuccess or showFailure
     * then posts 5001 to refresh every tab.
     */
    private static final void cancelOrder(MyOrderListFragment$2 listener, View v, JoinPoint joinPoint) {
        listener.fragment.showProgress("");
        ((CartPresenter) listener.fragment.presenter).requestCancelOrder(String.valueOf(listener.bean.getOrder_id()));
    }

    /**
     * Same repeat filter as the other click handlers. The -100 tag skips it, and other clicks are
     * dropped within FILTER_TIME of the last accepted one, which guards against sending duplicate
     * cancel requests.
     */
    private static final void filterClick(MyOrderListFragment$2 listener, View v, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proxyJoinPoint) {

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
                cancelOrder(listener, v, proxyJoinPoint);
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
            // Set before cancelOrder runs, so an exception in it still counts as an accepted
            // click.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
        }
        try {
            cancelOrder(listener, v, proxyJoinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static {
        createPointcuts();
    }

    private static void createPointcuts() {
        Factory factory = new Factory("MyOrderListFragment.java", MyOrderListFragment$2.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.megastore.ui.MyOrderListFragment$2", "android.view.View", "v", "", "void"), 162);
    }
}
