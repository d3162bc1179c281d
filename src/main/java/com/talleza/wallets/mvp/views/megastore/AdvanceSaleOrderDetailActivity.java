/*
 * Shows the detail page of an advance-sale order handed in through the intent, fetches the full
 * detail from OrderPresenter each time the screen resumes, and fills the views from the result.
 * The intent's order supplies the ids used for loading, paying and navigating; the loaded detail
 * only decides what is displayed. Paying calls the presenter's submitOrder, and the outcome
 * arrives in showMessage, which opens either a success screen or a payment-confirm screen.
 * fetchOrderDetail depends on the order and presenter that initData sets.
 */
package com.talleza.wallets.mvp.views.megastore;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.store.CrowUpOrderBean;
import com.talleza.wallets.mvp.model.store.CrowUpOrderDetailBean;
import com.talleza.wallets.mvp.presenter.stroes.PaySuccessActivity;
import com.talleza.wallets.mvp.presenter.stroes.store.OrderPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.PayConfirmActivity;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.StoreRouteUtil;
import com.hyphenate.easeui.widget.EaseImageView;

/**
 * Receives presenter results through DataView; only showData and showMessage do work here, while
 * loadData, loadMoreData and loadNoData are left empty.
 */
public class AdvanceSaleOrderDetailActivity extends BaseAppActivity implements DataView<CrowUpOrderDetailBean> {

    //控件
    private ImageView backButton;
    private TextView titleText;

    private TextView statusText;
    private TextView lastPayTimeText;

    private LinearLayout addressLayout;
    private TextView nameTelText;
    private TextView addressText;

    private LinearLayout contentLayout;
    private EaseImageView storeAvatar;
    private TextView storeNameText;
    private ConstraintLayout goodInfoLayout;
    private EaseImageView goodAvatar;
    private TextView goodNameText;
    private TextView dividePriceText;
    private TextView goodAssetText;
    private TextView goodNumText;
    private TextView goodPriceText;
    private LinearLayout orderNumberLayout;
    private TextView orderNumberText;
    private LinearLayout createdAtLayout;
    private TextView createdAtText;
    private LinearLayout payedAtLayout;
    private TextView payedAtText;
    private LinearLayout dividedAtLayout;
    private TextView dividedAtText;
    private LinearLayout dealAtLayout;
    private TextView dealAtText;

    private TextView payNowButton;

    //数据
    CrowUpOrderBean order;
    OrderPresenter presenter;

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_advance_sale_order_detail);
    }

    @Override
    protected void initData() {
        // Without an "order_info" extra the screen closes at once, and the return leaves presenter
        // unset.
        order = getIntent().getParcelableExtra("order_info");
        if (order == null) {
            finish();
            return;
        }
        // The activity is passed both to the presenter's constructor and as its attached view.
        presenter = new OrderPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void initViewsAndListener() {
        initViews();
        // White status bar with dark icons; with fitsSystemWindows off, the title bar group gets
        // its top padding from MeasureUtils instead.
        mImmersionBar.barColor(R.color.white).statusBarDarkFont(true)
                .fitsSystemWindows(false).init();
        MeasureUtils.setLayoutPadding(this, findViewById(R.id.titleBarGroup));
        titleText.setText(R.string.store_order_detail);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is requested again every time the screen comes back to the front, for example
        // after the payment screens opened from showMessage.
        fetchOrderDetail();
    }

    private void fetchOrderDetail() {
        presenter.loadOrder(order.getOrder_id());
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_top_back);
        titleText = findViewById(R.id.tv_top_title);

        statusText = findViewById(R.id.tv_order_status);
        lastPayTimeText = findViewById(R.id.tv_last_pay_time);

        addressLayout = findViewById(R.id.ly_address);
        nameTelText = findViewById(R.id.tv_name_tel);
        addressText = findViewById(R.id.tv_address);

        contentLayout = findViewById(R.id.ly_content);
        storeAvatar = findViewById(R.id.img_store_avatar);
        storeNameText = findViewById(R.id.tv_store_name);
        goodInfoLayout = findViewById(R.id.rl_good_info);
        goodAvatar = findViewById(R.id.img_good_avatar);
        goodNameText = findViewById(R.id.tv_good_name);
        dividePriceText = findViewById(R.id.tv_divide_price);
        goodAssetText = findViewById(R.id.tv_good_asset);
        goodNumText = findViewById(R.id.tv_good_num);
        goodPriceText = findViewById(R.id.tv_good_price);

        orderNumberLayout = findViewById(R.id.ly_order_numb);
        orderNumberText = findViewById(R.id.tv_order_numb);
        createdAtLayout = findViewById(R.id.ly_order_createdat);
        createdAtText = findViewById(R.id.tv_order_createdat);
        payedAtLayout = findViewById(R.id.ly_order_payedat);
        payedAtText = findViewById(R.id.tv_order_payedat);
        dividedAtLayout = findViewById(R.id.ly_order_divided_at);
        dividedAtText = findViewById(R.id.tv_order_divided_at);
        dealAtLayout = findViewById(R.id.ly_order_dealat);
        dealAtText = findViewById(R.id.tv_order_dealat);

        payNowButton = findViewById(R.id.tv_btn_pay_now);
        payNowButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (order != null) {
                    // Submits payment by the intent order's order_sn with the literal
                    // "master_order_sn" as second argument; the result comes back through
                    // showMessage.
                    presenter.submitOrder(order.getOrder_sn(), "master_order_sn");
                }
            }
        });

        findViewById(R.id.rl_good_info).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Navigates only when the intent's order lists at least one good, yet it passes
                // the order's project_id rather than any good's id, with false as the third
                // argument.
                if (order != null && order.getGoods() != null && order.getGoods().size() > 0) {
                    StoreRouteUtil.jumpToAdvanceSaleGoodDetail(AdvanceSaleOrderDetailActivity.this, order.getProject_id(), false);
                }
            }
        });

        findViewById(R.id.ly_store).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (order != null) {
                    StoreRouteUtil.jumpToStoreMain(AdvanceSaleOrderDetailActivity.this, order.getStore_id());
                }
            }
        });
    }

    @Override
    public void showData(CrowUpOrderDetailBean detail) {
        // A null detail leaves every view as inflated.
        if (detail == null) {
            return;
        }

        // An empty status note keeps whatever text the status view already has.
        if (!TextUtils.isEmpty(detail.getOrder_status_note())) {
            statusText.setText(detail.getOrder_status_note());
        }

        // Unpaid (pay_status 0) and order_status not 3 shows the countdown, e.g. left_pay_time
        // "29:59" becomes "29:59后订单自动关闭". Otherwise the pay button and countdown are hidden, and
        // no path here shows them again on a later reload.
        if (detail.getPay_status() == 0 && detail.getOrder_status() != 3) {
            String leftTime = String.format("%s后订单自动关闭", detail.getLeft_pay_time());
            lastPayTimeText.setText(leftTime);
        } else {
            payNowButton.setVisibility(View.GONE);
            lastPayTimeText.setVisibility(View.GONE);
        }

        // Only order_type 1 shows the address block; a null address leaves the block visible with
        // its existing text.
        if (detail.getOrder_type() == 1) {
            CrowUpOrderDetailBean.AddressInfo addressInfo = detail.getAddress();
            if (addressInfo != null) {
                nameTelText.setText(String.format("%s %s", addressInfo.getConsignee(), addressInfo.getMobile()));
                addressText.setText(addressInfo.getAddress());
            }
        } else {
            addressLayout.setVisibility(View.GONE);
        }


        CrowUpOrderDetailBean.StoreInfo storeInfo = detail.getStore();
        if (storeInfo != null) {
            ImageLoader.with(storeAvatar).load(storeInfo.getStore_logo()).into(storeAvatar);
            storeNameText.setText(storeInfo.getStore_name());
        }

        // Only the first goods entry is shown; goods_num 2 renders as "x 2", and the price is the
        // amount followed by the pay asset type, separated by a space.
        if (detail.getGoods_info() != null && detail.getGoods_info().size() > 0) {
            CrowUpOrderDetailBean.GoodsInfo goodsInfo = detail.getGoods_info().get(0);
            ImageLoader.with(goodAvatar).load(goodsInfo.getGoods_img()).into(goodAvatar);
            goodNameText.setText(goodsInfo.getGoods_name());
            goodNumText.setText(String.format("x %s", String.valueOf(goodsInfo.getGoods_num())));
            goodPriceText.setText(String.format("%s %s", goodsInfo.getAmount(), goodsInfo.getPay_asset_type()));
        }


        // Each time row is switched to visible only when its value is non-empty; nothing here
        // hides a row again, so a row shown once stays shown.
        if (!TextUtils.isEmpty(detail.getComplete_time())) {
            dealAtLayout.setVisibility(View.VISIBLE);
            dealAtText.setText(detail.getComplete_time());
        }

        if (!TextUtils.isEmpty(detail.getShipping_time())) {
            dividedAtLayout.setVisibility(View.VISIBLE);
            dividedAtText.setText(detail.getShipping_time());
        }

        if (!TextUtils.isEmpty(detail.getPay_time())) {
            payedAtLayout.setVisibility(View.VISIBLE);
            payedAtText.setText(detail.getPay_time());
        }

        // Order number and creation time are set without an empty check, and their layouts are
        // never toggled.
        orderNumberText.setText(detail.getOrder_sn());
        createdAtText.setText(detail.getAdd_time());
    }

    @Override
    public void showMessage(String message) {
        // An empty message opens PaySuccessActivity with no extras; any other message is passed as
        // "param" to PayConfirmActivity along with jump false and fromType "advance_sale". This
        // activity is not finished, so returning to it triggers another fetch in onResume.
        hideProgress();
        Intent intent = new Intent();
        if (TextUtils.isEmpty(message)) {
            intent.setClass(this, PaySuccessActivity.class);
        } else {
            intent.setClass(this, PayConfirmActivity.class);
            intent.putExtra("param", message);
            intent.putExtra("jump", false);
            intent.putExtra("fromType", "advance_sale");
        }
        startActivity(intent);
    }

    @Override
    public void loadData(int what, Object data) {

    }

    @Override
    public void loadMoreData(int what, Object data) {

    }

    @Override
    public void loadNoData(int what) {

    }
}
