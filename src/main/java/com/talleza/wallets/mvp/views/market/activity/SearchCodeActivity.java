/*
 * Lets the user search market trading pairs, marking those already in the collected list passed in
 * by the caller. initData reads that list and asks the presenter to load markets. The presenter
 * passes the loaded pairs to showSearchResults and calls setResultState to toggle the result
 * headings. The presenter is detached in onDestroy, and every finish plays a custom exit
 * animation.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.market.CollectBean;
import com.talleza.wallets.mvp.model.market.MarketStatusBean;
import com.talleza.wallets.mvp.presenter.market.SearchCodePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Search asset codes
 */
public class SearchCodeActivity extends BaseAppActivity implements PagingView {
    SearchCodePresenter presenter;
    @BindView(R.id.search_code_recyclerview)
    RecyclerView codeList;
    @BindView(R.id.search_view)
    View searchView;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.search_code_title_result)
    TextView resultLab;
    @BindView(R.id.search_code_title_no_result)
    TextView resultNoneLab;

    private ArrayList<MarketStatusBean> marketStatusList;
    /**
     * Pairs the user has already collected, read from the CollectList extra; null when the extra
     * is absent, in which case no pair is marked.
     */
    private ArrayList<CollectBean> collectList;

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_search_code);
    }

    @Override
    public void initViewsAndListener() {
        mImmersionBar.barColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        codeList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void loadData(int what, Object tag) {

    }

    @Override
    public void loadMoreData(int what, Object tag) {

    }

    @Override
    public void loadNoData(int what) {

    }


    @Override
    protected void initData() {
        collectList = (ArrayList<CollectBean>) getIntent().getSerializableExtra("CollectList");
        presenter.loadMarkets();
    }

    @OnClick(R.id.search_btn_cancel)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_btn_cancel) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy ends the presenter's link to this view.
        presenter.detachView();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish, so the cancel button and any other finish both use the search
        // exit animation.
        overridePendingTransition(R.anim.default_anim, R.anim.search_exit_anim);
    }

    /**
     * The list instance is reused and refilled on each call before going to the presenter. A pair
     * counts as collected when both its base and counter codes match one collected entry, so n
     * pairs against m entries take up to n×m checks. Matching pairs get flag 1; other pairs keep
     * whatever flag they arrived with.
     */
    public void showSearchResults(List<MarketStatusBean> dataList) {
        if (marketStatusList == null) {
            marketStatusList = new ArrayList<>();
        }
        marketStatusList.clear();
        marketStatusList.addAll(dataList);
        //mark the pairs that are already collected
        if (marketStatusList.size() != 0) {
            for (MarketStatusBean bean : marketStatusList) {
                if (collectList != null) {
                    for (CollectBean bean1 : collectList) {
                        if (bean1.getBaseCode().equals(bean.getBaseAssetCode()) &&
                                bean1.getCounterCode().equals(bean.getCounterAssetCode())) {
                            bean.setIsCollect(1);
                            break;
                        }
                    }
                }
            }
        }
        presenter.bindSearch(codeList,searchContent,marketStatusList);
    }

    /**
     * true shows the results heading and hides the no-results one; false does the reverse.
     */
    public void setResultState(boolean state){
        resultLab.setVisibility(state?View.VISIBLE:View.GONE);
        resultNoneLab.setVisibility(state?View.GONE:View.VISIBLE);
    }
}
