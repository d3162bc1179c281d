/*
 * Asks a friend to help with activation by sending a request to the phone number the user enters.
 * The send tap checks that the trimmed phone is not empty, then calls
 * ApplyActivatePresenter.requestActivation. The presenter then calls back onApplySent, which opens
 * the result screen, sets RESULT_OK and closes this one. The presenter is tied to this view in
 * initPresenter and released in onDestroy.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.asset.ApplyActivatePresenter;

/**
 * 请好友帮忙激活：向填写的手机号发送激活申请
 */
public class ApplyActivateActivaty extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.apply_activate_et_phone)
    EditText etPhone;
    /**
     * Bound both as a field and as a click target, through one lookup in the binding class.
     */
    @BindView(R.id.apply_activate_bnt_send)
    TextView tvSend;

    /**
     * Must be set before initPresenter, and is used until onDestroy.
     */
    ApplyActivatePresenter presenter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_apply_activate);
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
        topNormalCenterName.setText(R.string.help_activate);
    }

    @Override
    protected void initData() {

    }

    /**
     * Called by the presenter once the request is sent. RESULT_OK also closes
     * WalletActivateActivity, which opened this screen with request code 18.
     */
    public void onApplySent() {
        // The result screen is started first, so it appears as this one closes.
        startActivity(new Intent(this, ActivateApplyResultActivity.class));
        // The result must be set before finish, because it is delivered to the caller when the
        // activity finishes.
        setResult(RESULT_OK);
        finish();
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

    @OnClick({R.id.iv_top_back, R.id.apply_activate_bnt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.apply_activate_bnt_send:
                String phone = etPhone.getText().toString().trim();
                // A phone of only spaces counts as empty after trim. No format check is made here.
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.base_request_empty_phone));
                    return;
                }
                presenter.requestActivation(phone);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's link to this view, matching setView in initPresenter.
        presenter.detachView();
    }
}
