/*
 * Manages a user's bound bank cards. It shows the card list, sends the user to add a card once
 * identity verification has passed, and unbinds a card after a confirmation dialog and a payment
 * password. Dagger injects BankBindPresenterImpl, which is handed this activity as its view. The
 * activity calls the presenter's loadBankList, deleteBank and showPayPwdInputDialog, and loadData
 * handles results by type: type 0 opens the unbind confirmation, and type 1 reports a finished
 * unbind and reloads the list. The launch extra goBindAndUnBindActivityType decides whether the
 * card-management layout is set up and whether onResume loads cards.
 */
package com.talleza.wallets.mvp.views.bank;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.bank.UserBankBindData;
import com.talleza.wallets.mvp.presenter.bank.impl.BankBindPresenterImpl;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.mylhyl.circledialog.CircleDialog;

import javax.inject.Inject;

/**
 * description：绑定及解绑银行卡
 */
public class BindAndUnBindActivity extends BaseAppActivity {

    @BindView(R.id.topCapture_centerName)
    TextView topCaptureCenterName;
    @BindView(R.id.bank_bind_unBindBnt)
    TextView bankUnBindBankCard;
    @BindView(R.id.topCapture_rightBnt)
    ImageView topCaptureRightBnt;
    @BindView(R.id.bank_bind_unBindGroup)
    LinearLayout bankBindUnBindGroup;
    @BindView(R.id.bank_bind_payPwdGroup)
    LinearLayout bankBindUnBindPayPwdGroup;
    @BindView(R.id.bank_bind_startBindGroup)
    LinearLayout bankBindStartBindGroup;
    @BindView(R.id.bank_bind_bindList)
    RecyclerView bankBindBindList;
    /**
     * Filled by mActivityComponent.inject in initDagger, so it is null until that runs;
     * initPresenter must come after injection because it calls setView on this instance.
     */
    @Inject
    BankBindPresenterImpl presenter;

    /**
     * 页面类型，1:银行卡绑定管理
     */
    private int activityType;
    /**
     * 支付密码
     */
    private String payPassword;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_bind_and_unbind);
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
        mImmersionBar.barColor(R.color.bg_main_bank_card).statusBarDarkFont(false).init();

        // A missing extra yields -1. Only the value 1 sets the title, shows the right button and
        // gives the list a layout manager. Any other value leaves these in their layout state, and
        // onResume does not load cards.
        activityType = getIntent().getIntExtra("goBindAndUnBindActivityType", -1);

        if (activityType == 1) {
            topCaptureCenterName.setText(R.string.bank_bind_manage_text1);
            topCaptureRightBnt.setVisibility(View.VISIBLE);
            topCaptureRightBnt.setImageResource(R.mipmap.ic_bank_top_right);

            // The RecyclerView needs this layout manager before presenter.loadBankList fills it
            // with cards.
            bankBindBindList.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Four views bound through the generated binding land here, and the view id picks the action.
     */
    @OnClick({R.id.topCapture_backBnt, R.id.bank_bind_unBindBnt, R.id.bank_bind_startBindGroup, R.id.topCapture_rightBnt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topCapture_backBnt:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.topCapture_rightBnt:
            // The right top button and the start-bind group share one path. When checkAuthorized
            // fails it has already shown its own dialog or found no user data, so returning here
            // only stops the navigation.
            case R.id.bank_bind_startBindGroup:
                //标记是否为kyc认证
                if (!checkAuthorized()) {
                    return;
                }
                startActivity(new Intent(this, BankSubmitActivity.class));
                break;

            case R.id.bank_bind_unBindBnt:
                //1、获取当前的选中的银行卡
                UserBankBindData userBankBindData = getIntent().getParcelableExtra("selectUnBindData");
                if (userBankBindData == null) {
                    showToast(getString(R.string.unbind_secrch_card_failed));
                } else {
                    //获取支付密码
                    if (TextUtils.isEmpty(payPassword)) {
                        showToast(getString(R.string.create_wallet_hint_passWord1));
                    } else {
                        //密码至少6位
                        if (payPassword.length() >= 6) {
                            presenter.deleteBank(String.valueOf(userBankBindData.getId()), payPassword);
                        } else {
                            showToast(getString(R.string.bank_bind_manage_text12));
                            return;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void loadData(int type, Object data) {
        switch (type) {
            case 0:
                //解绑银行卡
                final UserBankBindData userBankBindData = (UserBankBindData) data;
                // A null or missing card ends the step without showing any dialog.
                if (userBankBindData == null) {
                    return;
                }
                //提示确认信息
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setTitle(getString(R.string.kyc_cert_photo_hint_title))
                        .setText(getString(R.string.unbind_card_affirm))
                        .setNegative(getString(R.string.cancel), null)
                        .setPositive(getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //输入支付密码后解绑
                                presenter.showPayPwdInputDialog(BindAndUnBindActivity.this, 1, new BaseOperationPresenter.CheckPayPwdCallBack() {
                                    @Override
                                    public void closeDialog() {

                                    }

                                    @Override
                                    public void checkResult(int type, String UserInputPwd) {
                                        // Uses the password typed into the dialog, not the
                                        // payPassword field that the unbind-button path checks.
                                        presenter.deleteBank(String.valueOf(userBankBindData.getId()), UserInputPwd);
                                    }
                                }, getSharedPreferences("walletSetting", Context.MODE_PRIVATE).getString("id", "0"));

                            }
                        })
                        .show(getSupportFragmentManager());
                break;

            case 1:
                showToast(getString(R.string.unbind_card_removesucc));
                // After a successful unbind the list is loaded again with the same views that
                // onResume uses, so the removed card drops out.
                presenter.loadBankList(bankBindBindList, bankBindStartBindGroup);
                break;
        }
    }

    @Override
    public void loadMoreData(int type, Object data) {

    }

    @Override
    public void loadNoData(int type) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the delete key this shows a toast and returns false without calling super, so the
        // base class's handling of that key is skipped.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            showToast("onKeyDown");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning here from another screen such as BankSubmitActivity
        // reloads the cards. It is limited to card-management mode because only that mode gave the
        // list a layout manager.
        if (1 == activityType) {
            //加载绑定的银行卡
            presenter.loadBankList(bankBindBindList, bankBindStartBindGroup);
        }
    }

    /**
     * 检查用户是否认证过
     */
    private boolean checkAuthorized() {
        // Returns true only when user data exists and its authorized value is verified. Otherwise
        // it either shows a dialog leading to KYC or, when there is no user data, returns false
        // quietly.
        UserDataEntity userDataEntity = UserInfoHelper.getInstance(BindAndUnBindActivity.this).getUserData();
        if (userDataEntity != null) {
            int authorized = userDataEntity.getAuthorized();
            // Only 2 and 4 count as verified. Any other value, for example 0, shows the KYC prompt
            // and returns false.
            if (2 == authorized || 4 == authorized) {
                //认证成功
                return true;
            } else {
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setTitle(getString(R.string.kyc_cert_photo_hint_title))
                        .setText(getString(R.string.unbind_card_unkyc))
                        .setNegative(getString(R.string.cancel), null)
                        .setPositive(getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转KYC认证界面
                                Intent intent = new Intent(BindAndUnBindActivity.this, KycActivity.class);
                                startActivity(intent);
                                // This screen is closed after KycActivity starts, so going back
                                // from KYC does not return here.
                                ActivityStack.getInstance().finishCurrentActivity();
                            }
                        })
                        .show(getSupportFragmentManager());
                return false;
            }
        }
        // With no stored user data the result is false and no dialog appears, so the click has no
        // visible effect.
        return false;
    }
}
