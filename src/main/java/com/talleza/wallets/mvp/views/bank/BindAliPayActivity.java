package com.talleza.wallets.mvp.views.bank;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.mylhyl.circledialog.CircleDialog;

/**
 * Entry screen for binding Alipay; both the large Alipay image and the top-right button lead to
 * BankSubmitActivity, but only after the KYC check.
 */
public class BindAliPayActivity extends BaseAppActivity {
    @BindView(R.id.topCapture_centerName)
    TextView tvTitle;
    @BindView(R.id.topCapture_rightBnt)
    ImageView ivRightAdd;

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData(int what, Object obj) {

    }

    @Override
    public void loadMoreData(int what, Object obj) {

    }

    @Override
    public void loadNoData(int i) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_bind_alipay);
    }

    @Override
    public void initViewsAndListener() {
        // Tints the status bar with the bank-card background colour before the title is set.
        mImmersionBar.barColor(R.color.bg_main_bank_card)
                .statusBarDarkFont(false)
                .init();
        tvTitle.setText("绑定支付宝");
        ivRightAdd.setVisibility(View.VISIBLE);
        ivRightAdd.setImageResource(R.mipmap.ic_bank_top_right);
    }

    @OnClick({R.id.topCapture_backBnt, R.id.iv_bind_aliPay, R.id.topCapture_rightBnt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topCapture_backBnt:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_bind_aliPay:
            // Falls through deliberately: the image and the top-right button share the same
            // guarded navigation.
            case R.id.topCapture_rightBnt:
                // When the check fails the dialog (if any) is already shown, so nothing else
                // happens here.
                if (!checkAuthorized()) {
                    return;
                }
                Intent intent = new Intent(this, BankSubmitActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true when the user has passed KYC; otherwise offers to open the KYC screen.
     */
    private boolean checkAuthorized() {
        UserDataEntity userData = UserInfoHelper.getInstance(this).getUserData();
        if (userData != null) {
            int authorized = userData.getAuthorized();
            // Only status codes 2 and 4 count as authorized; any other value shows the KYC prompt.
            if (2 == authorized || 4 == authorized) {
                return true;
            }
            // Confirming opens the KYC screen and finishes this one; cancelling leaves the user
            // here.
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setTitle(getString(R.string.kyc_cert_photo_hint_title))
                    .setText(getString(R.string.unbind_card_unkyc))
                    .setNegative(getString(R.string.cancel), null)
                    .setPositive(getString(R.string.dialog_btn_sure), new BindAliPayActivity$1(this))
                    .show(getSupportFragmentManager());
        }
        // Also reached with no user data, in which case no dialog appears and the click does
        // nothing.
        return false;
    }
}
