/*
 * Screen that shows one order passed in by intent and the check codes loaded for it. initData
 * reads the order, creates the presenter, requests the codes by order id and fills the header
 * views from the order's first good and first payment entry. The presenter answers through
 * showData, which refills the shared code list, updates the adapter and ends any pull-to-refresh
 * in progress. Pull-to-refresh repeats the same request. bindOrder writes to views found in
 * initViews, so initViewsAndListener must run before initData.
 */
package com.talleza.wallets.mvp.views.megastore;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.CrowUpListAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.store.CrowUpOrderBean;
import com.talleza.wallets.mvp.model.store.CrowUpOrderCodeBean;
import com.talleza.wallets.mvp.model.store.CrowUpOrderPayInfo;
import com.talleza.wallets.mvp.presenter.stroes.store.OrderPresenter;
import com.talleza.wallets.util.MeasureUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 核销记录页面
 */
public class VerificationUseActivity extends BaseAppActivity implements DataView<CrowUpOrderCodeBean> {

    /**
     * Created only in initData after the order is known, so it is non-null whenever orderBean is
     * non-null.
     */
    private OrderPresenter presenter;

    private ImageView backButton;
    private TextView titleView;
    private ConstraintLayout goodInfoLayout;
    private EaseImageView goodImage;
    private TextView goodNameView;
    private TextView goodAssetView;
    private TextView goodPriceView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout contentLayout;
    private RecyclerView codeRecyclerView;
    private ImageView usedImage;
    private TextView usedTimeView;
    private TextView orderNumberView;
    private TextView orderPayTimeView;
    private TextView orderPriceView;
    private TextView orderNumView;
    private TextView orderTotalView;

    /**
     * Set from the intent extra; initData finishes the screen instead of continuing when it is
     * null.
     */
    private CrowUpOrderBean orderBean;
    /**
     * Same list instance handed to codeAdapter; showData clears and refills it in place so the
     * adapter keeps reading it.
     */
    private List<CrowUpOrderCodeBean.CheckCode> codeList = new ArrayList<>();
    private CrowUpListAdapter codeAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_verification_use);
    }


    @Override
    protected void initViewsAndListener() {
        initViews();
        // White status bar with dark icons so the icons stay visible against it.
        mImmersionBar.barColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        MeasureUtils.setLayoutPadding(this, findViewById(R.id.titleBarGroup));
        titleView.setText("核销");

        backButton.setOnClickListener(new BackClickListener(this));
        // Codes arrive in one response, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Skips the request when no order is held, which also keeps the call off a null
                // presenter.
                if(orderBean != null){
                    presenter.loadOrderCode(orderBean.getOrder_id());
                }
            }
        });
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        backButton = findViewById(R.id.iv_top_back);
        titleView = findViewById(R.id.tv_top_title);
        goodInfoLayout = findViewById(R.id.rl_good_info);
        goodImage = findViewById(R.id.img_good_avatar);
        goodNameView = findViewById(R.id.tv_good_name);
        goodAssetView = findViewById(R.id.tv_good_asset);
        goodPriceView = findViewById(R.id.tv_good_price);
        contentLayout = findViewById(R.id.ly_content);
        codeRecyclerView = findViewById(R.id.recyclerView_code);
        usedImage = findViewById(R.id.img_used);
        usedTimeView = findViewById(R.id.tv_used_time);
        orderNumberView = findViewById(R.id.tv_order_numb);
        orderPayTimeView = findViewById(R.id.tv_order_pay_at);
        orderPriceView = findViewById(R.id.tv_order_price);
        orderNumView = findViewById(R.id.tv_order_num);
        orderTotalView = findViewById(R.id.tv_order_total);
        codeAdapter = new CrowUpListAdapter(R.layout.item_crowup_code, codeList, 5);
        codeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        codeRecyclerView.setAdapter(codeAdapter);
    }

    /**
     * Static class holding an explicit activity reference; a click simply closes the screen.
     */
    private static class BackClickListener implements View.OnClickListener {
        final VerificationUseActivity activity;

        BackClickListener(VerificationUseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    @Override
    protected void initData() {
        // Order arrives as a parcelable under the "order_info" key.
        orderBean = getIntent().getParcelableExtra("order_info");
        // Returning here means no presenter is created and no request is made.
        if(orderBean == null){
            finish();
            return;
        }
        presenter = new OrderPresenter(this);
        // Attaching before the request lets the response reach showData on this view.
        presenter.attachView(this);
        presenter.loadOrderCode(orderBean.getOrder_id());
        // Header is filled straight from intent data without waiting for the code request.
        bindOrder(orderBean);
    }

    private void bindOrder(CrowUpOrderBean orderBean){
        if(orderBean == null){
            return;
        }
        // Only the first good and first payment entry are shown; with no goods, price fields stay
        // untouched.
        if(orderBean.getGoods() != null && orderBean.getGoods().size() > 0){
            CrowUpOrderBean.CrowUpOrderGood good = orderBean.getGoods().get(0);
            ImageLoader.with(goodImage).load(good.getGoods_img()).into(goodImage);
            goodNameView.setText(good.getGoods_name());
            if(orderBean.getPay_info() != null && orderBean.getPay_info().size() > 0){
                CrowUpOrderPayInfo payInfo = orderBean.getPay_info().get(0);
                // Per-unit price is the total amount divided by the goods count, e.g. amount 300
                // for 3 goods shows a per-unit figure of 100 followed by the asset code.
                goodPriceView.setText((payInfo.getAmount() / orderBean.getGoods_num()) + " " + payInfo.getAsset_code());
                orderTotalView.setText(payInfo.getAmount() + " " + payInfo.getAsset_code());
                orderPriceView.setText((payInfo.getAmount() / orderBean.getGoods_num()) + " " + payInfo.getAsset_code());
            }
        }

        // Count and order number are set even when goods or payment info are missing.
        orderNumView.setText(String.valueOf(orderBean.getGoods_num()));
        orderNumberView.setText(orderBean.getOrder_sn());
    }

    @Override
    public void showData(CrowUpOrderCodeBean codeBean) {
        // A null result is ignored entirely.
        if(codeBean == null){
            return;
        }

        // Ends the refresh animation for both the initial load and later pull-to-refresh loads.
        if(refreshLayout != null){
            refreshLayout.finishRefresh();
        }

        // A null code list keeps the previously shown codes.
        if(codeBean.getCheck_code() != null){
            codeList.clear();
            codeList.addAll(codeBean.getCheck_code());
            codeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Paging callbacks from the library contract are not used by this screen.
     */
    @Override
    public void loadData(int i, Object obj) {

    }

    @Override
    public void loadMoreData(int i, Object obj) {

    }

    @Override
    public void loadNoData(int i) {

    }

    /**
     * Presenter setup happens in initData instead of these hooks.
     */
    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }
}
