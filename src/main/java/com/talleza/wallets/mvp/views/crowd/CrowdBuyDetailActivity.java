/*
 * Detail screen for one crowdfunding purchase record: it sets layout activity_crowd_buy_detail and
 * binds five text views and a cancel button through ButterKnife, while its data, presenter and
 * view hooks are empty, so no values are filled in here.
 */
package com.talleza.wallets.mvp.views.crowd;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;

/**
 * 众筹抢购记录详情
 */

public class CrowdBuyDetailActivity extends BaseAppActivity {

    @BindView(R.id.crowd_buy_detailTotal)
    TextView crowdBuyDetailTotal;
    @BindView(R.id.crowd_buy_detailAmount)
    TextView crowdBuyDetailAmount;
    @BindView(R.id.crowd_buy_detailPriceTotal)
    TextView crowdBuyDetailPriceTotal;
    @BindView(R.id.crowd_buy_detailButTime)
    TextView crowdBuyDetailButTime;
    @BindView(R.id.crowd_buy_detailShowFree)
    TextView crowdBuyDetailShowFree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; each required view lookup throws if those ids are not
        // yet in the window, so the layout has to be set by then.
        ButterKnife.bind(this);

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_crowd_buy_detail);
    }

    @Override
    public void initDagger() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {

    }

    @Override
    public void loadData(int flag, Object data) {

    }

    @Override
    public void loadMoreData(int flag, Object data) {

    }

    @Override
    public void loadNoData(int flag) {

    }

    @OnClick(R.id.order_detail_cancel)
    public void onViewClicked() {

    }
}
