/*
 * Shows one filtered, paged list of store orders, with its order type taken from the "type"
 * argument set by newInstance and passed to a CartPresenter. Results come back through showData,
 * which replaces the list on page one and appends on later pages. Buttons on each order call
 * onPrimaryClick or onSecondaryClick, which branch on the order's type code to pay, confirm
 * receipt, cancel, request after-sales service or open evaluation. Confirm and cancel go through a
 * dialog whose positive-button listener throttles clicks with ClickFilterHook's shared timestamp
 * before calling the presenter. The presenter's results post code 5001 to OperaController so the
 * hosting activity reloads every tab.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MyOrderListAdapter;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;
import com.talleza.wallets.mvp.presenter.stroes.PaySuccessActivity;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.CartPresenter;
import com.talleza.wallets.mvp.views.megastore.PayView;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListFragment;
import com.talleza.wallets.util.OperaController;
import com.mylhyl.circledialog.CircleDialog;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListFragment extends ListFragment<List<CartGoodsItemBean>> implements MyOrderListAdapter.OrderActionListener, PayView {
    /**
     * Backing list shared with the adapter; it must exist before createAdapter runs and is changed
     * in place and then announced with notifyDataSetChanged.
     */
    private ArrayList<CartGoodsItemBean> orders;
    /**
     * Order type filter from the arguments; an empty string is passed for the all-orders tab.
     */
    private String type;

    @Override
    protected BaseListPresenter<List<CartGoodsItemBean>> createPresenter() {
        return new CartPresenter(activity);
    }

    /**
     * Branches on the order's own type code, not on this fragment's type, so the all-orders tab
     * offers the same actions. WAIT_PAY starts payment with its store order sn and shows progress
     * until showPayResult; WAIT_RECEIVE asks for confirmation; WAIT_SEND and WAIT_COMMENT open
     * service selection; any other code does nothing.
     */
    @Override
    public void onPrimaryClick(CartGoodsItemBean position) {
        String orderTypeCode = position.getOrder_type_code();
        if ("WAIT_PAY".equals(orderTypeCode)) {//待付款
            showProgress("");
            String orderSns = position.getStore_order_sn();
            ((CartPresenter) presenter).payOrder(orderSns, "store_order_sn");
        } else if ("WAIT_RECEIVE".equals(orderTypeCode)) {//确认收货
            // The dialog cannot be dismissed by touching outside it or by going back, so it closes
            // only through one of its buttons; only the positive button does any work.
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setText("确认收货？")
                    .setNegative(getString(R.string.dialog_btn_cancel), null)
                    .setPositive(getString(R.string.dialog_btn_sure), new ConfirmReceiveClickListener(this, position))
                    .setNegative(getString(R.string.dialog_btn_cancel), null)
                    .show(activity.getSupportFragmentManager());
        } else if ("WAIT_SEND".equals(orderTypeCode) || "WAIT_COMMENT".equals(orderTypeCode)) {
            //申请售后 && 待评价
            openServiceSelect(position,orderTypeCode);
        }
    }

    /**
     * Forwards the order id, order sn and the type code that triggered the action to
     * ServiceSelectListActivity.
     */
    private void openServiceSelect(CartGoodsItemBean position,String orderTypeCode) {
        Intent intent = new Intent();
        intent.setClass(activity, ServiceSelectListActivity.class);
        intent.putExtra("order_id", position.getOrder_id());
        intent.putExtra("order_sn", position.getOrder_sn());
        intent.putExtra("type",orderTypeCode);
        startActivity(intent);
    }

    /**
     * Ends the progress started in onPrimaryClick. A null or empty param opens PaySuccessActivity;
     * any other value opens PayConfirmActivity with that param. Both intents carry fromType "TAG".
     */
    @Override
    public void showPayResult(String param) {
        hideProgress();
        Intent intent = new Intent();
        if (TextUtils.isEmpty(param)) {
            intent.setClass(activity, PaySuccessActivity.class);
        } else {
            intent.setClass(activity, PayConfirmActivity.class);
            intent.putExtra("param", param);
        }
        intent.putExtra("fromType", "TAG");
        startActivity(intent);
    }

    @Override
    protected void onLoadError(Throwable throwable) {

    }

    /**
     * Success and failure both post 5001 with null data, so the hosting activity reloads every tab
     * and keeps its current position; only success shows a toast.
     */
    @Override
    public void showSuccess() {
        finishLoading();
        showToast("取消成功");
        OperaController.getInstance().doPost(5001, null);
    }

    @Override
    public void showFailure() {
        finishLoading();
        OperaController.getInstance().doPost(5001, null);
    }

    /**
     * Each fragment's type travels in its arguments bundle, where loadInitialData reads it.
     */
    public static MyOrderListFragment newInstance(String type) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * An empty or null result on page 1 clears any shown orders and shows the empty state; an
     * empty result on a later page means the end of the list. Non-empty results are appended,
     * after clearing on page 1.
     */
    @Override
    protected void showData(List<CartGoodsItemBean> list, int pageNo) {
        if (list == null || list.size() == 0) {
            if (pageNo == 1) {//刷新没有
                if (orders != null) {
                    orders.clear();
                    adapter.notifyDataSetChanged();
                }
                showEmpty("您还没有相关的订单");
            } else {//加载更多 已经最后一页
                showNoMore();
            }
            return;
        }
        if (pageNo == 1) {
            orders.clear();//重新拉列表
        }
        // The page counter advances only when data arrives; for example, ten orders on a refresh
        // of page 1 replace the list and move the counter on, while an empty later page leaves it
        // unchanged.
        page++;//记录当前页数
        orders.addAll(list);
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Runs in a fixed order: the type is set on the presenter before the first request, orders is
     * created before createAdapter wraps it, and the adapter is attached before refreshData asks
     * for page one.
     */
    @Override
    protected void loadInitialData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the arguments are missing, type stays null and the presenter's order type is not
            // set.
            type = arguments.getString("type");
            ((CartPresenter) presenter).setOrderType(type);//设置类型
        }
        orders = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = createAdapter();
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        refreshData();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MyOrderListAdapter(orders, this);
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        showToast(e.getMessage());
    }

    /**
     * WAIT_PAY asks before cancelling; WAIT_RECEIVE opens after-sales service selection;
     * WAIT_COMMENT opens GoodsEvalPreviewActivity. Other type codes do nothing.
     */
    @Override
    public void onSecondaryClick(CartGoodsItemBean orderBean) {
        String orderTypeCode = orderBean.getOrder_type_code();
        if ("WAIT_PAY".equals(orderTypeCode)) {//待付款
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setText("取消订单？")
                    .setNegative(getString(R.string.dialog_btn_cancel), null)
                    .setPositive(getString(R.string.dialog_btn_sure), new CancelOrderClickListener(this, orderBean))
                    .setNegative(getString(R.string.dialog_btn_cancel), null)
                    .show(activity.getSupportFragmentManager());
        } else if ("WAIT_RECEIVE".equals(orderTypeCode)) {//申请售后
            openServiceSelect(orderBean,orderTypeCode);
        } else if ("WAIT_COMMENT".equals(orderTypeCode)) {//商品评价
            Intent intent = new Intent();
            intent.setClass(activity,  GoodsEvalPreviewActivity.class);
            // Here the order id is sent as a String, while openServiceSelect puts it unconverted.
            intent.putExtra("order_id", String.valueOf(orderBean.getOrder_id()));
            startActivity(intent);
        }
    }

    /**
     * Entry point for the hosting activity; it repeats the first-page load that loadInitialData
     * starts.
     */
    public void reload() {
        refreshData();
    }

    /**
     * Opens the order detail for the clicked order. The goods list must hold at least one entry,
     * because its first item is read and cast to CartGoodsBean for the goods id.
     */
    @Override
    public void onGoodsClick(CartGoodsItemBean goods) {
        Intent intent = new Intent();
        intent.putExtra("order_id", goods.getStore_order_sn());
        intent.putExtra("goods_id", ((CartGoodsBean) goods.getGoods_list().get(0)).getGoods_id());
        intent.setClass(activity,  MyOrderDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Positive-button listener for the confirm-receipt dialog; it keeps the fragment and the order
     * so that the static handler can reach the presenter.
     */
    static class ConfirmReceiveClickListener implements View.OnClickListener {
        final CartGoodsItemBean bean;
        final MyOrderListFragment fragment;
        private static JoinPoint.StaticPart clickPointcut = null;

        ConfirmReceiveClickListener(MyOrderListFragment fragment, CartGoodsItemBean cartGoodsItemBean) {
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
         * Shows progress, then asks the presenter to confirm receipt of the order id as a String;
         * the outcome comes back through the fragment's view callbacks.
         */
        private static final void confirmReceive(ConfirmReceiveClickListener listener, View v, JoinPoint joinPoint) {
            listener.fragment.showProgress("");
            ((CartPresenter) listener.fragment.presenter).requestConfirmReceive(String.valueOf(listener.bean.getOrder_id()));
        }

        /**
         * Same gate as the activity's filterClick: a View tagged with Integer -100 bypasses the
         * throttle, and any other click is dropped within FILTER_TIME of the last accepted click
         * anywhere. Handler exceptions are printed and swallowed.
         */
        private static final void filterClick(ConfirmReceiveClickListener listener, View v, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proxyJoinPoint) {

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
                // The shared timestamp is updated before confirmReceive runs, so a quick second
                // tap on another throttled button is also dropped.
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

        /**
         * Builds the static onClick description once per class, when the class is initialised.
         */
        private static void createPointcuts() {
            Factory factory = new Factory("MyOrderListFragment.java", ConfirmReceiveClickListener.class);
            clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.megastore.ui.MyOrderListFragment$1", "android.view.View", "v", "", "void"), 127);
        }
    }

    /**
     * Positive-button listener for the cancel-order dialog, built like ConfirmReceiveClickListener
     * but calling the presenter's cancel request.
     */
    static class CancelOrderClickListener implements View.OnClickListener {
        final CartGoodsItemBean bean;
        final MyOrderListFragment fragment;
        private static JoinPoint.StaticPart clickPointcut = null;

        CancelOrderClickListener(MyOrderListFragment fragment, CartGoodsItemBean cartGoodsItemBean) {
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
         * Progress stays up until showSuccess or showFailure ends loading, and both then post 5001
         * so the activity reloads every tab.
         */
        private static final void cancelOrder(CancelOrderClickListener listener, View v, JoinPoint joinPoint) {
            listener.fragment.showProgress("");
            ((CartPresenter) listener.fragment.presenter).requestCancelOrder(String.valueOf(listener.bean.getOrder_id()));
        }

        /**
         * Throttles clicks like the other filterClick methods, with the same -100 tag bypass and
         * the same shared timestamp, before cancelOrder runs.
         */
        private static final void filterClick(CancelOrderClickListener listener, View v, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proxyJoinPoint) {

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

        /**
         * Builds the static onClick description that each click's join point is made from.
         */
        private static void createPointcuts() {
            Factory factory = new Factory("MyOrderListFragment.java", CancelOrderClickListener.class);
            clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.megastore.ui.MyOrderListFragment$2", "android.view.View", "v", "", "void"), 162);
        }
    }
}
