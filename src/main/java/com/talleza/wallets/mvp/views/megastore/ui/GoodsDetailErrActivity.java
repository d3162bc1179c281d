/*
 * Fallback page shown in place of a goods detail, hosting a RecommendFragment given goods_id -1
 * inside a SmartRefreshLayout that only allows load-more. Pulling up calls the fragment's
 * loadMore, and the fragment reports back through LoadMoreCallback, which ends the spinner and
 * disables load-more once nothing is left. It has no presenter and handles no results; backToMain
 * leaves for ShopMainActivity.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.mvp.views.mine.ShopMainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class GoodsDetailErrActivity extends CustomActivity {
    /**
     * False until the first onResume, so the slide transition applies only when the user comes
     * back to this screen, not on its first appearance.
     */
    private boolean resumed;

    private SmartRefreshLayout refreshLayout;
    private RecommendFragment recommendFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_detail_main_err;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initDataRx() {
    }

    @Override
    protected void initViewRx() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reads the field at call time; the fragment is created just below, before any
                // load-more can fire.
                recommendFragment.loadMore();
            }
        });

        recommendFragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("goods_id", -1);
        recommendFragment.setArguments(bundle);
        recommendFragment.setLoadMoreCallback(new RecommendFragment.LoadMoreCallback() {

            @Override
            public void onLoadingChanged(boolean hasMore) {
                refreshLayout.finishLoadMore();
                if (!hasMore) {
                    // Once disabled, load-more is never re-enabled here, so later pulls do
                    // nothing.
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        });
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost that the transaction may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, recommendFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumed = false;
        overridePendingTransition(R.anim.default_anim, android.R.anim.fade_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed) {
            overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
        }
        resumed = true;
    }

    public void backToMain(View view) {
        Intent intent = new Intent(this, ShopMainActivity.class);
        startActivity(intent);
        // Finishes this activity so Back from the main screen does not return to this page.
        finish();
    }

    @Override
    protected void showInfo(Object result) {

    }

    @Override
    protected void showError(Throwable e) {

    }
}
