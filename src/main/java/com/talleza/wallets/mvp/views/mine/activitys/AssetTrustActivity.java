/*
 * Asset trust screen. After the presenter has been injected and attached, initData() reads the
 * account type and the already held asset codes from the intent. It hands them, with the list and
 * the search box, to the presenter, which drives both views. Every finished trust action comes
 * back through onAction(), which requeries the account's assets. The loadData callbacks of the
 * view interface are left empty here.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.account.AssetTrustPresenterImpl;
import com.talleza.wallets.mvp.views.mine.ActionView;
import com.talleza.wallets.util.assest.WalletHelper;

import java.util.ArrayList;

/**
 * 信任资产：列出系统资产，点选后输入支付密码信任或取消信任，可按代码搜索
 */
public class AssetTrustActivity extends BaseAppActivity implements ActionView {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.asset_trust_et_search)
    EditText etSearch;
    @BindView(R.id.asset_trust_list)
    RecyclerView assetList;

    /**
     * Filled only by mActivityComponent.inject() in initDagger(); initPresenter() must run after
     * it or attachView() hits a null presenter.
     */
    AssetTrustPresenterImpl presenter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_asset_trust);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.trust_asset);
        assetList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // AccountFragment passes the codes the account already holds and the account type whose
        // key pair signs the trust.
        ArrayList<String> trustAssetCodes = getIntent().getStringArrayListExtra("assetNameList");
        // A missing extra becomes an empty list, so the presenter never gets null for the held
        // codes.
        if (trustAssetCodes == null) {
            trustAssetCodes = new ArrayList<>();
        }
        // The account type is -1 when the starter put none in the intent.
        presenter.loadAssets(getIntent().getIntExtra("accountType", -1), assetList, etSearch, trustAssetCodes);
    }

    /**
     * A trust was set or closed: the account's assets are queried again.
     */
    @Override
    public void onAction() {
        // Refreshes the shared wallet helper's asset data rather than this list, so the other
        // screens reading it see the new trust.
        WalletHelper.getInstance(this).queryAllUserAssets();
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
        // Closes through the shared activity stack instead of calling finish() directly.
        ActivityStack.getInstance().finishCurrentActivity();
    }
}
