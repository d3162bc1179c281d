/*
 * Lets the user add an external address for one asset. The asset code comes from the "asset_code"
 * intent extra. Submitting checks that the trimmed address is not empty, then hands the asset
 * code, address and trimmed remark to AddAddressPresenter. The presenter is tied to this view in
 * initPresenter and released in onDestroy.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.asset.AddAddressPresenter;
import com.talleza.wallets.mvp.views.wallet.WalletCodeView;

/**
 * 添加外部提币地址：保存成功后 presenter 以 RESULT_OK 关闭本页
 */
public class AddExternalAddressActivity extends BaseAppActivity implements WalletCodeView {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.add_address_et_address)
    EditText etAddress;
    @BindView(R.id.add_address_et_remark)
    EditText etRemark;

    /**
     * Must be set before initPresenter runs, because setView is called on it there. It is used
     * until onDestroy.
     */
    AddAddressPresenter presenter;

    private String assetCode;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_add_external_address);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        presenter.setView(this);
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.add_external_address_title);
        // Stays null if the caller gave no "asset_code" extra, and is passed on as it is.
        assetCode = getIntent().getStringExtra("asset_code");
    }

    @Override
    protected void initData() {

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

    @OnClick({R.id.iv_top_back, R.id.add_address_bnt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.add_address_bnt_submit:
                String address = etAddress.getText().toString().trim();
                // An address of only spaces is empty after trim and stops here with a toast. The
                // remark may be left empty.
                if (TextUtils.isEmpty(address)) {
                    showToast(getString(R.string.add_external_address_empty));
                    return;
                }
                presenter.addAddress(assetCode, address, etRemark.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the setView call in initPresenter, so the presenter no longer holds this
        // activity after it is destroyed.
        presenter.detachView();
    }
}
