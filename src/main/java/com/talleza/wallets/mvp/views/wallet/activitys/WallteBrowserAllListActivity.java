/*
 * Shows one of three lists in a RecyclerView. The integer extra "goWallteBrowserAllListActivity"
 * picks which one: 1 loads top ledgers and shows topNameGroup, 2 loads transactions, and 3 loads
 * the node list and shows topNameGroup1. The injected presenter does the loading. It has to be
 * injected in initDagger and attached in initPresenter before initViewsAndListener hands it the
 * RecyclerView, and onDestroy detaches it again. The back button finishes the current activity
 * through ActivityStack.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.asset.WalletBrowserAllListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WallteBrowserAllListActivity extends BaseAppActivity {

    private List<Object> items = new ArrayList<>();

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.titleBarGroup)
    LinearLayout titleBarGroup;
    @BindView(R.id.iv_top_back)
    ImageView topNormalBackBnt;
    @BindView(R.id.wallet_browser_list_topNameGroup)
    LinearLayout topNameGroup;
    @BindView(R.id.wallet_browser_list_topNameGroup1)
    LinearLayout topNameGroup1;
    @BindView(R.id.wallet_browser_list)
    RecyclerView recyclerView;
    @Inject
    WalletBrowserAllListPresenter presenter;


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_wallte_browser_lists);
    }

    @Override
    public void initDagger() {
        // This fills the @Inject presenter field. Without it, initPresenter and the load calls
        // below would dereference null.
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        //修改沉浸式颜色
        mImmersionBar
                .barColor(R.color.blue_two)
                .statusBarDarkFont(false)
                .init();
        titleBarGroup.setBackgroundColor(getResources().getColor(R.color.blue_two));
        topNormalCenterName.setTextColor(getResources().getColor(R.color.white));
        topNormalBackBnt.setImageResource(R.mipmap.ic_scan_code_back);
        // A RecyclerView lays out nothing without a layout manager, so one is set before the view
        // is handed to the presenter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // A missing extra gives -1, which matches no case. The title and both header groups then
        // keep their layout defaults, and no load is started.
        int type = getIntent().getIntExtra("goWallteBrowserAllListActivity",-1);
        for(int  i=0;i<10;i++){
            items.add(i);
        }
        switch (type){
            case 1:
                topNormalCenterName.setText(getString(R.string.wallet_browser_main_bnt2));
                topNameGroup.setVisibility(View.VISIBLE);
                presenter.loadTopLedgers(recyclerView);
                break;
            case 2:
                topNormalCenterName.setText(getString(R.string.wallet_browser_main_bnt3));
                presenter.loadTransactions(recyclerView);
                break;
            case 3:
                topNormalCenterName.setText(getString(R.string.wallet_browser_main_bnt4));
                topNameGroup1.setVisibility(View.VISIBLE);
                presenter.loadNodeList(recyclerView);
                break;
        }

    }

    @Override
    protected void initData() {

    }
    @OnClick({R.id.iv_top_back})
    public void onViewClicked(View view) {
         // Only iv_top_back is wired to this handler by the binding, so every click it receives
         // passes this check.
         if(view.getId() == R.id.iv_top_back){
            ActivityStack.getInstance().finishCurrentActivity();
        }
    }

    @Override
    public void loadData(int which, Object data) {

    }

    @Override
    public void loadMoreData(int which, Object data) {

    }

    @Override
    public void loadNoData(int which) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initPresenter, so the presenter no longer holds this destroyed
        // activity as its view.
        presenter.detachView();
    }
}
