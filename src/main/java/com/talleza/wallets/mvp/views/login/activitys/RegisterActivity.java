/*
 * Runs either the sign-up form or the password-reset form in one activity, chosen by the boolean
 * extra "isRegister". initViewsAndListener inflates the chosen layout into registerLayoutContainer
 * and wires the click listeners of this package. Those listeners read and write this activity's
 * package-private fields: phoneInput, areaCodeView, getCodeButton, signToken, codeRequested,
 * protocolContent, protocolDialog and protocolAgreed. The presenter reports back through loadData,
 * and onActivityResult handles the area-code picker and the LockActivity1 step, the second of
 * which sends the SMS request.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import javax.inject.Inject;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.RegisterPresenterImpl;
import com.talleza.wallets.mvp.views.login.SelectView;
import com.talleza.wallets.util.RegisterInputViewUtil;
import com.mylhyl.circledialog.CircleDialog;

/**
 * 注册
 * 忘记密码
 */
public class RegisterActivity extends BaseAppActivity implements SelectView {

    /**
     * Read again in onActivityResult, which formats the picked area code differently for each
     * mode.
     */
    private boolean isRegister;

    @BindView(R.id.ly_container)
    FrameLayout registerLayoutContainer;

    @Inject
    RegisterPresenterImpl registerPresenter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {
        registerPresenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        // A missing extra means registration.
        isRegister = getIntent().getBooleanExtra("isRegister", true);
        if (isRegister) {
            View view = getLayoutInflater().inflate(R.layout.include_layout_register, null);
            view.findViewById(R.id.iv_top_back).setOnClickListener(this::onTopBackClick);
            setRegisterView(view);
        } else {
            View view = getLayoutInflater().inflate(R.layout.include_layout_findback, null);
            view.findViewById(R.id.iv_top_back).setOnClickListener(new BackClickListener(this));
            ((TextView)view.findViewById(R.id.tv_top_title)).setText(getString(R.string.findBack_bnt_find));
            setFindBackView(view);
        }
        // resumeCountdown() runs after the chosen layout is attached, so whatever it calls back
        // can reach the views set up here.
        registerPresenter.resumeCountdown();
    }

    private void setRegisterView(View view) {
        // Sent before the layout is added, with the literal "privatepolicy". The only protocol
        // text this activity stores arrives through loadData case 0.
        registerPresenter.sendVerifyCode("privatepolicy");
        registerLayoutContainer.addView(view);
        TextView register = view.findViewById(R.id.register_bt_register);

        EditText nickName = view.findViewById(R.id.register_et_name);
        StringUtils.applyInvalidCharFilter(nickName, new StringUtils.InvalidInputListener() {
            @Override
            public void onInvalidInput(boolean intercepted) {
                if (intercepted) {
                    showToast(getString(R.string.base_text_noemoji));
                }
            }
        });
        // Assigned only in register mode; in reset mode phoneInput stays null.
        // LockStartClickListener and the request-17 branch of onActivityResult read it, and both
        // are reached only from the register layout.
        phoneInput = view.findViewById(R.id.register_et_phone);
        EditText etVerifyCode = view.findViewById(R.id.et_reset_register_code);
        EditText etPwd = view.findViewById(R.id.register_et_passWord);
        EditText etPwdConfirm = view.findViewById(R.id.register_et_pwdConfirm);
        EditText etReferral = view.findViewById(R.id.register_et_referral);
        RegisterInputViewUtil.InputViewListener listener = new RegisterInputViewUtil.InputViewListener() {
            @Override
            public void onFocusChange(View et, boolean hasFocus) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled only while phone, password and code are all non-empty. Nickname,
                // confirmation and referral play no part. With phone and password filled but the
                // code empty, the button stays disabled.
                register.setEnabled(!TextUtils.isEmpty(phoneInput.getText()) && !TextUtils.isEmpty(etPwd.getText())
                        && !TextUtils.isEmpty(etVerifyCode.getText()));
            }
        };
        RegisterInputViewUtil registerInputViewUtil = new RegisterInputViewUtil();
        registerInputViewUtil.setInputViewListener(listener, nickName, view.findViewById(R.id.ly_registe_nick), null, -1);
        registerInputViewUtil.setInputViewListener(listener, phoneInput, view.findViewById(R.id.ly_registe_phone), null, -1);
        registerInputViewUtil.setInputViewListener(listener, etVerifyCode, view.findViewById(R.id.ll_reset_register_code), null, -1);
        registerInputViewUtil.setInputViewListener(listener, etPwd, view.findViewById(R.id.ly_registe_pwd), null, -1);
        registerInputViewUtil.setInputViewListener(listener, etPwdConfirm, view.findViewById(R.id.ly_registe_confirm), null, -1);
        registerInputViewUtil.setInputViewListener(listener, etReferral, view.findViewById(R.id.ly_registe_inv), null, -1);

        // Set in both modes, and read by every listener that sends the area code.
        areaCodeView = view.findViewById(R.id.register_area_code);
        registerCodeButton = view.findViewById(R.id.tv_reset_register_getCode);
        registerCodeButton.setOnClickListener(new LockStartClickListener(this));
        // Receives the two password fields in (password, confirm) order; RegisterClickListener
        // compares them before submitting.
        register.setOnClickListener(new RegisterClickListener(this, etPwd, etPwdConfirm, nickName, etVerifyCode, etReferral));
        view.findViewById(R.id.register_bt_region).setOnClickListener(new RegionClickListener(this));
        view.findViewById(R.id.register_bt_goLogin).setOnClickListener(new GoLoginClickListener(this));
        view.findViewById(R.id.ly_registe_nick).setBackground(getResources().getDrawable(R.drawable.shape_login_input_fouce));
        nickName.requestFocus();
    }

    private void setFindBackView(View view){
        registerLayoutContainer.addView(view);
        EditText newPwd = view.findViewById(R.id.findBack_ed_PassWord1);
        EditText etAccount = view.findViewById(R.id.findBack_ed_phone);
        EditText verifyCode = view.findViewById(R.id.findBack_ed_code);
        EditText rePwd = view.findViewById(R.id.findBack_ed_PassWord2);
        // In reset mode this view ends up as "B A" after a pick of "A-B"; the reset listeners
        // split it on space.
        areaCodeView = view.findViewById(R.id.findBack_showAreaCode);
        view.findViewById(R.id.findBack_tx_errorText);

        // Assigned only in reset mode. onSelect and SendCodeClickListener count down on it.
        getCodeButton = view.findViewById(R.id.findBack_bt_getCode);
        getCodeButton.setOnClickListener(new SendCodeClickListener(this, etAccount));
        view.findViewById(R.id.findBack_bt_startFind).
                setOnClickListener(new FindBackClickListener(this, newPwd, etAccount, verifyCode, rePwd));
        view.findViewById(R.id.findBack_selectAreaCode).setOnClickListener(new FindBackRegionClickListener(this));
    }

    private void onTopBackClick(View v) {
        finish();
    }

    EditText phoneInput;
    TextView getCodeButton;
    TextView areaCodeView;
    private TextView registerCodeButton;
    String signToken;

    /**
     * Set to true only in the request-17 RESULT_OK branch of onActivityResult.
     * RegisterClickListener refuses to submit while it is false.
     */
    boolean codeRequested = false;

    @Override
    public void loadData(int resultCode, Object data) {
        switch (resultCode) {
            case 0:
                // Cached so RegisterClickListener can reopen the dialog with the same text if the
                // user has not agreed yet.
                protocolContent =(String) data;
                showProtocolDialog(protocolContent);
                break;
            case 2:
                // Result 2: toast, open LoginActivity, then close the current activity through
                // ActivityStack.
                showToast(getString(R.string.register_find_pwd));
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadMoreData(int what, Object data) {

    }

    @Override
    public void loadNoData(int resultCode) {

    }


    @Override
    public void onSelect(int time) {
        // Counts down on getCodeButton, which only the reset layout assigns.
        countTime(getCodeButton, time, getResources().getString(R.string.reset_phone_bnt_docs1), R.color.text_gray_one, R.color.color_2078F4);

    }

    String protocolContent;

    DialogFragment protocolDialog;

    boolean protocolAgreed;

    /**
     * Each call builds a new dialog and replaces protocolDialog. Back and outside taps are
     * disabled, so only the two body buttons close it.
     */
    void showProtocolDialog(String intro) {
        protocolDialog = new CircleDialog.Builder().setCanceledOnTouchOutside(false).setCancelable(false)
                .setBodyView(R.layout.dialog_body_protocol, new ProtocolDialogBodyListener(this, intro))
                .setMaxHeight(0.9f).setWidth(0.95f).setGravity(Gravity.BOTTOM).show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999/1000 is the area-code picker; the extra is split on "-". For "A-B", register mode
        // shows "B" and reset mode shows "B A", which the reset listeners split back to "B". The
        // code reads index 1, so the extra needs at least one "-".
        if (requestCode == 999 && resultCode == 1000) {
            String[] areaString = data.getStringExtra("selectAreaCode").split("-");
            if (isRegister) {
                areaCodeView.setText(areaString[1]);

            } else {
                areaCodeView.setText(areaString[1] + " " + areaString[0]);
            }

        } else if (requestCode == 17 && resultCode == RESULT_OK) {
            if (data != null) {
                // With no data returned, signToken keeps its previous value, which starts as null.
                signToken = data.getStringExtra("sign");
            }
            // codeRequested and the 60-second countdown on registerCodeButton are set before the
            // presenter call. The area-code text and phone go out unmodified, with 1 as the last
            // argument, where SendCodeClickListener passes 3.
            codeRequested = true;
            countTime(registerCodeButton, 60, getResources().getString(R.string.reset_phone_bnt_docs1), R.color.text_gray_one, R.color.color_2078F4);
            registerPresenter.getSmsCode(RegisterActivity.this, RegisterActivity.this, areaCodeView.getText().toString(), phoneInput.getText().toString(), null, 1);
        }
    }


}
