/*
 * Shows another user's wallet so the current user can activate it for them, then hands activation
 * to ActivatePresenter. The target user id arrives as an intent extra, and initData asks the
 * presenter for that user's data. loadData receives it under requestCode 0, stores it in
 * userQueryData and fills the address and name fields. The activate button later passes that same
 * stored object back to the presenter, after an authorization check.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.usercenter.UserQueryData;
import com.talleza.wallets.mvp.presenter.wallet.ActivatePresenter;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;

/**
 * Description:代激活
 */

public class HelpActivateActivity extends BaseAppActivity{

    public static String EXTRA_HELP_USER_ID = "extra_help_user_id";

    @Inject
    ActivatePresenter presenter;
    @BindView(R.id.tv_top_title)
    TextView topName;
    @BindView(R.id.activate_fee)
    TextView activateFee;
    @BindView(R.id.activate_code)
    TextView activateCode;
    @BindView(R.id.help_activate_tel)
    TextView helpActivateTel;
    @BindView(R.id.help_activate_address)
    TextView helpActivateAddress;

    /**
     * Set only by loadData for requestCode 0 and read by the activate click; it stays null until
     * that response has arrived.
     */
    private UserQueryData userQueryData;

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_help_activate);
    }

    @Override
    protected void initData() {
        // An absent or empty id closes the screen at once, since there is no user to look up.
        String id = getIntent().getStringExtra(EXTRA_HELP_USER_ID);
        if(TextUtils.isEmpty(id)){
            ActivityStack.getInstance().finishCurrentActivity();
            showToast(getString(R.string.toast_get_data_error));
            return;
        }
        LogUtils.error("activate","initData:id " + id);
        // Uses the injected presenter, so the injection in initDagger must already have run.
        presenter.getUserInfoWithId(this,this, id,"");
    }

    @Override
    public void initPresenter() {
        presenter.setActivateView(this);
    }

    @Override
    public void loadMoreData(int requestCode, Object data) {

    }

    @Override
    public void loadNoData(int requestCode) {

    }

    @Override
    public void initViewsAndListener() {
        topName.setText(R.string.help_activate);
        // The fee text comes from the charge data held by WalletHelper, not from the user lookup.
        activateFee.setText(String.valueOf(WalletHelper.getInstance(this).getmChargeData().getActive_wec_amt()));
        activateCode.setText("wec");
    }

    @Override
    public void loadData(int requestCode, Object data) {
        if(requestCode == 0){
            userQueryData = (UserQueryData) data;
            if(userQueryData == null){
                showToast(getString(R.string.empty_user_data));
                ActivityStack.getInstance().finishCurrentActivity();
                return;
            }
            // A wallet with status 1 is treated as already activated, so the screen shows a notice
            // and closes instead of offering the action.
            if(userQueryData.getWallet() != null && userQueryData.getWallet().getStatus() == 1){
                showToast(getString(R.string.wallet_activated));
                ActivityStack.getInstance().finishCurrentActivity();
                return;
            }
            AccountAssetBean accountAssetBean = userQueryData.getWallet();

            // Unlike the null-user case, a missing wallet leaves the screen open with the fields
            // unfilled.
            if (accountAssetBean == null) {
                showToast(getString(R.string.get_newest_info_failed));
                return;
            }
            helpActivateAddress.setText(accountAssetBean.getAddress());
            // Shows the nick followed by the phone number in parentheses, e.g. nick "x" and tel
            // "5" give "x(5)".
            helpActivateTel.setText(userQueryData.getNick() + "(" + userQueryData.getTel() + ")");
        }
    }

    public void onActivateSuccess(){
        showToast(getString(R.string.toast_active_successful));
        ActivityStack.getInstance().finishCurrentActivity();
    }

    @OnClick({R.id.iv_top_back, R.id.activate_bnt_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.activate_bnt_help:
                // If isUserAuthorized returns false, the click stops here and the presenter is not
                // called.
                if (!AccountUtils.isUserAuthorized(this, true)) {
                    return;
                }
                presenter.activate(userQueryData);
                break;
        }
    }
}
