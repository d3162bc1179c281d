/*
 * Shows one asset's balance and its paged transaction log. The asset comes from the "Bean" extra
 * and the account type from "AccountType". initData asks WalletLogsPresenter for page 1, and
 * scrolling to the end asks for the next page. The presenter answers through showLogs or
 * showLogsError, which append rows to one list shared with the adapter and move the page counter.
 * Recharge and withdraw open AssetExternalActivity with the same asset.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.walletlib.mvp.model.WalletLogsItemBean;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WalletItemAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.wallet.WalletLogsPresenter;
import com.talleza.wallets.mvp.views.wallet.WalletLogsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产详情：资产余额和该资产的交易记录；外部资产在钱包账户下可充值、提币
 */
public class AssetsDetailActivity extends BaseAppActivity implements WalletLogsView {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.asset_detail_iv_logo)
    ImageView ivLogo;
    @BindView(R.id.asset_detail_tv_balance)
    TextView tvBalance;
    @BindView(R.id.asset_detail_tv_cny)
    TextView tvCnyBalance;
    @BindView(R.id.asset_detail_ly_external)
    View lyExternal;
    @BindView(R.id.asset_detail_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.asset_detail_list)
    RecyclerView logsList;
    @BindView(R.id.asset_detail_empty)
    View emptyView;

    WalletLogsPresenter presenter;

    /**
     * 1 is the wallet account, 2 the market account (as AccountFragment passes it).
     */
    private int accountType;
    /**
     * Null when the "Bean" extra is missing. initData then loads nothing.
     */
    private AssetItemData assetItem;
    /**
     * One-based number of the last requested page. It is raised before a load-more and lowered
     * again if that page fails.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by a
     * notify, never replaced.
     */
    private List<Object> logs = new ArrayList<>();
    private WalletItemAdapter adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_assets_detail);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        presenter.setWalletView(this);
    }

    @Override
    public void initViewsAndListener() {
        // Defaults to 1 when the caller passes no account type.
        accountType = getIntent().getIntExtra("AccountType", 1);
        assetItem = getIntent().getParcelableExtra("Bean");
        if (assetItem == null) {
            // Returns before any view is set up, so the adapter stays null. The null check in
            // initData keeps logs from loading.
            ActivityStack.getInstance().finishCurrentActivity();
            return;
        }
        topNormalCenterName.setText(assetItem.getAsset_code());
        ImageLoader.with(this).load(assetItem.getLogo()).error(R.mipmap.ic_launcher).into(ivLogo);
        tvBalance.setText(assetItem.getBalance());
        // For example, a CNY balance of "12.50" shows as "≈ 12.50 CNY".
        tvCnyBalance.setText("≈ " + assetItem.getCny_balance() + " CNY");
        // Deposit and withdrawal go through the external chain, which only the wallet account
        // reaches.
        lyExternal.setVisibility(accountType == 1 && assetItem.getIs_external() == 1 ? View.VISIBLE : View.GONE);

        logsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalletItemAdapter(R.layout.item_wallet_logs_info, logs, 2);
        logsList.setAdapter(adapter);
        // Pull-to-refresh is off. Only load-more adds pages, and page 1 is loaded only from
        // initData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After the first page, pageIndex becomes 2 and the next request asks for rows 11
                // to 20.
                pageIndex++;
                // Load-more failures show a toast. The first load passes false and fails quietly.
                loadLogs(true);
            }
        });
    }

    @Override
    protected void initData() {
        if (assetItem == null) {
            return;
        }
        // Resetting to 1 makes showLogs clear the old rows before adding the new ones.
        pageIndex = 1;
        loadLogs(false);
    }

    /**
     * Year and month are sent empty: the list is not limited to one month.
     */
    private void loadLogs(boolean showError) {
        // pageIndex is read here at call time, so callers set it before calling.
        presenter.loadWalletLogs("", "", pageIndex, pageSize, showError, "", assetItem.getAsset_code());
    }

    @Override
    public void showLogs(List<WalletLogsItemBean> logList) {
        // Stops the load-more footer in every case, including the first page, where it was never
        // started.
        refreshLayout.finishLoadMore();
        // Page 1 replaces the rows and later pages append. Two full pages give 20 rows.
        if (pageIndex == 1) {
            logs.clear();
        }
        // A null result counts as no rows.
        if (logList != null) {
            logs.addAll(logList);
        }
        adapter.notifyDataSetChanged();
        // The empty view shows only when no rows have been loaded at all.
        emptyView.setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLogsError(Throwable e, boolean showError) {
        refreshLayout.finishLoadMore();
        // A failed page is asked for again on the next load-more.
        if (pageIndex > 1) {
            // A failed page 3 sets the counter back to 2, so the next load-more asks for 3 again.
            // Page 1 is never lowered below 1.
            pageIndex--;
        }
        if (showError) {
            showToast(e.getMessage());
        }
        // Rows loaded earlier are kept after a failure, so the empty view depends only on them.
        emptyView.setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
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

    @OnClick({R.id.iv_top_back, R.id.asset_detail_bnt_recharge, R.id.asset_detail_bnt_withdraw})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.asset_detail_bnt_recharge:
                // AssetExternalActivity: trans_type 0 recharges, 1 withdraws.
                intent = new Intent(this, AssetExternalActivity.class);
                intent.putExtra("trans_type", 0);
                // Passes the whole asset under the same "Bean" key this screen reads.
                intent.putExtra("Bean", assetItem);
                startActivity(intent);
                break;
            case R.id.asset_detail_bnt_withdraw:
                intent = new Intent(this, AssetExternalActivity.class);
                intent.putExtra("trans_type", 1);
                intent.putExtra("Bean", assetItem);
                startActivity(intent);
                break;
        }
    }
}
