/*
 * Shows a picker of market trading pairs over the calling screen and hands the chosen pair back as
 * an activity result. Setup reads the intent's source flag, saved "CollectList" and current pair
 * name, picks a dark or light look, then asks the presenter to load markets. updateCodeList
 * receives a market list, flags pairs found in the saved list, and passes it with the search box
 * and list view to presenter.bindSearch. returnSelectedPair or a touch on the main view ends the
 * screen through finish, which plays the exit animation.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.market.CollectBean;
import com.talleza.wallets.mvp.model.market.MarketStatusBean;
import com.talleza.wallets.mvp.presenter.market.SearchCodePresenter2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 类描述：品种搜索界面
 */
public class SwitchCodeActivity extends BaseAppActivity implements PagingView {

    /**
     * Used both for the incoming pair name and for the asset abbreviation put into the result
     * intent.
     */
    public static String codePairExtraKey = "EXTRA_CODE_PAIR";
    public static String fromExtraKey = "EXTRA_FROM";
    private String pairName;

    @Inject
    SearchCodePresenter2 presenter;

    /**
     * 1, the default, selects the dark theme and dark bar colour; any other value gives a white
     * bar with dark status text.
     */
    private int fromSource = 1;

    @BindView(R.id.search_code_recyclerview)
    RecyclerView codeList;
    @BindView(R.id.search_btn_clear)
    ImageView imgSearchClear;
    @BindView(R.id.search_main_view)
    View mainViews;
    @BindView(R.id.search_content_view)
    View contentViews;
    @BindView(R.id.search_code_bottom_ind)
    View bottomLine;
    @BindView(R.id.switch_code_curr)
    TextView topCodePair;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.switch_search_layout)
    View searchLayout;
    @BindView(R.id.search_code_title_no_result)
    TextView resultNoneLab;

    /**
     * Null when the caller sent no "CollectList" extra; then no pair gets marked as collected.
     */
    private ArrayList<CollectBean> collectList;
    /**
     * Created on the first update and reused after that; the same list object goes to the
     * presenter every time.
     */
    private List<MarketStatusBean> marketStatusList;

    @Override
    protected void initData() {

    }

    /**
     * 使用暗色主题
     */
    private void applyDarkTheme(){
        topCodePair.setTextColor(getResources().getColor(R.color.white));
        contentViews.setBackground(getResources().getDrawable(R.drawable.shape_switch_code_dark));
        bottomLine.setBackgroundColor(getResources().getColor(R.color.color_ff282C43));
        resultNoneLab.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initDagger() {
        // presenter stays null until this runs, and initPresenter calls attachView on it.
        mActivityComponent.inject(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_switch_code);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        codeList.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra gives 1, so the screen falls back to the dark theme.
        fromSource = getIntent().getIntExtra(fromExtraKey,1);
        // Unchecked cast; the result is null when the extra is absent.
        collectList = (ArrayList<CollectBean>)getIntent().getSerializableExtra("CollectList");

        if (fromSource == 1 )
        applyDarkTheme();

        mImmersionBar.barColor(fromSource==1?R.color.color_40455E:R.color.white).statusBarDarkFont(fromSource!=1).fitsSystemWindows(true).init();
        pairName = getIntent().getStringExtra(codePairExtraKey);
        if (!TextUtils.isEmpty(pairName)) {
            // replace changes every dash, so a name such as "A-B" shows as "A/B".
            topCodePair.setText(pairName.replace("-", "/"));
        }
        // 触摸外部区域时关闭界面
        mainViews.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch event on the main view closes the screen; returning false leaves the
                // event unconsumed.
                finish();
                return false;
            }
        });
        // Runs after pairName and collectList are set, because updateCodeList reads both.
        presenter.loadMarkets();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the custom exit animation replaces the default; outside
        // touches and selections both close through here.
        overridePendingTransition(R.anim.default_anim, R.anim.search_exit_anim);
    }

    /**
     * 显示所选交易对并将其返回给调用界面
     */
    public void returnSelectedPair(MarketStatusBean bean) {
        // A null selection sets no result and leaves the screen open.
        if (bean == null) {
            return;
        }

        setTopCodePair(bean.getBaseAssetCode() + "/" + bean.getCounterAssetCode());
        Intent intent = new Intent();
        // The result carries getAssetAbbr and the price, not the "base/counter" text shown in the
        // header.
        intent.putExtra(codePairExtraKey, bean.getAssetAbbr());
        intent.putExtra(ExchangeActivaty.EXTRA_PRICE, bean.getPrice());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.search_btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn_clear:
                // Setting null text leaves the search box empty.
                searchContent.setText(null);
                break;
        }
    }

    @Override
    public void loadMoreData(int requestId, Object data) {

    }

    @Override
    public void loadNoData(int requestId) {

    }

    @Override
    public void loadData(int requestId, Object data) {

    }

    public void setTopCodePair(String s) {
        if (topCodePair != null) {
            topCodePair.setText(s);
        }
    }

    /**
     * Example: with a saved entry whose base code is X and counter code is Y, the market bean with
     * base X and counter Y gets setIsCollect(1); beans with no match keep whatever flag they
     * already had, and the inner loop stops at the first match.
     */
    public void updateCodeList(List<MarketStatusBean> assetCode) {
        if (marketStatusList == null) {
            marketStatusList = new ArrayList<>();
        }
        marketStatusList.clear();
        marketStatusList.addAll(assetCode);

        // 标记已收藏的交易对
        if(marketStatusList.size() != 0){
            for (MarketStatusBean marketStatusBean: marketStatusList) {
                if (collectList != null ) {
                    for (CollectBean collectBean : collectList) {
                        // Codes are compared with equals on the saved entry's values, so the match
                        // is exact and case-sensitive.
                        if ( collectBean.getBaseCode().equals(marketStatusBean.getBaseAssetCode())
                                && collectBean.getCounterCode().equals(marketStatusBean.getCounterAssetCode())){
                            marketStatusBean.setIsCollect(1);
                            break;
                        }
                    }
                }
            }
        }

        // The first argument is true only for source 1, the dark-theme case.
        presenter.bindSearch(fromSource == 1, pairName, codeList, searchContent, marketStatusList);
    }
    public void setSearchClearVisible(boolean isShow) {
        // The null check covers calls made before binding or after unbind.
        if (imgSearchClear != null) {
            imgSearchClear.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setListVisible(boolean b) {
        // The list and the no-result label are always shown one at a time, never both.
        codeList.setVisibility(b ? View.VISIBLE : View.GONE);
        resultNoneLab.setVisibility(b ? View.GONE:View.VISIBLE);
    }
}
