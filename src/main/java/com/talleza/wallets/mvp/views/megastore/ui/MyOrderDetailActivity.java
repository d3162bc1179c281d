/*
 * Shows one store order in detail: the receiver address, the goods, the price rows, the timestamps
 * and a bottom bar whose buttons depend on the order status, with a recommendation fragment below.
 * initDataRx reads the intent extras, passes the order id to OrderDetailPresenter and calls
 * refreshData. The loaded object arrives in showInfo and goes to showOrderDetail, which fills the
 * views, replaces orderStatus and orderId with the response values, may start a countdown, and
 * then calls updateOrderButtons. onClick branches on the same orderStatus strings to call
 * presenter actions or open other screens. OperaController events with codes 5001, 6001 and 20003
 * set needRefresh, so the order reloads on the next onResume.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.PreviewItemAdapter;
import com.talleza.wallets.adapter.PriceAdapter;
import com.talleza.wallets.adapter.PriceListAdapter;
import com.talleza.wallets.mvp.model.store.AddressBean;
import com.talleza.wallets.mvp.model.store.AddressItemBean;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;
import com.talleza.wallets.mvp.model.store.OrderDetailBean;
import com.talleza.wallets.mvp.presenter.stroes.PaySuccessActivity;
import com.talleza.wallets.mvp.presenter.stroes.store.OrderDetailPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.megastore.OrderView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Acts as the OrderView for the presenter's callbacks and as an OperaController listener,
 * registered in initDataRx and unregistered in onDestroy.
 */
public class MyOrderDetailActivity extends CustomActivity implements View.OnClickListener, OrderView, OperaController.OperaListener {

    private RecyclerView orderDetailList;
    private TextView receiverName, receiverTel, address, orderNum, createTime, payTime, sendTime, dealTime;
    private View payTimeLayout, sendTimeLayout, dealTimeLayout;
    /**
     * Null until showOrderDetail receives a response with order details; the ids passed to the
     * presenter and to other screens are read from it.
     */
    CartGoodsItemBean orderDetail;
    /**
     * Starts as the "order_id" extra, then showOrderDetail replaces it with the store order sn.
     * That later value is what the order number row shows, what tv_copy copies and what is handed
     * back to the presenter.
     */
    private String orderId;

    private ImageView storeImage;
    private TextView storeName, goodsNum;
    private RecyclerView priceList, postList, goodsList, payList;
    private View msgLayout;
    private TextView msgText;

    private ImageView statusIcon;
    private TextView orderStatusText, timeHint, payHint;
    private TextView connectButton, cancelButton, confirmButton;

    /**
     * Status code that both updateOrderButtons and onClick branch on: WAIT_PAY, WAIT_SEND,
     * WAIT_RECEIVE, WAIT_COMMENT or FINISH. It starts from the "order_status" extra and is
     * overwritten by getOrder_type_code on each load.
     */
    private String orderStatus;
    /**
     * At most one timer runs, because startCountDown cancels the previous one before it creates a
     * new one.
     */
    private OrderCountDownTimer countDownTimer;
    private RecommendFragment recommendFragment;
    /**
     * Set by onReceiveData and cleared in onResume once the reload has been requested.
     */
    private boolean needRefresh;

    /**
     * toggleBottomLayout switches these three between the error state and the normal state.
     */
    private View bottomLayout, errorLayout, successLayout;
    private SmartRefreshLayout refreshLayout;
    private View retryButton;
    private TextView errorHint;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_order_detail;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        // Later code casts mPresenter to OrderDetailPresenter, so this must keep returning that
        // type.
        return new OrderDetailPresenter(this);
    }

    @Override
    protected void initViewRx() {
        // Each id must exist in activity_my_order_detail, otherwise the field stays null and the
        // first use fails.
        refreshLayout = findViewById(R.id.refreshLayout);
        orderDetailList = findViewById(R.id.rv_order_detail);

        receiverName = findViewById(R.id.tv_receiver_name);
        receiverTel = findViewById(R.id.tv_receiver_tel);
        address = findViewById(R.id.tv_address);

        msgLayout = findViewById(R.id.ll_msg);
        msgText = findViewById(R.id.tv_msg);

        orderNum = findViewById(R.id.tv_order_num);
        createTime = findViewById(R.id.tv_create_time);
        payTime = findViewById(R.id.tv_pay_time);
        sendTime = findViewById(R.id.tv_send_time);
        dealTime = findViewById(R.id.tv_deal_time);

        payTimeLayout = findViewById(R.id.ll_pay_time);
        sendTimeLayout = findViewById(R.id.ll_send_time);
        dealTimeLayout = findViewById(R.id.ll_deal_time);

        storeImage = findViewById(R.id.iv_store_img);
        storeName = findViewById(R.id.tv_store_name);
        goodsNum = findViewById(R.id.tv_goods_num);

        priceList = findViewById(R.id.rv_price_list);
        postList = findViewById(R.id.rv_post_list);
        goodsList = findViewById(R.id.rv_order_list);

        payHint = findViewById(R.id.tv_pay_hint);
        payList = findViewById(R.id.rv_pay_list);

        statusIcon = findViewById(R.id.iv_status);
        orderStatusText = findViewById(R.id.tv_order_status);

        timeHint = findViewById(R.id.tv_time);

        connectButton = findViewById(R.id.tv_connect);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);

        bottomLayout = findViewById(R.id.ll_bottom);
        errorLayout = findViewById(R.id.ll_error);
        successLayout = findViewById(R.id.ll_success);
        retryButton = findViewById(R.id.btn_err);
        errorHint = findViewById(R.id.err_hint);

        // The retry button leads to the btn_err branch of onClick.
        retryButton.setOnClickListener(this);

    }

    @Override
    protected void initDataRx() {
        // Paired with unRegisterOperaListener in onDestroy, so the controller does not keep
        // calling back into a finished activity.
        OperaController.getInstance().registerOperaListener(this);
        // Either extra may be missing; a null status matches no branch in onClick or
        // updateOrderButtons until the first response arrives.
        orderId = getIntent().getStringExtra("order_id");
        orderStatus = getIntent().getStringExtra("order_status");
        String goodsId = getIntent().getStringExtra("goods_id");
        // The fragment receives goods_id through its arguments Bundle and loads its own pages.
        recommendFragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        recommendFragment.setArguments(bundle);
        recommendFragment.setLoadMoreCallback(new RecommendFragment.LoadMoreCallback() {
            @Override
            public void onLoadingChanged(boolean hasNext) {
                // Each finished page stops both refresh indicators. Once the fragment reports no
                // further page, load-more stays off until a pull-to-refresh or a retry turns it
                // back on.
                hideLoading2();
                if (!hasNext) refreshLayout.setEnableLoadMore(false);
            }
        });

        // commitAllowingStateLoss lets the transaction run even after the state has been saved, at
        // the risk of losing it if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, recommendFragment).commitAllowingStateLoss();

        /*刷新状态*/
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh re-enables load-more, reloads the order and restarts the
                // recommendations from page 1.
                refreshLayout.setEnableLoadMore(true);
                refreshData();
                recommendFragment.loadPage(1);
            }
        });
        // Load-more only pages the recommendation fragment; the order itself is not reloaded here.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                recommendFragment.loadMore();
            }
        });

        ((OrderDetailPresenter) mPresenter).setOrderId(orderId);
        /*加载订单数据*/
        refreshData();
    }

    /**
     * Both showLoading and hideLoading post event 5001 through OperaController (with 4 or with
     * null), dismiss the progress dialog and reload the order.
     */
    @Override
    public void showLoading() {
        OperaController.getInstance().doPost(5001, 4);
        hideProgress();
        refreshData();
    }

    @Override
    public void hideLoading() {
        OperaController.getInstance().doPost(5001, null);
        hideProgress();
        refreshData();
    }

    /**
     * Shared by the fragment callback and the message callbacks below; it stops the progress
     * dialog and both refresh animations together.
     */
    private void hideLoading2() {
        hideProgress();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * An empty order number opens PaySuccessActivity. Any other value, for example "123", opens
     * PayConfirmActivity with the number in the "param" extra.
     */
    @Override
    public void showOrderNo(String orderNo) {
        hideProgress();
        Intent intent = new Intent();
        if (TextUtils.isEmpty(orderNo)) {
            intent.setClass(MyOrderDetailActivity.this, PaySuccessActivity.class);
        } else {
            intent.setClass(MyOrderDetailActivity.this, PayConfirmActivity.class);
            intent.putExtra("param", orderNo);
        }
        startActivity(intent);
    }

    /**
     * showPayTime, showTotal and showStatus only stop the indicators and toast the text they are
     * given.
     */
    @Override
    public void showPayTime(String time) {
        hideLoading2();
        showToast(time);
    }

    @Override
    public void showTotal(String total) {
        hideLoading2();
        showToast(total);
    }

    @Override
    public void showStatus(String status) {
        hideLoading2();
        showToast(status);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. cancelButton and confirmButton mean different things in each
        // status, and these branches must stay in step with updateOrderButtons.
        switch (v.getId()) {
            case R.id.iv_store_img:
            case R.id.tv_store_name:
                Intent intent = new Intent(this, StoreMainActivity.class);
                intent.putExtra("store_id", orderDetail.getStore_id());
                startActivity(intent);
                break;
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // String.valueOf turns a null orderId into the text "null" instead of throwing.
                ClipData clip = ClipData.newPlainText("Label", String.valueOf(orderId));
                // getSystemService may return null; the success toast appears only when the clip
                // was actually set.
                if (cmb != null) {
                    cmb.setPrimaryClip(clip);
                    showToast("复制成功");
                }
                break;
            case R.id.tv_cancel:
                // The cancel button cancels the order (after a dialog) in WAIT_PAY, opens
                // after-sales in WAIT_RECEIVE and opens evaluation in WAIT_COMMENT.
                if ("WAIT_PAY".equals(orderStatus)) {
                    /*取消订单*/
                    new CircleDialog.Builder()
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setText("取消订单？")
                            .setNegative(MyOrderDetailActivity.this.getString(R.string.dialog_btn_cancel), null)
                            .setPositive(MyOrderDetailActivity.this.getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog can be confirmed before any details have loaded,
                                    // so the cancel request is sent only when orderDetail exists.
                                    if (orderDetail != null) {
                                        showProgress("");
                                        ((OrderDetailPresenter) mPresenter).cancelOrder(String.valueOf(orderDetail.getOrder_id()));
                                    }
                                }
                            })
                            .setNegative(MyOrderDetailActivity.this.getString(R.string.dialog_btn_cancel), null)
                            .show(MyOrderDetailActivity.this.getSupportFragmentManager());

                } else if ("WAIT_RECEIVE".equals(orderStatus)) {
                    /*申请售后*/
                    goToServiceSelect();
                } else if ("WAIT_COMMENT".equals(orderStatus)) {
                    /*评价*/
                    Intent intent1 = new Intent();
                    intent1.setClass(this, GoodsEvalPreviewActivity.class);
                    // The order id is passed as a String here, while goToServiceSelect puts the
                    // raw getOrder_id() value; each receiving screen has to read the matching
                    // extra type.
                    intent1.putExtra("order_id", String.valueOf(orderDetail.getOrder_id()));
                    startActivity(intent1);
                }
                break;
            case R.id.tv_confirm:
                // The confirm button pays in WAIT_PAY, sending the store order sn together with
                // the key "store_order_sn". It confirms receipt in WAIT_RECEIVE and opens
                // after-sales in WAIT_SEND and WAIT_COMMENT.
                if ("WAIT_PAY".equals(orderStatus)) {
                    /*去支付*/
                    if (orderDetail != null) {
                        showProgress("");
                        ((OrderDetailPresenter) mPresenter).submitOrder(orderDetail.getStore_order_sn(), "store_order_sn");
                    }
                } else if ("WAIT_RECEIVE".equals(orderStatus)) {
                    /*确认收货*/
                    new CircleDialog.Builder()
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setText("确认收货？")
                            .setNegative(MyOrderDetailActivity.this.getString(R.string.dialog_btn_cancel), null)
                            .setPositive(MyOrderDetailActivity.this.getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (orderDetail != null) {
                                        // The progress dialog is shown only when a request is
                                        // actually sent, so it is never left open with nothing
                                        // pending.
                                        showProgress("");
                                        ((OrderDetailPresenter) mPresenter).receiveOrder(String.valueOf(orderDetail.getOrder_id()));
                                    }
                                }
                            })
                            .setNegative(MyOrderDetailActivity.this.getString(R.string.dialog_btn_cancel), null)
                            .show(MyOrderDetailActivity.this.getSupportFragmentManager());

                } else if ("WAIT_SEND".equals(orderStatus) || "WAIT_COMMENT".equals(orderStatus)) {
                    /*申请售后*/
                    goToServiceSelect();
                }
                break;
            case R.id.tv_connect:
                /*联系客服*/
                if (orderDetail != null) {
                    // The chat screen opens only when the store_qq value is non-empty; it is
                    // passed as the conversation id with chat type 1.
                    String qq = orderDetail.getStore_qq();
                    if (!TextUtils.isEmpty(qq)) {
                        Intent intent2 = new Intent(this, ChatActivity.class);
                        intent2.putExtra("extra_chat_convesation_id", qq);
                        intent2.putExtra("extra_chat_type", 1);
                        startActivity(intent2);
                    }
                }

                break;
            case R.id.btn_err:
                // Retry does the same work as pull-to-refresh, with the progress dialog in place
                // of the pull animation.
                showProgress("");
                refreshData();
                refreshLayout.setEnableLoadMore(true);
                recommendFragment.loadPage(1);
                break;
            default:

                break;
        }
    }

    /**
     * Passes the order id, the order sn and the current status as "type"; it does nothing when
     * details have not loaded.
     */
    private void goToServiceSelect() {
        if (orderDetail != null) {
            Intent intent = new Intent();
            intent.setClass(this, ServiceSelectListActivity.class);
            intent.putExtra("order_id", orderDetail.getOrder_id());
            intent.putExtra("order_sn", orderDetail.getOrder_sn());
            intent.putExtra("type", orderStatus);
            startActivity(intent);
        }
    }


    /**
     * With true, the error view replaces both the order content and the bottom bar. With false,
     * both come back, though updateOrderButtons may hide the bar again for an unknown status.
     */
    private void toggleBottomLayout(boolean isError) {
        if (isError) {
            bottomLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Splits a count of seconds into days, hours and minutes and drops the leftover seconds. For
     * example, 90061 gives 1 day, leaving 3661, then 1 hour, leaving 61, then 1 minute, so the
     * result is "1天1小时1分钟".
     */
    public static String formatDuration(long time) {
        long day = time / (24 * 60 * 60);
        time -= day * (24 * 60 * 60);
        long hour = time / 3600;
        time -= hour * 3600;
        long minute = time / 60;
        time -= minute * 60;
        long sec = time / 1;
        StringBuilder sb = new StringBuilder();
        // Days appear only when non-zero, so 3599 formats as "0小时59分钟".
        if (day != 0)
            sb.append(day).append("天");
        // Hours and minutes are always written, even when zero.
        sb.append(hour).append("小时");
        sb.append(minute).append("分钟");
        return sb.toString();
    }

    /**
     * The bottom bar and the time hint are hidden first, so a status not listed below leaves them
     * hidden with no icon (resource 0). The meaning of cancelButton and confirmButton in each state
     * must match the branches in onClick. Example: in WAIT_RECEIVE, cancel opens after-sales and
     * confirm confirms receipt.
     */
    private void updateOrderButtons() {
        bottomLayout.setVisibility(View.GONE);
        timeHint.setVisibility(View.GONE);
        int icon = 0;
        if ("WAIT_PAY".equals(orderStatus)) {
            bottomLayout.setVisibility(View.VISIBLE);
            icon = R.mipmap.ic_order_wait_pay;
            timeHint.setVisibility(View.VISIBLE);
            connectButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(getString(R.string.store_pay_now));
        } else if ("WAIT_SEND".equals(orderStatus)) {
            bottomLayout.setVisibility(View.VISIBLE);
            icon = R.mipmap.ic_order_wait_send;
            timeHint.setVisibility(View.GONE);
            connectButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            /*售后状态为0时可申请售后*/
            if (orderDetail.getService_status() == 0) {
                confirmButton.setVisibility(View.VISIBLE);
            }
            confirmButton.setText(getString(R.string.store_order_service));
        } else if ("WAIT_RECEIVE".equals(orderStatus)) {
            bottomLayout.setVisibility(View.VISIBLE);
            icon = R.mipmap.ic_order_wait_receive;
            timeHint.setVisibility(View.VISIBLE);
            connectButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            /*售后状态为0时可申请售后*/
            cancelButton.setVisibility(View.GONE);
            if (orderDetail.getService_status() == 0) {
                cancelButton.setVisibility(View.VISIBLE);
            }
            cancelButton.setText(getString(R.string.store_order_service));
            confirmButton.setText(getString(R.string.store_order_confirm));
        } else if ("WAIT_COMMENT".equals(orderStatus)) {
            bottomLayout.setVisibility(View.VISIBLE);
            icon = R.mipmap.ic_order_wait_eval;
            timeHint.setVisibility(View.GONE);
            connectButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            /*评价状态为0时可评价*/
            cancelButton.setText(getString(R.string.store_order_eval));
            cancelButton.setVisibility(View.GONE);
            if (orderDetail.getIs_comment() == 0) {
                cancelButton.setVisibility(View.VISIBLE);
            }

            /*售后状态为0时可申请售后*/
            confirmButton.setText(getString(R.string.store_order_service));
            confirmButton.setVisibility(View.GONE);
            if (orderDetail.getService_status() == 0) {
                confirmButton.setVisibility(View.VISIBLE);
            }
        } else if ("FINISH".equals(orderStatus)) {
            // A finished order keeps only the contact button and reuses the icon of the evaluation
            // state.
            bottomLayout.setVisibility(View.VISIBLE);
            icon = R.mipmap.ic_order_wait_eval;
            timeHint.setVisibility(View.GONE);
            connectButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }

        // The status label comes from order_type and stays empty until details have loaded.
        String text = "";
        if (orderDetail != null) {
            text = orderDetail.getOrder_type();
        }
        orderStatusText.setText(text);
        statusIcon.setImageResource(icon);
    }

    /**
     * Called on each timer tick with whole seconds. Only WAIT_PAY and WAIT_RECEIVE have hint
     * strings; in any other status the previous text is left as it is.
     */
    public void showCountDownHint(long sec) {
        String text = formatDuration(sec);
        if ("WAIT_PAY".equals(orderStatus)) {
            timeHint.setText(getString(R.string.store_wait_pay_hint, text));
        } else if ("WAIT_RECEIVE".equals(orderStatus)) {
            timeHint.setText(getString(R.string.store_wait_confirm_hint, text));
        }
    }

    /**
     * Cancelling first keeps repeated reloads from stacking timers. Seconds become milliseconds,
     * so 3600 runs for 3,600,000 ms and ticks once per second.
     */
    private void startCountDown(long sec) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new OrderCountDownTimer(sec * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void showError(Throwable e) {
        // The error view shows the exception message and hides the bottom bar.
        hideProgress();
        toggleBottomLayout(true);
        errorHint.setText(e.getMessage());
    }

    @Override
    protected void showInfo(Object obj) {
        // The cast assumes the presenter always delivers an OrderDetailBean; any other type throws
        // ClassCastException.
        showOrderDetail((OrderDetailBean) obj);
    }

    protected void showOrderDetail(OrderDetailBean data) {
        hideProgress();
        if (data != null) {
            toggleBottomLayout(false);
            // The address reads province, city, district and town, each followed by a space and
            // skipped when null, then the street address. For example, "A", null, "C", null and
            // "X" give "A C X".
            AddressBean consignee = data.getAddress();
            if (consignee != null) {
                receiverName.setText(consignee.getConsignee());
                receiverTel.setText(consignee.getMobile());
                AddressItemBean provinceItem = consignee.getProvince();
                AddressItemBean cityItem = consignee.getCity();
                AddressItemBean districtItem = consignee.getDistrict();
                AddressItemBean townItem = consignee.getTwon();
                StringBuilder sb = new StringBuilder();
                if (provinceItem != null) {
                    sb.append(provinceItem.getName()).append(" ");
                }
                if (cityItem != null) {
                    sb.append(cityItem.getName()).append(" ");
                }
                if (districtItem != null) {
                    sb.append(districtItem.getName()).append(" ");
                }
                if (townItem != null) {
                    sb.append(townItem.getName()).append(" ");
                }
                sb.append(consignee.getAddress());
                address.setText(sb.toString());
            }

            // The response overrides the status and id that came from the intent, so every later
            // branch uses the server values.
            orderDetail = data.getOrder_detail();
            if (orderDetail != null) {
                orderStatus = orderDetail.getOrder_type_code();
                orderId = orderDetail.getStore_order_sn();

                ImageLoader.with(this)
                        .load(orderDetail.getStore_logo())
                        .placeholder(R.mipmap.ic_store_default_header)
                        .error(R.mipmap.ic_store_default_header)
                        .into(storeImage);
                storeName.setText(orderDetail.getStore_name());

                // Tapping a goods row opens its detail screen by goods_id; a null row is ignored.
                PreviewItemAdapter adapter = new PreviewItemAdapter(orderDetail.getGoods_list(), new PreviewItemAdapter.OnGoodsClickListener() {
                    @Override
                    public void onGoodsClick(CartGoodsBean goodsBean) {
                        if (goodsBean != null) {
                            Intent intent = new Intent(MyOrderDetailActivity.this, GoodsDetailActivity.class);
                            intent.putExtra("goods_id", goodsBean.getGoods_id());
                            startActivity(intent);
                        }
                    }
                });

                // Every load builds new adapters and layout managers, replacing the previous ones
                // instead of updating them.
                orderDetailList.setLayoutManager(new LinearLayoutManager(this));
                orderDetailList.setAdapter(adapter);

                // Shows the count with an "x" prefix, for example "x3".
                goodsNum.setText(String.valueOf("x" + orderDetail.getTotal_goods_num()));

                PriceAdapter adapter2 = new PriceAdapter(orderDetail.getOrder_amount());
                priceList.setLayoutManager(new LinearLayoutManager(this));
                priceList.setAdapter(adapter2);

                PriceAdapter adapter3 = new PriceAdapter(orderDetail.getFreight_fee());
                postList.setLayoutManager(new LinearLayoutManager(this));
                postList.setAdapter(adapter3);

                PriceAdapter adapter4 = new PriceAdapter(orderDetail.getTotal_amount());
                goodsList.setLayoutManager(new LinearLayoutManager(this));
                goodsList.setAdapter(adapter4);

                // The pay list uses PriceListAdapter over the same total amount that goodsList
                // shows with PriceAdapter.
                PriceListAdapter adapter5 = new PriceListAdapter(orderDetail.getTotal_amount());
                payList.setLayoutManager(new LinearLayoutManager(this));
                payList.setAdapter(adapter5);

                orderNum.setText(orderId);
                createTime.setText(orderDetail.getAdd_time());

                String msg = orderDetail.getUser_note();
                // The message, payment, shipping and confirmation rows are hidden when their value
                // is empty or null.
                if (TextUtils.isEmpty(msg)) {
                    msgLayout.setVisibility(View.GONE);
                } else {
                    msgLayout.setVisibility(View.VISIBLE);
                    msgText.setText(msg);
                }

                String pTime = orderDetail.getPay_time();
                if (TextUtils.isEmpty(pTime)) {
                    payTimeLayout.setVisibility(View.GONE);
                } else {
                    payTimeLayout.setVisibility(View.VISIBLE);
                    payTime.setText(pTime);
                }

                String sTime = orderDetail.getShipping_time();
                if (TextUtils.isEmpty(sTime)) {
                    sendTimeLayout.setVisibility(View.GONE);
                } else {
                    sendTimeLayout.setVisibility(View.VISIBLE);
                    sendTime.setText(sTime);
                }

                String dTime = orderDetail.getConfirm_time();
                if (TextUtils.isEmpty(dTime)) {
                    dealTimeLayout.setVisibility(View.GONE);
                } else {
                    dealTimeLayout.setVisibility(View.VISIBLE);
                    dealTime.setText(dTime);
                }

                // The countdown source depends on status: remain_payment_time in WAIT_PAY,
                // confirmed_time in WAIT_RECEIVE, and 0 otherwise. With 0 no new timer starts. The
                // pay label is replaced only in WAIT_PAY.
                long sec = 0;
                payHint.setText("实付款");
                if ("WAIT_PAY".equals(orderStatus)) {
                    sec = orderDetail.getRemain_payment_time();
                    payHint.setText(getString(R.string.store_need_pay));
                } else if ("WAIT_RECEIVE".equals(orderStatus)) {
                    sec = orderDetail.getConfirmed_time();
                }
                if (sec > 0)
                    startCountDown(sec);
                // Runs after orderStatus has been updated from the response; the presenter then
                // gets the new orderId, so later reloads use the store order sn.
                updateOrderButtons();
                ((OrderDetailPresenter) mPresenter).setOrderId(orderId);
            }
        } else {
            // A null result shows the error view, the same as a failed request.
            toggleBottomLayout(true);
        }
    }

    @Override
    public void onReceiveData(int code, Object data) {
        // These three event codes mark the order as stale; the reload waits until onResume so it
        // happens while the screen is visible.
        if (code == 5001
                || code == 6001
                || code == 20003) {
            needRefresh = true;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            refreshData();
            // Cleared after the reload is requested, so each batch of events causes one reload.
            needRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onTick and onFinish from touching views or reloading after
        // the activity is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's showCountDownHint and
     * refreshData.
     */
    class OrderCountDownTimer extends CountDownTimer {
        OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the order is reloaded to pick up the status the server now
            // reports.
            refreshData();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,999 ms remaining shows as 59 seconds.
            showCountDownHint(millisUntilFinished / 1000);
        }
    }

}
