/*
 * Changes or resets the pay password in one of three modes, chosen by the "goReSetPayPwdActivity"
 * intent extra. Mode 1 shows old, new, confirm and SMS-code fields. Modes 2 and 3 hide the
 * old-password row and start focus on the code field. The get-code button asks the presenter for
 * an SMS to the stored phone number and starts a 60-second countdown, and submit sends the raw
 * field texts to the presenter method for the current mode. On result code 0, mode 2 closes the
 * screen and mode 3 opens wallet import first.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.ReSetPayPwdPresenterImpl;
import com.talleza.wallets.mvp.views.mine.TradeView;
import com.talleza.wallets.mvp.views.wallet.activitys.ImportWalletActivity;
import com.talleza.wallets.util.RegisterInputViewUtil;
import com.talleza.wallets.util.user.UserInfoHelper;

/**
 * 重置交易密码
 */
public class ReSetPayPwdActivity extends BaseAppActivity implements TradeView {


    @BindView(R.id.top_normal_center_name)
    TextView topNormalCenterName;

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.reset_tv_getCode)
    TextView tvGetCode;

    @BindView(R.id.ly_old_pwd)
    LinearLayout lyOldPwd;
    @BindView(R.id.ly_new_pwd)
    LinearLayout lyNewPwd;
    @BindView(R.id.ly_resetCode)
    LinearLayout lyResetCode;
    @BindView(R.id.ly_confirm_pwd)
    LinearLayout lyConfirmPwd;
    @BindView(R.id.reset_payPwd_submit)
    TextView tvSubmit;

    @BindView(R.id.img_old_pwd_visible)
    ImageView imgPwdVisible;
    @BindView(R.id.img_new_pwd_visible)
    ImageView imgNewPwdVisible;
    @BindView(R.id.img_confirm_visible)
    ImageView imgConfirmPwdVisible;

    /**
     * Read once in initViewsAndListener and -1 when the extra is absent. In that case the title is
     * left unchanged, submit does nothing and the code field gets first focus.
     */
    private int resetType;
    /**
     * Phone number from the stored user data. It stays null when no user data exists and is then
     * passed to the SMS request as it is.
     */
    private String tel;
    private boolean isOldPwdVisible = false;
    private boolean isNewPwdVisible = false;
    private boolean isConfirmPwdVisible = false;
    ReSetPayPwdPresenterImpl presenter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_reset_paypwd);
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
        // 1: change pay password, 2: reset pay password, 3: reset pay password then import wallet
        resetType = getIntent().getIntExtra("goReSetPayPwdActivity", -1);
        // Modes 2 and 3 share the same title and layout; they differ only in what loadData does
        // after success.
        switch (resetType) {
            case 1:
                topNormalCenterName.setText(getResources().getString(R.string.account_manage_bnt_changePayPwd));
                break;
            case 2:
                topNormalCenterName.setText(getResources().getString(R.string.account_manage_reset_payPwd));
                lyOldPwd.setVisibility(View.GONE);
                break;
            case 3:
                topNormalCenterName.setText(getResources().getString(R.string.account_manage_reset_payPwd));
                lyOldPwd.setVisibility(View.GONE);
                break;
        }

        RegisterInputViewUtil.InputViewListener viewListener = new RegisterInputViewUtil.InputViewListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit needs the code, new and confirm fields to be non-blank after trimming.
                // The old-password field is watched too, but it is not part of this check.
                tvSubmit.setEnabled(!TextUtils.isEmpty(etCode.getText().toString().trim()) && !TextUtils.isEmpty(etConfirmPwd.getText().toString().trim()) && !TextUtils.isEmpty(etNewPwd.getText().toString().trim()));
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        };
        RegisterInputViewUtil inputViewUtil = new RegisterInputViewUtil();

        // All four fields are registered in every mode, including the old-password field that
        // modes 2 and 3 hide.
        inputViewUtil.setInputViewListener(viewListener, etOldPwd, lyOldPwd, null, -1);
        inputViewUtil.setInputViewListener(viewListener, etNewPwd, lyNewPwd, null, -1);
        inputViewUtil.setInputViewListener(viewListener, etCode, lyResetCode, null, -1);
        inputViewUtil.setInputViewListener(viewListener, etConfirmPwd, lyConfirmPwd, null, -1);

        // Mode 1 starts at the old password; every other value, -1 included, starts at the SMS
        // code.
        if (resetType == 1) {
            lyOldPwd.setBackground(getResources().getDrawable(R.drawable.shape_login_input_fouce));
            etOldPwd.requestFocus();
        } else {
            lyResetCode.setBackground(getResources().getDrawable(R.drawable.shape_login_input_fouce));
            etCode.requestFocus();
        }

    }

    @Override
    protected void initData() {
        UserDataEntity userEntity = UserInfoHelper.getInstance(this).getUserData();
        if (userEntity == null) {
            return;
        }
        tel = userEntity.getTel();
    }

    @Override
    public void loadData(int resultCode, Object resultObj) {
        switch (resultCode) {
            case 0:
                // Only modes 2 and 3 act on success; in mode 1 the screen stays open.
                switch (resetType) {
                    case 2:
                        finish();
                        break;
                    case 3: //重置助记词
                        startActivity(new Intent(ReSetPayPwdActivity.this, ImportWalletActivity.class));
                        finish();
                        break;
                }

                break;
        }
    }

    @Override
    public void loadMoreData(int resultCode, Object resultObj) {

    }

    @Override
    public void loadNoData(int resultCode) {

    }

    @OnClick({R.id.img_old_pwd_visible, R.id.img_new_pwd_visible, R.id.img_confirm_visible, R.id.iv_top_back, R.id.reset_tv_getCode, R.id.reset_payPwd_submit})
    public void onViewClicked(View view) {
        EditText etPwd;
        ImageView iv;
        boolean visible;
        switch (view.getId()) {
            case R.id.img_old_pwd_visible:
                isOldPwdVisible = !isOldPwdVisible;
                etPwd = etOldPwd;
                iv = imgPwdVisible;
                visible = isOldPwdVisible;
                setPwdVisible(etPwd, iv, visible);
                break;
            case R.id.img_new_pwd_visible:
                isNewPwdVisible = !isNewPwdVisible;
                etPwd = etNewPwd;
                iv = imgNewPwdVisible;
                visible = isNewPwdVisible;
                setPwdVisible(etPwd, iv, visible);
                break;
            case R.id.img_confirm_visible:
                isConfirmPwdVisible = !isConfirmPwdVisible;
                etPwd = etConfirmPwd;
                iv = imgConfirmPwdVisible;
                visible = isConfirmPwdVisible;
                setPwdVisible(etPwd, iv, visible);
                break;
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.reset_tv_getCode:
                // The empty string, the null and the 3 are passed straight to the presenter.
                // countTime runs as soon as getSmsCode returns, without checking the request's
                // outcome.
                presenter.getSmsCode(this, this, "", tel, null, 3);
                // Counts tvGetCode down from 60, using the given label text and the two colors.
                countTime(tvGetCode, 60, getResources().getString(R.string.reset_phone_bnt_docs1), R.color.text_gray_one, R.color.color_2078F4);
                break;
            // Field texts are sent as typed, without trimming. Mode 1 also sends the old password,
            // modes 2 and 3 make the same resetPayPwd call, and any other mode sends nothing.
            case R.id.reset_payPwd_submit:
                switch (resetType) {
                    case 1:
                        presenter.changePayPwd(etOldPwd.getText().toString(), etNewPwd.getText().toString(), etConfirmPwd.getText().toString(), etCode.getText().toString());
                        break;
                    case 2:
                        presenter.resetPayPwd(etNewPwd.getText().toString(), etConfirmPwd.getText().toString(), etCode.getText().toString());
                        break;
                    case 3:
                        presenter.resetPayPwd(etNewPwd.getText().toString(), etConfirmPwd.getText().toString(), etCode.getText().toString());
                        break;
                }

                break;
        }

    }


    /**
     * 设置密码显示不显示，被选择的赋值给当前点击项
     */
    private void setPwdVisible(EditText etPwd, ImageView iv, boolean visible) {
        int imgResource;
        // Same toggle as the eye icons use: the plain or masked input type, the matching icon, and
        // the cursor placed at the end of the text.
        if (visible) {
            //如果选中，显示密码
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imgResource = R.drawable.ic_visible;
        } else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//还原为密码模式
            //否则隐藏密码
            imgResource = R.drawable.ic_invisible;
        }
        iv.setImageResource(imgResource);
        //光标移动到末尾
        etPwd.setSelection(etPwd.getText().length());
    }
}
