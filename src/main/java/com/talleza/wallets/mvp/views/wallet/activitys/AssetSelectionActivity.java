/*
 * Lets the user pick one asset from a list the caller supplies. initData reads the "extra_assets"
 * list and the "extra_selected_code" current choice and hands both, with the RecyclerView, to
 * AssetSelectPresenter to display. The back icon only closes the screen.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.asset.AssetSelectPresenter;

import java.util.ArrayList;

/**
 * 选择资产：列出调用方传来的资产，选中后以 RESULT_OK 和 "extra_code" 返回
 */
public class AssetSelectionActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.asset_selection_list)
    RecyclerView assetList;

    AssetSelectPresenter presenter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_asset_selection);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        // Uses attachView, unlike the setView call on the other presenters here.
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.select_asset_type);
        // A RecyclerView shows nothing without a layout manager, so one is set before the
        // presenter gets the list.
        assetList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        ArrayList<AssetItemData> assets = getIntent().getParcelableArrayListExtra("extra_assets");
        // A missing extra becomes an empty list, so the presenter never gets null.
        if (assets == null) {
            assets = new ArrayList<>();
        }
        // The selected code is null when the caller passed none.
        presenter.showAssets(assets, getIntent().getStringExtra("extra_selected_code"), assetList);
    }

    @Override
    public void loadData(int what, Object object) {

    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @OnClick(R.id.iv_top_back)
    public void onViewClicked(View view) {
        // This path sets no result before closing.
        ActivityStack.getInstance().finishCurrentActivity();
    }
}
