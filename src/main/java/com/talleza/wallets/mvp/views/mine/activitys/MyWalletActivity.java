/*
 * Wallet home screen with two tabs, wallet and market, each an AccountFragment in a view pager.
 * initViewsAndListener gets the WalletHelper, looks up the stored key pair and builds the tabs and
 * pull-to-refresh. initData then registers with NetworkMonitor and adds walletListener before it
 * asks the helper for all user assets. initData uses walletHelper, so initViewsAndListener has to
 * run first. Every listener outcome except getAsset ends the refresh animation and tells both
 * fragments to refresh their state. onDestroy undoes both registrations.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.library.NetworkMonitor;
import com.sollario.library.utils.NetworkUtils;
import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetTrustBean;
import com.talleza.wallets.mvp.presenter.account.EmptyPresenter;
import com.talleza.wallets.mvp.views.mine.ProfileView;
import com.talleza.wallets.mvp.views.mine.fragments.AccountFragment;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.assest.WalletListener;
import com.talleza.wallets.widget.NoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包主页
 *
 */
public class MyWalletActivity extends BaseAppActivity implements ProfileView {

    @BindView(R.id.my_wallet_tab_wallet_account)
    TextView tabWalletAccount;
    @BindView(R.id.my_wallet_tab_market_account)
    TextView tabMarketAccount;

    @BindView(R.id.my_wallet_indicator_wallet_account)
    View indicatorWalletAccount;
    @BindView(R.id.my_wallet_indicator_market_account)
    View indicatorMarketAccount;



    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;


    @BindView(R.id.tv_top_right_save)
    TextView topNormalRightBnt;

    @BindView(R.id.myWallet_refresh)
    SmartRefreshLayout myWalletRefresh;

    @BindView(R.id.my_wallet_viewpager)
    NoScrollViewPager mViewPager;

    /**
     * Order sets the pager index: 0 is the wallet fragment and 1 is the market fragment, matching
     * selectTab.
     */
    private List<Fragment> fragments;

    /**
     * Kept outside the list so refreshFragments can reach each page directly.
     */
    private AccountFragment walletFragment;
    private AccountFragment marketFragment;
    private WalletHelper walletHelper;


    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy.
        NetworkMonitor.getInstance().register(this);
        // The listener is added before the query below, so a result that comes back quickly is not
        // missed.
        walletHelper.addListener(walletListener);
        // With no stored user id, the fragments are refreshed at once instead of waiting for a
        // query result. The query still runs next.
        if (TextUtils.isEmpty(new SettingStore(this).getString("id", ""))) {
            refreshFragments();
        }
        walletHelper.queryAllUserAssets();

    }

    @Override
    public void initViewsAndListener() {
        // Assigned here, before initData uses it. If the call order changes, initData hits a null
        // walletHelper.
        walletHelper = WalletHelper.getInstance(this);
        UserKeypairInfo keypairInfo = KeyPairDao.findByUserId(new SettingStore(this).getString("id", ""));
        // accountKey stays null when no key pair is stored for the current id.
        accountKey = keypairInfo == null ? null : keypairInfo.getKeypair();
        //设置title
        topNormalCenterName.setText(getResources().getString(R.string.mine_bnt_wallet));
        topNormalRightBnt.setVisibility(View.VISIBLE);
        topNormalRightBnt.setTextColor(getResources().getColor(R.color.blue_market_leb_text_select));
        topNormalRightBnt.setText(getString(R.string.wallet_manage_bnt4));
        mImmersionBar.barColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Only pull-down refresh is enabled. Each refresh asks for the assets again, and the
        // listener ends the animation.
        myWalletRefresh.setEnableLoadMore(false);
        myWalletRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                walletHelper.queryAllUserAssets();
            }
        });
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("wallet");
        titles.add("market");
        // The arguments 1 and 2 are type codes passed to AccountFragment, not the pager indexes 0
        // and 1.
        walletFragment = AccountFragment.newInstance(1);
        marketFragment = AccountFragment.newInstance(2);
        fragments.add(walletFragment);
        fragments.add(marketFragment);

        // A limit of 2 with two pages keeps both fragments alive, so refreshFragments reaches both
        // even while one is off screen.
        mViewPager.setOffscreenPageLimit(2);
        FragmentAdapter fragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(fragmentPagerAdapter);

        // Defaults to the wallet tab (0). selectTab handles values above 1.
        int index = getIntent().getIntExtra("extra_intent_pager", 0);
        selectTab(index);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_wallet_new);
    }

    EmptyPresenter presenter;

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void loadData(int api, Object result) {

    }

    @Override
    public void loadMoreData(int api, Object result) {

    }


    @Override
    public void loadNoData(int api) {

    }

    /**
     * A single handler for four ids, chosen by view id.
     */
    @OnClick({R.id.iv_top_back, R.id.my_wallet_tab_wallet_account, R.id.my_wallet_tab_market_account, R.id.tv_top_right_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back: //返回
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.my_wallet_tab_wallet_account: {
                selectTab(0);
            }
            break;
            case R.id.my_wallet_tab_market_account: {
                selectTab(1);
            }
            break;
            case R.id.tv_top_right_save: {


                // When AccountUtils.isShowCreateWalletDialog returns true, the method returns
                // without opening the manage screen.
                if (AccountUtils.isShowCreateWalletDialog(this)) return;
                Intent intent = new Intent(this, WalletManageActivity.class);
                // Tells WalletManageActivity which mode to open in; this screen uses 2.
                intent.putExtra("goWalletManageType", 2);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Colors and indicators test for exactly 0 or 1, while the pager clamps anything above 1 to 1.
     * For index 3, both tabs turn gray, both indicators are hidden, and the market page is shown.
     */
    private void selectTab(int index) {
        tabWalletAccount.setTextColor(getResources().getColor(index == 0 ? R.color.color_384454 : R.color.color_7B8591));
        tabMarketAccount.setTextColor(getResources().getColor(index == 1 ? R.color.color_384454 : R.color.color_7B8591));
        indicatorWalletAccount.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        indicatorMarketAccount.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        mViewPager.setCurrentItem(index > 1 ? 1 : index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkMonitor.getInstance().unregister(this);
        // Removing the listener stops later helper results from calling finishRefresh on the views
        // of a destroyed activity.
        walletHelper.removeListener(walletListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private String accountKey;
    /**
     * getAsset ignores trust assets. Error, wallet-loaded and wallet-empty all stop the spinner
     * and refresh both pages, so a failed load still updates the fragments.
     */
    private WalletListener walletListener = new WalletListener() {

        @Override
        public void getAsset(List<AssetTrustBean> trustAssets) {

        }

        @Override
        public void onError(Throwable throwable) {
            myWalletRefresh.finishRefresh();
            refreshFragments();
        }

        @Override
        public void getWallet(AccountAssetBean walletBean) {
            myWalletRefresh.finishRefresh();
            refreshFragments();
        }

        @Override
        public void onWalletEmpty() {
            myWalletRefresh.finishRefresh();
            refreshFragments();
        }
    };

    /**
     * The null checks cover calls made before initViewsAndListener has created the fragments.
     */
    private void refreshFragments() {
        if (walletFragment != null)
            walletFragment.refreshWalletState();
        if (marketFragment != null) {
            marketFragment.refreshWalletState();
        }
    }
}
