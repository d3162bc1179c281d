/*
 * Drives the phone login screen: it binds the inputs, lets the user switch between password login
 * (loginType 0) and SMS-code login (loginType 1), and hands the credentials to LoginPresenter,
 * which answers through loadData and onCountChanged. WeChat and Alipay logins take separate
 * routes: WeChat returns its code later through OperaController's onReceiveData, while Alipay
 * answers through authCallback, and both end in a presenter call. The forgot, get-code, login,
 * register and WeChat buttons first require the agreement checkbox to be ticked; if it is not,
 * they only show a toast. initData registers with OperaController and onDestroy unregisters it, so
 * the two calls must stay paired.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.OpenAuthTask;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.LoginPresenter;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.login.CountView;
import com.talleza.wallets.mvp.views.mine.activitys.AgreementActivity;
import com.talleza.wallets.util.DialogProtocol;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.RegisterInputViewUtil;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 *登陆入口
 */
@Route(path = "/app/AfterLoginActivity")
public class LoginActivity extends BaseAppActivity implements CountView, OperaController.OperaListener{

    @BindView(R.id.login_top)
    View               lyTop;
    @BindView(R.id.login_et_name)
    EditText           loginEtName;
    @BindView(R.id.login_et_passWord)
    EditText           loginEtPassWord;
    @BindView(R.id.login_et_code)
    EditText           loginEtCode;
    @BindView(R.id.login_bt_forger)
    TextView           loginBtForger;
    @BindView(R.id.login_bt_getCode)
    TextView           loginBtGetCode;
    @BindView(R.id.register_area_code)
    TextView           registerAreaCode;
    @BindView(R.id.login_bt_startLogin)
    TextView           mLogin;
    @BindView(R.id.tv_login_read_contact)
    TextView           mReadContact;
    @BindView(R.id.ly_pwd_login)
    LinearLayout       lyPwdInputContainer;
    @BindView(R.id.ly_code_login)
    LinearLayout       lyCodeInputContainer;
    @BindView(R.id.img_login_clear)
    ImageView          imgClearName;
    @BindView(R.id.img_login_clean_pwd)
    ImageView          imgCleanPwd;
    @BindView(R.id.iv_reset_oldPwd_visible)
    ImageView          imgPwdVisible;
    @BindView(R.id.ly_login_name_input)
    LinearLayout       lyNameInput;
    @BindView(R.id.ly_login_pwd_input)
    LinearLayout       lyPwdInput;
    @BindView(R.id.ly_login_code_input)
    LinearLayout       lyCodeInput;
    @BindView(R.id.login_name_icon)
    ImageView          iconName;
    @BindView(R.id.login_pwd_icon)
    ImageView          iconPwd;
    @BindView(R.id.login_code_icon)
    ImageView          iconCode;
    @BindView(R.id.cb_login)
    CheckBox           cbAgree;

    /**
     * Chooses which field the login button requires. 0 requires a non-empty password and 1
     * requires a non-empty SMS code. The value is also sent to loginWithPhone as a string.
     */
    private int loginType = 0;//0:登录；1免密登录；
    /**
     * Toggled by the eye icon. onViewClicked maps it to the input type of the password field and
     * to the icon image.
     */
    private boolean pwdVisible = false;
    private IWXAPI wxApi;

    /**
     * Handles the Alipay authorisation result. A callback within 1000 ms of the last accepted one
     * is dropped, so a repeated delivery does not log in twice: if the last one was accepted at
     * t=5000, a call at 5600 is ignored and a call at 6200 is handled. The timestamp is updated
     * before the result is checked, so even a failed result restarts the window. Only result code
     * 9000 with a non-empty auth_code reaches loginWithAlipay, and any other result is ignored
     * without a message.
     */
    final OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int i, String msg, Bundle bundle) {
            currentTime = System.currentTimeMillis();
            if (lastCallbackTime == 0 || (currentTime - lastCallbackTime) > 1000) {
                lastCallbackTime = currentTime;
                    String authCode = bundle.getString("auth_code");
                    if (i == 9000 && !TextUtils.isEmpty(authCode)) {
                        presenter.loginWithAlipay(authCode);
                    }
            }
        }
    };

    /**
     * Debounce state shared by authCallback. Zero means no callback has been accepted yet, so the
     * first one always passes.
     */
    long lastCallbackTime = 0;
    long currentTime = 0;

    @Override
    public void onRefresh() {
        DialogProtocol.showDialog(this);
    }

    /**
     * Called with the account status after a login succeeds. It opens MainActivity with
     * fromLogin=1 and passes the count on as accountStatus, then finishes this screen so that back
     * does not return to it.
     */
    @Override
    public void onCountChanged(int count) {
        Intent intent=new Intent(this,MainActivity.class);
        intent.putExtra("fromLogin",1);
        intent.putExtra("accountStatus",count);
        startActivity(intent);
        finish();
    }

    /**
     * Filled by initDagger. It must be injected before initPresenter calls attachView and before
     * any click reaches the presenter.
     */
    LoginPresenter presenter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_login);
        ActivityStack.getInstance().finishFirstActivityExcept(this);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        // Creates the WeChat API handle that the WeChat button uses. registerApp has to be called
        // before sendReq can reach the WeChat client.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // After this call, events from OperaController arrive in onReceiveData.
        OperaController.getInstance().registerOperaListener(this);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        // Makes the status bar transparent with dark icons, and fitsSystemWindows(false) lets the
        // layout extend under it. MeasureUtils then pads the top view.
        mImmersionBar
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        MeasureUtils.setLayoutPadding(this,lyTop);
        // Builds the agreement line. Tapping its linked span opens AgreementActivity with
        // goAgreementUrl set to privatepolicy.
        RegisterInputViewUtil.setupAgreeContactLab(mReadContact, getString(R.string.login_agree),
                "隐私协议", //协议超链接入口
                R.color.text_gray_one,
                R.color.text_blue_one,
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent=new Intent(LoginActivity.this,AgreementActivity.class);
                        intent.putExtra("goAgreementUrl","privatepolicy");
                        startActivity(intent);
                    }
                });
        //输入框数据清空控制
        RegisterInputViewUtil.InputViewListener listener=new RegisterInputViewUtil.InputViewListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }

            // Enables login only when the name is filled and at least one of the code or password
            // fields is filled, because && binds tighter than ||. With a name and both other
            // fields empty the button stays disabled; filling just the code enables it. The check
            // ignores loginType.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLogin.setEnabled(!(TextUtils.isEmpty(loginEtName.getText().toString().trim())
                                    ||TextUtils.isEmpty(loginEtCode.getText().toString().trim())&&TextUtils.isEmpty(loginEtPassWord.getText().toString().trim()))
                        );
                //文本内容变化清空按钮状态变化
                if(TextUtils.isEmpty(loginEtName.getText().toString().trim())){
                    if (imgClearName.getVisibility()==View.VISIBLE)imgClearName.setVisibility(View.GONE);
                }else{
                    imgClearName.setVisibility(View.VISIBLE);
                }
                //密码
                if(TextUtils.isEmpty(loginEtPassWord.getText().toString().trim())){
                    if (imgCleanPwd.getVisibility()==View.VISIBLE)imgCleanPwd.setVisibility(View.GONE);
                }else{
                    imgCleanPwd.setVisibility(View.VISIBLE);
                }
            }
        };

        // One listener watches all three fields, so an edit in any of them re-evaluates the login
        // button and both clear icons.
        RegisterInputViewUtil registerInputViewUtil=new RegisterInputViewUtil();
        registerInputViewUtil.setInputViewListener(listener,loginEtName,lyNameInput,iconName, R.drawable.ic_mobile);
        registerInputViewUtil.setInputViewListener(listener,loginEtPassWord,lyPwdInput,iconPwd,R.drawable.ic_pwd);
        registerInputViewUtil.setInputViewListener(listener,loginEtCode,lyCodeInput,iconCode,R.drawable.ic_safe);

        //回填已保存的手机号
        UserDataEntity userEntity = UserInfoHelper.getInstance(this).getUserData();
        if (userEntity!=null ){
                String phoneNum = userEntity.getTel();
                SettingStore settingStore = new SettingStore(this);
                String areaCodeLast = settingStore.getString("area_code","");
                String areaSimple = "00"+areaCodeLast;
                if(!TextUtils.isEmpty(areaCodeLast)&&phoneNum.startsWith(areaSimple)){
                    loginEtName.setText(phoneNum.substring(areaSimple.length()));
                    registerAreaCode.setText("+"+areaCodeLast);
                }else{
                    if(phoneNum.startsWith("0086")){
                        phoneNum=phoneNum.substring(4);
                    }
                    loginEtName.setText(phoneNum);
                }
                // With a number prefilled the password field gets focus. Otherwise the name field
                // gets focus and its focused background.
                loginEtPassWord.requestFocus();
            }else{
                lyNameInput.setBackground(getResources().getDrawable(R.drawable.shape_login_input_fouce));
                loginEtName.requestFocus();
            }
    }

    @Override
    public void loadData(int tag, Object data) {
        // Tag 0 re-enables the login button that onViewClicked disabled before calling
        // loginWithPhone. The isFinishing check keeps the code from touching the views of a
        // closing activity.
        if(tag == 0){
            if (!isFinishing()){
                mLogin.setEnabled(true);
            }
        }
    }

    @Override
    public void loadMoreData(int tag, Object data) {

    }

    @Override
    public void loadNoData(int tag) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the area picker, which uses request code 999 and result code 1000.
        // selectAreaCode is split on '-' and the second part becomes the label, so 'HK-852' shows
        // +852.
        if (requestCode==999&&resultCode==1000){
            String result = data.getStringExtra("selectAreaCode");
            String[] areaArray = result.split("-");
            registerAreaCode.setText("+"+areaArray[1]);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the RxBus subscriptions and the OperaController listener that initData
        // registered.
        super.onDestroy();
        RxBusHelper.getInstance().unSubcribe();
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls finishAllActivities and consumes the event, so the default back handling
        // never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityStack.getInstance().finishAllActivities();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.login_bt_forger, R.id.login_bt_getCode,R.id.login_bt_startLogin
            ,R.id.login_bt_goRegister,R.id.login_by_code,R.id.login_by_pwd,R.id.login_bt_changeAreaCode,
            R.id.img_login_clear,R.id.img_login_clean_pwd,R.id.iv_reset_oldPwd_visible,R.id.btn_login_wechat,
            R.id.btn_login_alipay})
    public void onViewClicked(View view) {
        // Holds the message for cases that break out of the switch. Cases that return show no
        // toast.
        String tip="";
        switch (view.getId()) {
            case R.id.login_bt_forger:
                if (!cbAgree.isChecked()){
                    tip="请先阅读并勾选同意隐私协议！";
                    break;
                }
                // Opens RegisterActivity with isRegister false in password mode and true in code
                // mode.
                Intent intent=new Intent(this,RegisterActivity.class);
                intent.putExtra("isRegister",loginType==0?false:true);
                startActivity(intent);
                return;
            case R.id.login_bt_getCode:
                if (!cbAgree.isChecked()){
                    tip="请先阅读并勾选同意隐私协议！";
                    break;
                }
                // The 60-second countdown on the button starts only when a phone number is
                // present. The SMS request is sent in either case. substring(1) removes the
                // leading '+' from the label, so '+86' becomes '86'.
                String phoneNum = loginEtName.getText().toString();
                if (!StringUtils.isEmpty(phoneNum)) {
                    countTime(loginBtGetCode, 60, getResources().getString(R.string.reset_phone_bnt_docs1),
                            R.color.text_gray_one, R.color.color_2078F4);
                }
                presenter.getSmsCode(this,this,registerAreaCode.getText().toString().substring(1),phoneNum,null,2);
                return;
            case R.id.login_bt_startLogin:
                if (!cbAgree.isChecked()){
                    tip="请先阅读并勾选同意隐私协议！";
                    break;
                }
                // When READ_PHONE_STATE is not granted, FileUtil.randomUuid runs first. The id
                // from getDeviceUuid is then sent with the login.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    FileUtil.randomUuid();
                }
                String uuid = FileUtil.getDeviceUuid(LoginActivity.this);
                String name = loginEtName.getText().toString();
                if (!name.isEmpty()) {
                    String code = loginEtCode.getText().toString();
                    String pwd = loginEtPassWord.getText().toString();
                    // Both modes send the name, password and code, and loginType only decides
                    // which of them must be non-empty. The button stays disabled until loadData
                    // tag 0 re-enables it, which blocks a second submit.
                    if (1 == loginType) {
                        if (!code.isEmpty()) {
                            mLogin.setEnabled(false);
                            presenter.loginWithPhone(registerAreaCode.getText().toString().substring(1), name, pwd, code,String.valueOf(loginType), uuid);
                            return;
                        }else{
                            tip=getString(R.string.empty_check_code);
                        }
                    } else {
                        if (!pwd.isEmpty()) {
                            mLogin.setEnabled(false);
                            presenter.loginWithPhone(registerAreaCode.getText().toString().substring(1), name, pwd, code,String.valueOf(loginType), uuid);
                            return;
                        }else{
                            tip=getString(R.string.empty_pwd);
                        }
                    }
                } else {
                    tip=getString(R.string.login_empty_acc);
                }
                break;
            case R.id.login_bt_goRegister:
                if (!cbAgree.isChecked()){
                    tip="请先阅读并勾选同意隐私协议！";
                    break;
                }
                Intent intent2=new Intent(this,RegisterActivity.class);
                intent2.putExtra("isRegister",true);
                startActivity(intent2);
                return;
            case R.id.login_by_code:
                // Switching mode swaps the visible input block and clears only the field that
                // becomes visible. The hidden field keeps its text, and the text-change check
                // above may still count it.
                loginType=1;
                lyCodeInputContainer.setVisibility(View.VISIBLE);
                lyPwdInputContainer.setVisibility(View.GONE);
                loginEtCode.setText("");
                return;
            case R.id.login_by_pwd:
                loginType=0;
                lyCodeInputContainer.setVisibility(View.GONE);
                lyPwdInputContainer.setVisibility(View.VISIBLE);
                loginEtPassWord.setText("");
                return;
            case R.id.login_bt_changeAreaCode:
                startActivityForResult(new Intent(this,AreaCodeActivity.class),999);
                return;
            case R.id.img_login_clear:
                loginEtName.setText("");
                imgClearName.setVisibility(View.GONE);
                return;
            case R.id.img_login_clean_pwd:
                loginEtPassWord.setText("");
                imgCleanPwd.setVisibility(View.GONE);
                return;
            case R.id.iv_reset_oldPwd_visible:
                pwdVisible=!pwdVisible;
                if (pwdVisible){
                    // The visible-password variation shows plain text; the text-class password
                    // below shows masked input.
                    loginEtPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imgPwdVisible.setImageResource(R.drawable.ic_visible);
                }else{
                    loginEtPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imgPwdVisible.setImageResource(R.drawable.ic_invisible);
                }
                // Moves the cursor back to the end of the text after the input type changes.
                loginEtPassWord.setSelection(loginEtPassWord.getText().length());
                return;
            case R.id.btn_login_wechat:
                if (!cbAgree.isChecked()){
                    tip="请先阅读并勾选同意隐私协议！";
                    break;
                }
                // If the WeChat client is not installed, only a toast appears. Otherwise a
                // SendAuth request asks for the snsapi_userinfo scope, and the returned code comes
                // back through onReceiveData with tag 200020.
                if (!wxApi.isWXAppInstalled()) {
                    showToast("您的设备未安装微信客户端");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                }
                return;
            case R.id.btn_login_alipay:
                // Starts Alipay authorisation. No agreement check runs on this path, and the
                // result lands in authCallback.
                openAuthScheme(view);
                return;
            default:
                return;
        }
        // Reached only through a break: the agreement is unticked, or a required login field is
        // empty.
        showToast(tip);
    }

    @Override
    public void onReceiveData(int tag, Object data) {
        // Tag 200020 carries a WeChat code, which is cast to String and passed to loginWithWechat
        // when non-empty. Tag 1001 closes this screen. Both checks run on every event.
        if (tag == 200020) {
            String code = (String) data;
            if (!TextUtils.isEmpty(code)) {
                presenter.loginWithWechat(code);
            }
        }
        if (tag==1001) finish();
    }

    public void openAuthScheme(View view) {
        Map<String, String> params = new HashMap<>();
        String _url = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init";
        params.put("url", _url);
        // Runs OpenAuthTask for account authorisation, with the auth URL placed in params under
        // the key 'url'. authCallback receives the outcome.
        new OpenAuthTask(LoginActivity.this).execute(
                "zhg_alipay_login",
                OpenAuthTask.BizType.AccountAuth,
                params,
                authCallback,
                false
        );
    }
}
