/*
 * Payment-success screen that holds a recommendation fragment inside a SmartRefreshLayout, with
 * only load-more enabled. A load-more gesture calls the fragment's loadMore, and the fragment's
 * callback ends the loading state and turns load-more off once nothing is left to load. Two
 * View-taking handlers leave the screen: one opens the shop's main screen, and the other picks a
 * destination from the intent's "fromType" extra. There is no presenter, and showInfo and
 * showError are empty.
 */
package com.talleza.wallets.mvp.presenter.stroes;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.AdvanceSaleActivity;
import com.talleza.wallets.mvp.views.megastore.ui.MyOrderListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.RecommendFragment;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.mvp.views.mine.ShopMainActivity;
import com.talleza.wallets.util.OperaController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class PaySuccessActivity extends CustomActivity{

    private SmartRefreshLayout refreshLayout;
    private RecommendFragment recommendFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        // The screen uses no presenter, so the base class gets null.
        return null;
    }

    @Override
    protected void initViewRx() {
        refreshLayout = ((SmartRefreshLayout)findViewById(R.id.refreshLayout));
        // Pull-to-refresh is off; only loading more at the bottom is allowed.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//加载更多
                // recommendFragment is assigned later in this same method, before any user gesture
                // can fire this listener.
                recommendFragment.loadMore();
            }
        });
        //这是商品推荐列表--------------------start--------------------
        recommendFragment = new RecommendFragment();
        recommendFragment.setLoadMoreCallback(new RecommendFragment.LoadMoreCallback() {
            @Override
            public void onLoadingChanged(boolean b) {
                // Loading is finished on every callback; load-more is disabled only when b is
                // false.
                refreshLayout.finishLoadMore();//完成加载更多操作
                if(!b){//无需加载更多操作
                    refreshLayout.setEnableLoadMore(false);//关闭加载更多操作
                }
            }
        });
        // commitAllowingStateLoss does not throw when the activity's state is already saved, but
        // the replacement can then be lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container,recommendFragment)
                .commitAllowingStateLoss();
        //这是商品推荐列表--------------------end--------------------
    }

    @Override
    protected void initDataRx() {
        OperaController.getInstance().doPost(6001, 2);
    }

    @Override
    protected void showInfo(Object info) {

    }

    @Override
    protected void showError(Throwable e) {

    }

    /**
     * Opens ShopMainActivity and finishes this screen; the View parameter lets it serve as a click
     * handler.
     */
    public void backToMain(View view){
        Intent intent=new Intent(this, ShopMainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * A fromType of "advance_sale" opens AdvanceSaleActivity with the orders extra, page_index 2
     * and refresh set. Any other non-empty fromType only finishes the screen. A missing intent or
     * empty fromType opens MyOrderListActivity with currentItem 2.
     */
    public void redirectActivity(View view){
        if(getIntent()!=null){
            String fromType=getIntent().getStringExtra("fromType");
            if(!TextUtils.isEmpty(fromType)) {
                if("advance_sale".equals(fromType)){
                    Intent intent = new Intent(this, AdvanceSaleActivity.class);
                    intent.putExtra(AdvanceSaleActivity.extraOrdersActivity,true);
                    intent.putExtra("page_index",2);
                    intent.putExtra("refresh",true);
                    startActivity(intent);
                }
                finish();
            }else{
                Intent intent = new Intent(this, MyOrderListActivity.class);
                intent.putExtra("currentItem", 2);
                startActivity(intent);
                finish();
            }
        }else{
            Intent intent = new Intent(this, MyOrderListActivity.class);
            intent.putExtra("currentItem", 2);
            startActivity(intent);
            finish();
        }
    }
}
