/*
 * Hosts a single ExportManageFragment in a ViewPager, configured from the "goExportManageActivity"
 * extra. Status 1 passes the mnemonic on to the fragment; status 2 passes only the type. The tab
 * indicator is hidden in both cases. File-picker results are forwarded to the fragment, and the
 * back icon closes the activity through ActivityStack.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.views.wallet.fragment.ExportManageFragment;
import com.zhengsr.viewpagerlib.indicator.TabIndicator;

import java.util.ArrayList;
import java.util.List;

public class ExportManageActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;

    @BindView(R.id.frag_export_indicator)
    TabIndicator fragMarketIndicator;

    @BindView(R.id.frag_market_viewpager)
    ViewPager fragMarketViewpager;


    private ExportManageFragment manageFragment;

    /**
     * Wraps the fragments in a FragmentAdapter and links the indicator to the pager with a switch
     * speed of 500. A tapped tab moves the pager to that tab's position.
     */
    private void setupTabs(TabIndicator indicator, final ViewPager viewPager, List<Fragment> fragments, List<String> titleLists) {
        FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments, titleLists);
        viewPager.setAdapter(adapter);
        indicator.setViewPagerSwitchSpeed(viewPager, 500);
        indicator.setTabData(viewPager, titleLists, new TabIndicator.TabClickListener() {
            @Override
            public void onClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_export_manage);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        // Status defaults to 1 when the extra is missing. Any value other than 1 or 2 leaves the
        // list empty and manageFragment null.
        int status = this.getIntent().getIntExtra("goExportManageActivity", 1);
        String mnemnonic = this.getIntent().getStringExtra("goCreateWalletMnemonic");
        List<Fragment> fragmentList = new ArrayList<>();
        switch (status) {
            case 1:
                topNormalCenterName.setText(getResources().getString(R.string.wallet_manage_bnt2));
                fragMarketIndicator.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                // The fragment gets its type and the mnemonic only through this bundle. The
                // mnemonic may be null if the extra was not sent.
                bundle.putInt("ExportManageFragment_type", status);
                bundle.putString("goCreateWalletMnemonic", mnemnonic);
                manageFragment = new ExportManageFragment();
                manageFragment.setArguments(bundle);
                fragmentList.add(manageFragment);
                break;
            case 2:
                topNormalCenterName.setText(getResources().getString(R.string.wallet_manage_bnt5));
                fragMarketIndicator.setVisibility(View.GONE);
                manageFragment = new ExportManageFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("ExportManageFragment_type", status);
                manageFragment.setArguments(bundle1);
                fragmentList.add(manageFragment);
                break;
        }

        // Titles are passed as null, and the indicator stays hidden in both handled cases.
        setupTabs(fragMarketIndicator, fragMarketViewpager, fragmentList, null);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any request ending with code 3 passes the first
        // "SELECTPATH" entry to the fragment. That requires initData to have built manageFragment.
        if (resultCode == 3) {
            ArrayList<String> list = data.getStringArrayListExtra("SELECTPATH");
            String filePath = list.get(0);
            manageFragment.onPasswordEntered(filePath);
        }
    }

    @OnClick({R.id.iv_top_back})
    public void onViewClicked() {
        // Closes through ActivityStack instead of calling finish directly.
        ActivityStack.getInstance().finishCurrentActivity();
    }
}
