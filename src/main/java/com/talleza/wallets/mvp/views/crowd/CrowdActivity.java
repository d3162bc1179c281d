/*
 * Hosts four crowdfunding list pages in a ViewPager with a tab strip and picks the starting page
 * from the launching intent's status extra. initData builds one CrowdFragment per title, tells
 * each its index through arguments, wires pager and tabs, then jumps to the page the status maps
 * to. It also listens on RxBusHelper for RxCrowBuyMessage, which moves to the last page and asks
 * that fragment to refresh; onDestroy drops the subscription.
 */
package com.talleza.wallets.mvp.views.crowd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.views.crowd.fragment.CrowdFragment;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxCrowBuyMessage;
import com.zhengsr.viewpagerlib.indicator.TabIndicator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 众筹  根据传入的状态切换页面
 */

public class CrowdActivity extends BaseAppActivity{


    @BindView(R.id.act_crowd_indicator)
    TabIndicator mIndicator;
    @BindView(R.id.act_crowd_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;

    /**
     * Fragments in tab order; the bus handler reads index 3, so the order must match the titles.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupViewPager(TabIndicator mySlidingTabLayout, ViewPager myViewPager, List<Fragment> fragmentList,
                                List<String> titles) {
        // With four pages, a limit of 4 keeps every created page alive, so switching tabs does not
        // rebuild a fragment.
        myViewPager.setOffscreenPageLimit(4);
        myViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList, titles));
        mySlidingTabLayout.setViewPagerSwitchSpeed(myViewPager, 500);
        mySlidingTabLayout.setTabData(myViewPager, titles, new TabIndicator.TabClickListener() {
            @Override
            public void onClick(int position) {
                myViewPager.setCurrentItem(position);
            }
        });
        // Page 1 is the default here; initData may move it again right after.
        myViewPager.setCurrentItem(1);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_crowd);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        List<String> titleList = Arrays.asList(getResources().getString(R.string.frag_home_crowd_text10),
                getResources().getString(R.string.frag_home_crowd_text11),
                getResources().getString(R.string.frag_home_crowd_text12),
                getResources().getString(R.string.frag_home_crowd_text13));

        fragments = new ArrayList<Fragment>();
        for (int i = 0, size = titleList.size(); i < size; i++) {
            CrowdFragment crowdFragment = new CrowdFragment();
            Bundle bundle = new Bundle();
            // The fragment's type is its index, e.g. the third title gets crowdFragmentType 2.
            bundle.putInt("crowdFragmentType", i);
            crowdFragment.setArguments(bundle);
            fragments.add(crowdFragment);
        }

        setupViewPager(mIndicator, mViewpager, fragments, titleList);

        int intExtra = getIntent().getIntExtra("status", 0);
        // Status 1 opens page 0, status 3 opens page 3, and 0, 2, a missing extra or any other
        // value opens page 1.
        switch (intExtra) {
            case 1:
                mViewpager.setCurrentItem(0);
                break;
            case 3:
                mViewpager.setCurrentItem(3);
                break;
            case 0:
            case 2:
            default:
                mViewpager.setCurrentItem(1);
                break;
        }

        RxBusHelper.getInstance().subscribe(this, RxCrowBuyMessage.class, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The size check guards the index-3 read and cast before jumping to that page.
                if (fragments.size() >= 4) {
                    mViewpager.setCurrentItem(3);
                    CrowdFragment fragment = (CrowdFragment) fragments.get(3);
                    fragment.markNeedRefresh();
                }
            }
        });
    }


    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(getResources().getString(R.string.frag_home_crowd_text18));
        int width = MeasureUtils.getDisplayMetrics(this).widthPixels;
        // One tab per quarter of the screen to match the four titles; e.g. 1080 px gives 270 px
        // tabs, with integer division dropping any remainder.
        int intervalWidth = width / 4;

        mIndicator.tabWidth(intervalWidth);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the subscribe call in initData.
        RxBusHelper.getInstance().unSubcribe();
    }

    @OnClick(R.id.iv_top_back)
    public void onViewClicked() {
        ActivityStack.getInstance().finishCurrentActivity();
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the new intent so later getIntent calls, such as the status read, see it instead
        // of the first one.
        setIntent(intent);
    }
}
