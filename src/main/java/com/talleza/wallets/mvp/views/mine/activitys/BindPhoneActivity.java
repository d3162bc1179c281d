/*
 * Binds a phone number to the account in two steps. The get-code button asks AccountPresenter to
 * send an SMS code for the chosen area code and number. The bind button checks that the code
 * belongs to that same number, passes the collected fields to the presenter and calls
 * refreshData(). The presenter answers through the TransferView callbacks: onCodeSent starts a
 * countdown, onSuccess reports that the number is already registered, and onFailure opens a
 * password dialog whose send button calls register. The getCodeButton tag and the phone, areaCode
 * and password fields carry state between these steps, and a UserDataEntity arriving through
 * showInfo is stored before MainActivity opens.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.retrofit.RetrofitManager;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.account.AccountPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.login.activitys.AreaCodeActivity;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.mvp.views.mine.TransferView;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

/**
 * 绑定手机号码
 */

public class BindPhoneActivity extends CustomActivity implements View.OnClickListener, TransferView {
    private EditText inviteCodeEdit, codeEdit;
    private TextView areaCodeText;
    private TextView getCodeButton, bindButton;
    private SettingStore rxHelper;
    EditText phoneEdit;
    /**
     * Number and area code (without the "+") from the last code request. The bind step compares
     * the current input against them and refuses to bind once either has been edited.
     */
    private String areaCode, phone;
    /**
     * Kept as fields so the static nested listeners can dismiss the dialog they belong to.
     */
    DialogFragment registeredDialog;
    DialogFragment passwordDialog;
    /**
     * Password typed in the password dialog. It is reset to empty on each code request and each
     * time the dialog opens, and the bind step passes it to the presenter even when it is still
     * empty.
     */
    String password;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected void initViewRx() {
        areaCodeText = findViewById(R.id.register_area_code);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        getCodeButton = findViewById(R.id.tv_getCode);
        inviteCodeEdit = findViewById(R.id.et_invite_code);
        bindButton = findViewById(R.id.tv_bind);
        // 0: 未获取验证码, 1: 验证码已发送, 2: 需重新获取验证码
        getCodeButton.setTag(0);
    }

    @Override
    protected void initDataRx() {
        rxHelper = new SettingStore(this);
    }

    /**
     * These locals shadow the fields of the same names. The fields keep the values from the last
     * code request so the bind case can compare against them.
     */
    @Override
    public void onClick(final View v) {
        String phone;
        String code;
        String areaCode;
        String inviteCode;
        switch (v.getId()) {
            case R.id.register_area_code:
            case R.id.login_bt_changeAreaCode:
                Intent intent = new Intent(this, AreaCodeActivity.class);
                startActivityForResult(intent, 999);
                break;
            case R.id.tv_getCode://获取验证码
                // Drops any password from an earlier dialog before a new code request.
                password = "";
                this.phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(this.phone)) {
                    showToast("请输入手机号");
                } else {
                    // Strips the first character, the "+" that onActivityResult prepends, so "+86"
                    // becomes "86". An empty label would make substring(1) throw.
                    this.areaCode = areaCodeText.getText().toString().substring(1);
                    showHideImm(v);
                    showProgress("");
                    // The launching intent's "type" extra is handed back by the presenter
                    // callbacks and reused for bindPhone and register.
                    String type = getIntent().getStringExtra("type");
                    ((AccountPresenter) mPresenter).bindPhone(this.areaCode, this.phone, false, type);
                }
                break;
            case R.id.tv_bind://绑定手机号码
                phone = phoneEdit.getText().toString();
                areaCode = areaCodeText.getText().toString().substring(1);
                code = codeEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                } else if (((int) getCodeButton.getTag()) == 0) {
                    showToast("请先获取短信验证码");
                } else if (!phone.equals(this.phone) || !this.areaCode.equals(areaCode) || ((int) getCodeButton.getTag()) == 2) {
                    getCodeButton.setTag(2);
                    showToast("请重新获取短信验证码");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                } else {
                    // Builds the full number with a "00" prefix; for example, area code "86" and
                    // phone "12345" give "008612345".
                    phone = "00" + areaCode + phone;
                    inviteCode = inviteCodeEdit.getText().toString();
                    String auth_user_id = getIntent().getStringExtra("auth_user_id");
                    ((AccountPresenter) mPresenter).setPwd(password);
                    ((AccountPresenter) mPresenter).setVerifyCode(code);
                    ((AccountPresenter) mPresenter).setRecommendOpenid(inviteCode);
                    ((AccountPresenter) mPresenter).setTel(phone);
                    ((AccountPresenter) mPresenter).setAuthUserId(auth_user_id);
                    // The setters run first, so the presenter already holds the password, code,
                    // invite code, full number and auth user id when refreshData is called.
                    refreshData();
                }
                break;
        }
    }

    /**
     * 绑定手机号码成功
     */
    protected void onBindSuccess(UserDataEntity userDataEntity) {
        // Stores the id and token, plus a wallet status keyed by user id (user "42" gets
        // "42_wallet_status"). RetrofitManager also receives the token for later requests.
        showToast("手机号绑定成功");
        String userId = userDataEntity.getId();
        rxHelper.put("id", userId);
        //保存token
        String token = userDataEntity.getToken();
        rxHelper.put("token", token);
        //保存钱包状态
        rxHelper.put(userId + "_wallet_status", userDataEntity.getWallet_status());
        RetrofitManager.getInstance(this).setToken(token);
        //保存用户信息到本地
        UserInfoHelper.getInstance(this).setUserData(userDataEntity);
        OperaController.getInstance().doPost(1001, null);
        // Saves the area code recorded at the last code request, not the current label text.
        rxHelper.put("area_code", areaCode);
        //跳转到主界面
        Intent intent = new Intent(this, MainActivity.class);
        // The extras tell MainActivity it came from this flow and whether the account has a
        // password set. finish() then removes this screen from the back stack.
        intent.putExtra("fromLogin", 1);
        intent.putExtra("accountStatus", userDataEntity.getIs_set_pwd());
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onCodeSent() {
        // Tag 1 lets the bind button proceed, and countTime then runs on the button with a count
        // of 60.
        getCodeButton.setTag(1);
        countTime(getCodeButton, 60, getResources().getString(R.string.reset_phone_bnt_docs1), R.color.text_gray_one, R.color.color_2078F4);
    }

    @Override
    protected void showError(Throwable e) {
        hideProgress();
        showToast(e.getMessage());
    }

    @Override
    protected void showInfo(Object info) {
        // Casts without checking, so any info object that is not a UserDataEntity throws
        // ClassCastException.
        onBindSuccess((UserDataEntity) info);
    }

    @Override
    public void onSuccess(String areaCode, String phone, String type) {
        // Built as not cancelable and not closable by an outside touch, so the user has to choose
        // between re-entering and continuing.
        registeredDialog = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setText("已检测到该手机号已注册账户，继续使用原账户，或重新输入新的手机号")
                .setNegative("重新输入", new ReenterPhoneClickListener(this))
                .setPositive("继续使用", new KeepAccountClickListener(this, areaCode, phone, type))
                .show(getSupportFragmentManager());
    }

    @Override
    public void onFailure(String areaCode, String phone, String type, Throwable error) {
        // After showing the error, it still opens the password dialog for the same number and
        // type.
        hideProgress();
        showToast(error.getMessage());
        showPasswordDialog(areaCode, phone, type);
    }

    final void showPasswordDialog(final String areaCode, final String phone, final String type) {
        password = "";
        passwordDialog = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setBodyView(R.layout.dialog_input_login_pwd, new PasswordDialogBodyListener(this, areaCode, phone, type))
                .setMaxHeight(0.9f)
                .setWidth(0.95f)
                .setGravity(Gravity.CENTER)
                .show(getSupportFragmentManager());
    }

    /**
     * Repeats bindPhone for the same number, with the boolean flag true instead of the false used
     * on the first request.
     */
    @Override
    public void onProgress(String areaCode, String phone, String type) {
        ((AccountPresenter) mPresenter).bindPhone(areaCode, phone, true, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the area-code picker (request 999, result 1000). It splits the
        // "selectAreaCode" string on "-" and shows the second part with a "+" that the click
        // handler strips again.
        if (requestCode == 999 && resultCode == 1000) {
            String result = data.getStringExtra("selectAreaCode");
            String[] code = result.split("-");
            areaCodeText.setText("+" + code[1]);
        }
    }

    /**
     * Continuing closes the registered dialog and asks for the password for the number and type
     * captured from onSuccess.
     */
    static final class KeepAccountClickListener implements View.OnClickListener {
        final BindPhoneActivity activity;
        final String areaCode;
        final String phone;
        final String type;

        KeepAccountClickListener(BindPhoneActivity activity, String areaCode, String phone, String type) {
            this.activity = activity;
            this.areaCode = areaCode;
            this.phone = phone;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            activity.registeredDialog.dismiss();
            activity.showPasswordDialog(areaCode, phone, type);
        }
    }

    /**
     * Clears only the phone field. Because the tag and recorded number stay unchanged, binding a
     * different number will demand a new code.
     */
    static final class ReenterPhoneClickListener implements View.OnClickListener {
        final BindPhoneActivity activity;

        ReenterPhoneClickListener(BindPhoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.phoneEdit.setText("");
            activity.registeredDialog.dismiss();
        }
    }

    /**
     * Runs when the password dialog body is created, and gives both of its buttons access to the
     * activity and the captured number.
     */
    static class PasswordDialogBodyListener implements OnCreateBodyViewListener {
        final BindPhoneActivity activity;
        final String areaCode;
        final String phone;
        final String type;

        PasswordDialogBodyListener(BindPhoneActivity activity, String areaCode, String phone, String type) {
            this.activity = activity;
            this.areaCode = areaCode;
            this.phone = phone;
            this.type = type;
        }

        @Override
        public void onCreateBodyView(View v) {
            EditText et_pwd = (EditText) v.findViewById(R.id.et_login_pwd);
            v.findViewById(R.id.tv_cancel).setOnClickListener(new PasswordCancelClickListener(this));
            v.findViewById(R.id.tv_send).setOnClickListener(new PasswordSendClickListener(this, et_pwd));
        }
    }

    static class PasswordCancelClickListener implements View.OnClickListener {
        final PasswordDialogBodyListener parent;

        PasswordCancelClickListener(PasswordDialogBodyListener parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            parent.activity.passwordDialog.dismiss();
        }
    }

    /**
     * Empty input shows a toast and leaves the dialog open. Otherwise the password is stored on
     * the activity for a later bind, register starts for the captured number, and the dialog
     * closes.
     */
    static class PasswordSendClickListener implements View.OnClickListener {
        final PasswordDialogBodyListener parent;
        final EditText passwordEdit;

        PasswordSendClickListener(PasswordDialogBodyListener parent, EditText edittext) {
            this.parent = parent;
            this.passwordEdit = edittext;
        }

        @Override
        public void onClick(View v) {
            parent.activity.password = passwordEdit.getText().toString();
            if (TextUtils.isEmpty(parent.activity.password)) {
                parent.activity.showToast("请输入密码");
                return;
            }
            parent.activity.showProgress("");
            ((AccountPresenter) parent.activity.mPresenter).register(parent.areaCode, parent.phone, parent.activity.password, parent.type);
            parent.activity.passwordDialog.dismiss();
        }
    }
}
