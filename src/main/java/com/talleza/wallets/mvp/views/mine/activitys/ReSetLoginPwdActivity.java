/*
 * Serves two forms from one layout, chosen by the "setLoginPwd" intent extra, which defaults to
 * true. One form changes the login password with old, new and confirm fields. The other sets a pay
 * password with new and confirm fields and a clickable agreement line. initData shows one form,
 * hides the other, attaches a shared text listener that enables submit only when every field of
 * the visible form is non-blank, and focuses that form's first field. Submit passes the field
 * texts to the presenter, and on result code 0 loadData may open mnemonic-language selection
 * before it finishes. The "fromRegister" extra adds a skip button and makes back open the main
 * screen.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.SetPayPwdPresenterImpl;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.mine.WalletView;
import com.talleza.wallets.mvp.views.wallet.activitys.MnenmonicLanguageActivity;
import com.talleza.wallets.util.RegisterInputViewUtil;

/**
 * 重置新密码
 */
public class ReSetLoginPwdActivity extends BaseAppActivity implements WalletView {


    @BindView(R.id.tv_top_title)
    TextView tvTitle;
    @BindView(R.id.tv_top_right_save)
    TextView tvSave;
    @BindView(R.id.tv_reset_pwdDocs)
    TextView tvPwdDocs;
    @BindView(R.id.et_reset_oldPwd)
    EditText etOldPwd;
    @BindView(R.id.et_reset_NewPwd)
    EditText etNewPwd;
    @BindView(R.id.et_reset_confirmPwd)
    EditText etConfirmPwd;

    @BindView(R.id.ll_resetPwd)
    LinearLayout llResetPwd;
    @BindView(R.id.tv_reset_submit)
    TextView tvSubmit;

    @BindView(R.id.et_resetPayPwd)
    EditText etNewPayPwd;
    @BindView(R.id.et_confirmPayPwd)
    EditText etConfirmPayPwd;

    @BindView(R.id.ll_changePayPwd)
    LinearLayout llChangePayPwd;
    @BindView(R.id.ll_setPayPwd)
    LinearLayout llPayPwd;
    @BindView(R.id.ll_confirm_payPwd)
    LinearLayout llConfirmPayPwd;
    @BindView(R.id.ll_reset_oldPwd)
    LinearLayout llOldPwd;
    @BindView(R.id.ll_reset_newPwd)
    LinearLayout llNewPwd;
    @BindView(R.id.ll_reset_confirmPwd)
    LinearLayout llConfirmPwd;

    @BindView(R.id.iv_reset_oldPwd_visible)
    ImageView ivOldPwdVisible;
    @BindView(R.id.iv_reset_newPwd_visible)
    ImageView ivNewPwdVisible;
    @BindView(R.id.iv_reset_confirmPwd_visible)
    ImageView ivConfirmPwdVisible;

    /**
     * Read from the "fromRegister" extra. When true, the top-right button becomes a skip to the
     * main screen, and back also opens the main screen before finishing.
     */
    private boolean isFromRegister = false;
    /**
     * True selects the login-password form and false the pay-password form. It is set once in
     * initData and read by the text listener and by submit.
     */
    private boolean isSetLoginPwd;
    /**
     * Filled by initDagger through mActivityComponent, and initPresenter then attaches this view
     * to it, so injection has to happen before attachView or the field is still null.
     */
    SetPayPwdPresenterImpl presenter;
    /**
     * Per-field visibility flags flipped by the eye icons; each starts false, so the first tap on
     * an icon shows that field's text.
     */
    private boolean isOldPwdVisible = false;
    private boolean isNewPwdVisible = false;
    private boolean isConfirmPwdVisible = false;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_reset_loginpwd);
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
        // initData sets the title again for whichever form it shows.
        tvTitle.setText(getResources().getString(R.string.account_manage_bnt_changeLoginPwd));
    }

    @Override
    protected void initData() {
        isFromRegister = getIntent().getBooleanExtra("fromRegister", false);
        if (isFromRegister) {
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setText(R.string.skip);
        }
        // An intent without this extra opens the login-password form.
        isSetLoginPwd = getIntent().getBooleanExtra("setLoginPwd", true);
        // Runs on every text change in any registered field. Each text is trimmed, so a field
        // holding only spaces counts as empty and keeps submit disabled. For example, old "abc",
        // new "  " and confirm "x" gives false.
        RegisterInputViewUtil.InputViewListener viewListener = new RegisterInputViewUtil.InputViewListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isSetLoginPwd) {
                    tvSubmit.setEnabled(!TextUtils.isEmpty(etNewPwd.getText().toString().trim()) && !TextUtils.isEmpty(etConfirmPwd.getText().toString().trim()) && !TextUtils.isEmpty(etOldPwd.getText().toString().trim()));
                } else {
                    tvSubmit.setEnabled(!TextUtils.isEmpty(etNewPayPwd.getText().toString().trim()) && !TextUtils.isEmpty(etConfirmPayPwd.getText().toString().trim()));
                }
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        };
        // Only the fields of the visible form are registered below, so the hidden form's fields
        // never change the submit state.
        RegisterInputViewUtil inputViewUtil = new RegisterInputViewUtil();
        if (isSetLoginPwd) {
            tvTitle.setText(R.string.account_manage_bnt_changeLoginPwd);
            // INVISIBLE rather than GONE hides the agreement line but keeps its space in the
            // layout.
            tvPwdDocs.setVisibility(View.INVISIBLE);
            llResetPwd.setVisibility(View.VISIBLE);
            llChangePayPwd.setVisibility(View.GONE);

            inputViewUtil.setInputViewListener(viewListener, etOldPwd, llOldPwd, null, -1);
            inputViewUtil.setInputViewListener(viewListener, etNewPwd, llNewPwd, null, -1);
            inputViewUtil.setInputViewListener(viewListener, etConfirmPwd, llConfirmPwd, null, -1);
            // Gives the first field the focused background and input focus, so typing can start at
            // once.
            llOldPwd.setBackground(getResources().getDrawable(R.drawable.shape_login_input_fouce));
            etOldPwd.requestFocus();

        } else {
            tvSubmit.setText(R.string.transfer_bnt_next);
            tvTitle.setText(R.string.reset_pwd_set);
            llResetPwd.setVisibility(View.GONE);
            llChangePayPwd.setVisibility(View.VISIBLE);
            // Builds the agreement line from two strings and two colors; the span below handles
            // taps on the link part.
            RegisterInputViewUtil.setupAgreeContactLab(tvPwdDocs,
                    getString(R.string.regist_agree),
                    getString(R.string.server_contact),
                    R.color.text_gray_one,
                    R.color.text_blue_one,
                    new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            // Ignores a tap that comes within 200 ms of the last accepted one, so
                            // a quick double tap opens only one agreement screen. lastClickTime
                            // starts at 0, so the first tap always passes.
                            long currentTimeMillis = System.currentTimeMillis();
                            if (currentTimeMillis - lastClickTime > 200) {
                                Intent intent = new Intent(ReSetLoginPwdActivity.this, AgreementActivity.class);
                                intent.putExtra("goAgreementUrl", "useragent");
                                startActivity(intent);
                                lastClickTime = currentTimeMillis;
                            }
                        }
                    });

            inputViewUtil.setInputViewListener(viewListener, etNewPayPwd, llPayPwd, null, -1);
            inputViewUtil.setInputViewListener(viewListener, etConfirmPayPwd, llConfirmPayPwd, null, -1);
            llPayPwd.setBackground(getResources().getDrawable(R.drawable.shape_login_input_fouce));
            etNewPayPwd.requestFocus();
        }
    }

    @Override
    public void loadData(int resultCode, Object resultObj) {
        // Only result code 0 is handled; any other code leaves the screen as it is.
        switch (resultCode) {
            case 0:
                // With "onlySetPwd" true the screen just closes. Otherwise it opens
                // mnemonic-language selection in create mode, marked as coming from registration,
                // and passes resultObj as text; a null result becomes "null".
                if (!getIntent().getBooleanExtra("onlySetPwd", false)) {
                    Intent intent = new Intent(ReSetLoginPwdActivity.this, MnenmonicLanguageActivity.class);
                    intent.putExtra("extra_pay_pwd", resultObj + "");
                    intent.putExtra("extra_is_create", true);
                    intent.putExtra("fromRegister", true);
                    startActivity(intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void loadMoreData(int resultCode, Object resultObj) {

    }

    @Override
    public void loadNoData(int resultCode) {

    }

    /**
     * Time of the last accepted agreement-link tap in milliseconds; only the span's onClick reads
     * and writes it.
     */
    private long lastClickTime;

    /**
     * Every bound click lands here and is split by view id. Each eye icon flips its own flag and
     * passes its field, its icon and the new state to setPwdVisible.
     */
    @OnClick({R.id.iv_top_back, R.id.tv_reset_submit, R.id.tv_top_right_save, R.id.iv_reset_oldPwd_visible, R.id.iv_reset_newPwd_visible, R.id.iv_reset_confirmPwd_visible})
    public void onViewClicked(View view) {
        EditText etPwd;
        ImageView iv;
        boolean visible;
        switch (view.getId()) {
            case R.id.iv_reset_oldPwd_visible:
                isOldPwdVisible = !isOldPwdVisible;
                etPwd = etOldPwd;
                iv = ivOldPwdVisible;
                visible = isOldPwdVisible;
                setPwdVisible(etPwd, iv, visible);
                break;
            case R.id.iv_reset_newPwd_visible:
                isNewPwdVisible = !isNewPwdVisible;
                etPwd = etNewPwd;
                iv = ivNewPwdVisible;
                visible = isNewPwdVisible;
                setPwdVisible(etPwd, iv, visible);
                break;
            case R.id.iv_reset_confirmPwd_visible:
                isConfirmPwdVisible = !isConfirmPwdVisible;
                etPwd = etConfirmPwd;
                iv = ivConfirmPwdVisible;
                visible = isConfirmPwdVisible;
                setPwdVisible(etPwd, iv, visible);
                break;
            // Login-password values are trimmed before they are sent, the same way the listener
            // checks them, while pay-password values are sent as typed.
            case R.id.tv_reset_submit:
                if (isSetLoginPwd)
                    presenter.resetLoginPwd(etOldPwd.getText().toString().trim(), etNewPwd.getText().toString().trim(), etConfirmPwd.getText().toString().trim());
                else
                    presenter.setPayPwd(etNewPayPwd.getText().toString(), etConfirmPayPwd.getText().toString());
                break;
            // initData makes this button visible only when fromRegister is true. It opens the main
            // screen and closes this one.
            case R.id.tv_top_right_save:
                Intent intent = new Intent(ReSetLoginPwdActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            // Back opens the main screen first only in the registration flow; in both cases this
            // screen then closes.
            case R.id.iv_top_back:
                if (isFromRegister) {
                    Intent intent1 = new Intent(ReSetLoginPwdActivity.this, MainActivity.class);
                    startActivity(intent1);
                }
                finish();
                break;
        }
    }

    /**
     * 设置密码显示不显示，被选择的赋值给当前点击项
     */
    private void setPwdVisible(EditText etPwd, ImageView iv, boolean visible) {
        int imgResource;
        // Switches the field between plain and masked text and swaps the icon to match. The cursor
        // is then placed at the end of the text; for "abc" the selection becomes 3.
        if (visible) {
            //如果选中，显示密码
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imgResource = R.drawable.ic_visible;
        } else {
            // The text class together with the password variation is the masked mode, while the
            // visible branch sets only the visible-password variation.
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//还原为密码模式
            //否则隐藏密码
            imgResource = R.drawable.ic_invisible;
        }
        iv.setImageResource(imgResource);
        //光标移动到末尾
        etPwd.setSelection(etPwd.getText().length());
    }

}
