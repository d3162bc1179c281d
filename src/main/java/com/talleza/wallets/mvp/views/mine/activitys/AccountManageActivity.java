/*
 * Runs the account-security screen, which shows the login and pay-password rows and the WeChat and
 * Alipay binding rows. On a resume when needRefresh is set, it reads the cached user, hides the
 * pay-password rows if no wallet exists, picks the set-password or change-password login row, and
 * calls refreshData. showInfo treats whatever it receives as the bound-account list and fills
 * weChatAuth and aliPayAuth. Binding sends a WeChat or Alipay auth request whose code goes to the
 * presenter, and success comes back through showAuthResult. Unbinding goes through checkPayPwdSet,
 * a confirmation dialog, a pay-password prompt and unbindAccount, and showUnbound reports the
 * result.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.OpenAuthTask;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.logins.OtherAuthBean;
import com.talleza.wallets.mvp.presenter.OtherAuthPresenterImpl;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.mvp.views.mine.OtherAuthView;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.TextParams;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号安全设置
 */
public class AccountManageActivity extends CustomActivity implements OtherAuthView, OperaController.OperaListener {
    private LinearLayout changeLoginPwdLayout;//更换登录密码
    private LinearLayout setLoginPwdLayout;//设置登录密码
    private LinearLayout changePayPwdLayout;//更换支付密码
    private LinearLayout resetPayPwdLayout;//重置支付密码
    private LinearLayout weChatLayout;//微信
    private LinearLayout aliPayLayout;//支付宝
    private TextView weChatText;//微信绑定显示
    private TextView aliPayText;//支付宝绑定显示
    /**
     * Starts true so the first onResume loads the page. onResume clears it, and OperaController
     * action 1001 sets it again.
     */
    private boolean needRefresh = true;

    //第三方登录
    private OtherAuthBean weChatAuth;
    /**
     * weChatAuth and aliPayAuth stay null while an account is unbound or not yet loaded. A
     * non-null value turns the row click into an unbind instead of a bind.
     */
    private OtherAuthBean aliPayAuth;
    private IWXAPI wxApi;//wx对象
    /**
     * Holds whichever reset-pay-password dialog was shown last, so the RecoverPayPwdClickListener,
     * ShowRecoverMethodClickListener and DismissRecoverMethodClickListener listeners can dismiss it.
     */
    DialogFragment dialog;//重置支付密码提示弹框

    @Override
    protected int getLayoutID() {
        return R.layout.activity_account_manage;
    }

    /**
     * mPresenter is cast to OtherAuthPresenterImpl for every bind and unbind call, so the
     * presenter returned here must be of that type.
     */
    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new OtherAuthPresenterImpl(this);
    }

    /**
     * Registers this activity for OperaController callbacks, which onReceiveData handles. It also
     * creates and registers the WeChat API object that the WeChat row click uses.
     */
    @Override
    protected void initDataRx() {
        OperaController.getInstance().registerOperaListener(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        OperaController.getInstance().registerOperaListener(this);
    }

    /**
     * Looks up the rows that onResume, showError and bindAuthList later show, hide or relabel.
     */
    @Override
    protected void initViewRx() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_top_title);
        changeLoginPwdLayout = (LinearLayout) findViewById(R.id.ll_safe_changeLoginPwd);
        changePayPwdLayout = (LinearLayout) findViewById(R.id.ll_safe_changePayPwd);
        resetPayPwdLayout = (LinearLayout) findViewById(R.id.ll_safe_restPayPwd);
        setLoginPwdLayout = (LinearLayout) findViewById(R.id.ll_safe_setLoginPwd);
        weChatText = (TextView) findViewById(R.id.tv_safe_weChat);
        aliPayText = (TextView) findViewById(R.id.tv_safe_aliPay);
        weChatLayout = (LinearLayout) findViewById(R.id.ll_safe_weChat);
        aliPayLayout = (LinearLayout) findViewById(R.id.ll_safe_aliPay);
        tvTitle.setText(getResources().getString(R.string.safe_set));
    }

    /**
     * Unregisters so OperaController stops calling onReceiveData on this activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    /**
     * Action 1001 only marks the page stale, and the reload happens on the next onResume. Action
     * 200020 carries a WeChat auth code as a String; a null or empty code is ignored and nothing
     * is sent.
     */
    @Override
    public void onReceiveData(int action, Object paramsValues) {
        if (action == 1001) {
            needRefresh = true;//下次回到页面时刷新
        } else if (action == 200020) {
            String code = (String) paramsValues;
            if (!TextUtils.isEmpty(code)) {
                ((OtherAuthPresenterImpl) mPresenter).bindWeChat(code);
            }
        }
    }

    /**
     * Does nothing unless needRefresh is set. It clears the cached bindings and labels first, so
     * stale nicknames do not remain if the reload fails. It clears the flag before the early
     * return, so a missing user does not cause a retry on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            weChatAuth = null;
            aliPayAuth = null;
            weChatText.setText("");
            aliPayText.setText("");
            needRefresh = false;
            UserDataEntity userEntity;
            UserInfoHelper helper = UserInfoHelper.getInstance(AccountManageActivity.this);
            userEntity = helper.getUserData();
            // With no cached user nothing further runs. The rows keep their current visibility and
            // no bindings are requested.
            if (userEntity == null) {
                return;
            }
            //查询登录是否有钱包有
            if (!AccountUtils.isWalletCreated(AccountManageActivity.this)) {
                // The pay-password rows are only ever hidden here and never made visible again in
                // this class, so once hidden they stay hidden for the life of the activity.
                changePayPwdLayout.setVisibility(View.GONE);
                resetPayPwdLayout.setVisibility(View.GONE);
            }
            updatePwdItems(userEntity);
            refreshData();
        }
    }

    /**
     * Exactly one of the two login-password rows is visible. An is_set_pwd of 0 shows the set row;
     * any other value, for example 1, shows the change row.
     */
    private void updatePwdItems(UserDataEntity userEntity) {
        if (userEntity.getIs_set_pwd() == 0) {
            setLoginPwdLayout.setVisibility(View.VISIBLE);
            changeLoginPwdLayout.setVisibility(View.GONE);
        } else {
            setLoginPwdLayout.setVisibility(View.GONE);
            changeLoginPwdLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dispatches on the clicked view's id. For the two third-party rows, the current binding
     * decides the action: an unbound row starts authorization, and a bound row starts the unbind
     * path, which first requires a pay password.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_safe_changeLoginPwd:
                intent = new Intent(this, ReSetLoginPwdActivity.class);
                // ReSetLoginPwdActivity is opened with setLoginPwd true here, and with false plus
                // onlySetPwd from checkPayPwdSet.
                intent.putExtra("setLoginPwd", true);
                startActivity(intent);

                break;
            case R.id.ll_safe_setLoginPwd:
                intent = new Intent(this, SetLoginPwdActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_safe_changePayPwd:
                intent = new Intent(this, ReSetPayPwdActivity.class);
                // Mode 1 opens ReSetPayPwdActivity for changing the password. The forgot-password
                // dialog opens the same activity with mode 3.
                intent.putExtra("goReSetPayPwdActivity", 1);
                startActivity(intent);
                break;
            case R.id.tv_safe_lock_method:
                intent = new Intent(this, SafeLockSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_safe_changePhone:
                intent = new Intent(this, ReSetPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_safe_restPayPwd://忘记支付密码
                showResetPayPwdDialog();
                break;
            case R.id.ll_safe_weChat://绑定微信
                if (weChatAuth == null) {
                    // Without the WeChat client installed, only a toast is shown and no request is
                    // sent.
                    if (!wxApi.isWXAppInstalled()) {
                        showToast("您的设备未安装微信客户端");
                    } else {
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        // This class handles the WeChat result only when a code arrives as
                        // OperaController action 200020 in onReceiveData, which forwards it to
                        // bindWeChat.
                        wxApi.sendReq(req);
                    }
                } else {
                    // If no pay password is set, checkPayPwdSet opens the set-password screen and
                    // returns false, so no unbind dialog appears.
                    if (checkPayPwdSet()) {//有or设置支付密码
                        confirmUnbind("微信", weChatAuth, "wx");
                    }
                }
                break;
            case R.id.ll_safe_aliPay://绑定支付宝
                if (aliPayAuth == null) {
                    // Starts the Alipay OpenAuthTask; its result is handled in authCallback.
                    openAuthScheme(view);
                } else {
                    if (checkPayPwdSet()) {//有or设置支付密码
                        confirmUnbind("支付宝", aliPayAuth, "alipay");
                    }
                }
                break;
        }

    }

    /**
     * 解绑
     *
     * @param auth 肯定不为空
     */
    private void confirmUnbind(String title, OtherAuthBean auth, String source) {
        // The dialog cannot be dismissed by back or an outside touch, so the user must choose a
        // button. Cancel does nothing. Confirm runs UnbindConfirmClickListener, which calls
        // verifyPayPwdThenUnbind with the same auth and with source "wx" or "alipay".
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setText("确认解除绑定" + title)
                .setNegative(getString(R.string.dialog_btn_cancel), null)
                .setPositive(getString(R.string.dialog_btn_sure), new UnbindConfirmClickListener(this, auth, source))
                .show(getSupportFragmentManager());
    }

    /**
     * 解绑操作前，输入支付密码，再发送解除登录绑定
     */
    final void verifyPayPwdThenUnbind(OtherAuthBean auth, String source) {

        // getCurrentUser() is dereferenced at once, so this path requires a current user.
        String userId = UserInfoHelper.getCurrentUser().getId();
        // Hands mode 1 and the user id to the presenter's pay-password prompt. checkResult passes
        // the entered password to submitAuth; resultCode is not read here, and closing the prompt
        // does nothing.
        mPresenter.showPayPwdInputDialog(this, 1, new BaseOperationPresenter.CheckPayPwdCallBack() {
            @Override
            public void checkResult(int resultCode, String password) {
                // Posted to the UI thread because submitAuth shows a progress view.
                runOnUiThread(() ->
                        submitAuth(auth, source, password));
            }

            @Override
            public void closeDialog() {

            }

            // Shows progress, then asks the presenter to unbind by the auth's auth_user_id, with
            // the source string and the password. Success is reported through showUnbound.
            private void submitAuth(OtherAuthBean auth, String source, String pwd) {
                showProgress("");
                ((OtherAuthPresenterImpl) mPresenter).unbindAccount(auth.getAuth_user_id(), source, pwd);
            }
        }, userId);
    }

    /**
     * 校验支付状态
     *
     * @return true == 已设置支付密码
     */
    private boolean checkPayPwdSet() {
        // A null user is treated as having a pay password, so the method returns true. Only a
        // known user without one is redirected to ReSetLoginPwdActivity with setLoginPwd false and
        // onlySetPwd true, and the method returns false.
        UserInfoHelper helper = UserInfoHelper.getInstance(this);
        UserDataEntity userEntity = helper.getUserData();
        if (userEntity != null && !userEntity.getHas_pay_pwd()) {
            Intent intent = new Intent(this, ReSetLoginPwdActivity.class);
            intent.putExtra("setLoginPwd", false);
            intent.putExtra("onlySetPwd", true);
            startActivity(intent);
            return false;
        }
        return true;
    }


    /**
     * 从支付宝获取用户信息
     */

    public void openAuthScheme(View view) {
        // The auth URL carries the Alipay app id, scope auth_user and state init. OpenAuthTask
        // opens it under the scheme name zhg_alipay_login as an AccountAuth request and reports
        // back to authCallback.
        Map<String, String> params = new HashMap<String, String>();
        String url = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init";
        params.put("url", url);
        new OpenAuthTask(AccountManageActivity.this).execute(
                "zhg_alipay_login", OpenAuthTask.BizType.AccountAuth,
                params, authCallback, false);
    }

    /**
     * lastAuthTime and currentAuthTime debounce authCallback: a result that comes within 1000 ms
     * of the last accepted one is dropped.
     */
    long lastAuthTime = 0;
    long currentAuthTime = 0;
    /**
     * Example: a result accepted at t=5000 and a second at t=5600 gives 600, which is not above
     * 1000, so the second is ignored. A result at t=6200 gives 1200 and is processed. An exact
     * 1000 is also ignored. A result is accepted, and lastAuthTime moved, even if it then fails
     * the code check.
     */
    final OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {

        @Override
        public void onResult(int code, String msg, Bundle extraData) {
            currentAuthTime = System.currentTimeMillis();
            if (lastAuthTime == 0 || currentAuthTime - lastAuthTime > 1000) {
                lastAuthTime = currentAuthTime;
                // extraData is read for every accepted result, before code is checked.
                String authCode = extraData.getString("auth_code");
                // Only code 9000 with a non-empty auth_code reaches bindAlipay. Any other result
                // is dropped without a message.
                if (code == 9000 && !TextUtils.isEmpty(authCode)) {
                    ((OtherAuthPresenterImpl) mPresenter).bindAlipay(authCode);
                }
            }
        }
    };


    @Override
    protected void showError(Throwable e) {
        hideProgress();
        showToast(e.getMessage());
        weChatLayout.setVisibility(View.GONE);
        aliPayLayout.setVisibility(View.GONE);
    }

    @Override
    protected void showInfo(Object data) {
        bindAuthList((List<OtherAuthBean>) data);
    }

    /**
     * 刷新第三方登录绑定
     *
     * @param beanList 已绑定帐号信息
     */
    protected void bindAuthList(List<OtherAuthBean> beanList) {
        // Entries only set fields and never clear them, so this relies on onResume having nulled
        // weChatAuth and aliPayAuth before the reload. When several entries share a login_type,
        // the last one wins. Null entries and types other than wx or alipay (compared
        // case-insensitively) are skipped. A null list leaves both rows unbound.
        weChatLayout.setVisibility(View.VISIBLE);
        aliPayLayout.setVisibility(View.VISIBLE);
        if (beanList != null) {
            for (int i = 0; i < beanList.size(); i++) {
                OtherAuthBean auth = beanList.get(i);
                if (auth == null) continue;
                if ("wx".equalsIgnoreCase(auth.getLogin_type())) {
                    weChatAuth = auth;
                }
                if ("alipay".equalsIgnoreCase(auth.getLogin_type())) {
                    aliPayAuth = auth;
                }
            }
        }
        // Example: a list with one entry of login_type "WX" and nick "A" gives the WeChat label
        // "A" and the Alipay label "未绑定".
        if (weChatAuth != null) {
            weChatText.setText(weChatAuth.getNick());
        } else {
            weChatText.setText("未绑定");
        }

        if (aliPayAuth != null) {
            aliPayText.setText(aliPayAuth.getNick());

        } else {
            aliPayText.setText("未绑定");
        }
    }

    /**
     * source is matched case-insensitively against alipay and wx, and any other source does
     * nothing. The success toast shows even if authInfo is null. In that case the field becomes
     * null, so clicks treat the row as unbound, while the label keeps its old text.
     */
    @Override
    public void showAuthResult(OtherAuthBean authInfo, String source) {
        if ("alipay".equalsIgnoreCase(source)) {
            showToast("支付宝绑定成功");
            aliPayAuth = authInfo;
            if (aliPayAuth != null) {
                aliPayText.setText(aliPayAuth.getNick());
            }
        }
        if ("wx".equalsIgnoreCase(source)) {
            showToast("微信绑定成功");
            weChatAuth = authInfo;
            if (weChatAuth != null) {
                weChatText.setText(weChatAuth.getNick());
            }
        }
    }

    /**
     * Reached after an unbind succeeds: it shows the unbind toast and resets the state to unbound.
     */
    @Override
    public void showUnbound(String source) {
        // Only the matching source is reset; an unrecognized source changes neither row.
        if ("alipay".equalsIgnoreCase(source)) {
            showToast("支付宝解绑成功");
            aliPayAuth = null;
            aliPayText.setText("未绑定");
        }
        if ("wx".equalsIgnoreCase(source)) {
            showToast("微信解绑成功");
            weChatAuth = null;
            weChatText.setText("未绑定");
        }
    }

    /*************************************************重置支付密码******************************************************************************************************/
    //提示重置支付密码提示窗口
    private void showResetPayPwdDialog() {
        // Stores the dialog in the shared dialog field before either button can fire, because both
        // listeners dismiss through that field. The negative button swaps it for the
        // recover-method dialog. The positive button opens ReSetPayPwdActivity in mode 3.
        dialog = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setText(getString(R.string.rest_pay_pwd_text1) + getString(R.string.rest_pay_pwd_text2))
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.gravity = Gravity.LEFT | Gravity.TOP;//内容居左上
                    }
                })
                .setNegative(getString(R.string.rest_pay_pwd_text3), new ShowRecoverMethodClickListener(this))
                .setPositive(getString(R.string.rest_pay_pwd_text4), new RecoverPayPwdClickListener(this))
                .show(getSupportFragmentManager());
    }


    //提示找回方式窗口
    final void showResetPayPwdConfirm() {
        // Overwrites the dialog field after ShowRecoverMethodClickListener has dismissed the
        // previous dialog, so the field points at the dialog now on screen. Its only button
        // dismisses it.
        dialog = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setText(getString(R.string.rest_pay_pwd_text5))
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.gravity = Gravity.START | Gravity.TOP;//内容居左上
                    }
                })
                .setPositive(getString(R.string.dialog_btn_sure), new DismissRecoverMethodClickListener(this))
                .show(getSupportFragmentManager());
    }
    /*************************************************重置支付密码******************************************************************************************************/

    static class UnbindConfirmClickListener implements View.OnClickListener {
        /** Static join point of onClick */
        private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
        /**
         * The static listener keeps an explicit reference to the activity, plus the auth record
         * and source string to unbind.
         */
        final AccountManageActivity activity;
        final OtherAuthBean bean;
        final String type;

        /** Initialization of static fields */
        static {initJoinPoint();}
        /** the original click code */
        private static final void proceed(UnbindConfirmClickListener listener, android.view.View v, org.aspectj.lang.JoinPoint closure) {
            // Starts the pay-password prompt for the captured bean and type.
            listener.activity.verifyPayPwdThenUnbind(listener.bean, listener.type);
        }

        /** First pass surround advice */
        private static final void aroundClick( UnbindConfirmClickListener listener, android.view.View v, org.aspectj.lang.JoinPoint closure,  ClickFilterHook clickFilterHook,  org.aspectj.lang.ProceedingJoinPoint joinPoint)  {
            // Filters clicks by the tag of the clicked View, taken from the first join-point
            // argument; a missing or non-Integer tag counts as 0. Tag -100 always runs the click
            // and leaves the timestamp untouched. Any other tag runs the click only if at least
            // FILTER_TIME ms have passed since ClickFilterHook's last accepted click, then updates
            // that time. A Throwable from the click is printed, not rethrown.
            Object viewTag = null;
            Object[] args = joinPoint.getArgs();
            Object arg = args.length==0?null:args[0];
            if(arg!=null) {
                viewTag = ((View) arg).getTag();
            }
            if(viewTag==null||!(viewTag instanceof  Integer)) {
                viewTag = 0;
            }
            //tag为-100的view不过滤重复点击
            if(-100==(((Integer) viewTag).intValue())) {
                try{ proceed(listener,v, closure); }catch(Throwable throwable) { throwable.printStackTrace();}
            }else  if(System.currentTimeMillis()-ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()<ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()){
                Log.e(com.talleza.wallets.util.aspectj.ClickFilterHook.class.getSimpleName(),"重复点击,已过滤"+joinPoint.getThis().getClass());
                return;
            }else {
                // The timestamp is held by ClickFilterHook, not by this listener. A click on any
                // filtered view therefore blocks clicks on the other listeners for the same
                // window.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try{ proceed(listener,v, closure); }catch(Throwable throwable) { throwable.printStackTrace();}
            }
        }

        /**
         * Runs once from the static initializer, so staticPart is set before onClick passes it to
         * makeJP.
         */
        private static void initJoinPoint(){
            org.aspectj.runtime.reflect.Factory global_factory  = new org.aspectj.runtime.reflect.Factory("AccountManageActivity.java", UnbindConfirmClickListener.class);
            staticPart = global_factory.makeSJP("method-execution", global_factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$2", "android.view.View", "v", "", "void"), 276);
        }


        UnbindConfirmClickListener(AccountManageActivity accountManageActivity, OtherAuthBean otherAuthBean, String str) {
            this.activity = accountManageActivity;
            this.bean = otherAuthBean;
            this.type = str;
        }

        @Override // android.view.View.OnClickListener
        public void onClick( View v) {
            // Wraps the view in a join point so that aroundClick can read it back through getArgs,
            // then routes the click through the filter.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, v);
            aroundClick(this, v, joinPoint,  ClickFilterHook.aspectOf(),(org.aspectj.lang.ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Positive button of the reset prompt. It opens ReSetPayPwdActivity in mode 3 and dismisses
     * the dialog the activity holds, behind the same click filter as UnbindConfirmClickListener.
     */
    static class RecoverPayPwdClickListener implements View.OnClickListener {
        /** Static join point of onClick */
        private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
        final AccountManageActivity activity;

        /** Initialization of static fields */
        static {initJoinPoint();}
        /** the original click code */
        private static final void proceed(RecoverPayPwdClickListener listener, android.view.View v, org.aspectj.lang.JoinPoint closure) {
            //去找回密码页面
            Intent intent1 = new Intent(listener.activity, ReSetPayPwdActivity.class);
            intent1.putExtra("goReSetPayPwdActivity", 3);
            listener.activity.startActivity(intent1);
            // Dismisses through the activity's dialog field, which showResetPayPwdDialog set.
            listener.activity.dialog.dismiss();
        }

        /** First pass surround advice */
        private static final void aroundClick( RecoverPayPwdClickListener listener, android.view.View v, org.aspectj.lang.JoinPoint closure,  ClickFilterHook clickFilterHook,  org.aspectj.lang.ProceedingJoinPoint joinPoint)  {
            // Uses the same tag and timestamp filter as UnbindConfirmClickListener, sharing
            // ClickFilterHook's single last-click time.
            Object viewTag = null;
            Object[] args = joinPoint.getArgs();
            Object arg = args.length==0?null:args[0];
            if(arg!=null) {
                viewTag = ((View) arg).getTag();
            }
            if(viewTag==null||!(viewTag instanceof  Integer)) {
                viewTag = 0;
            }
            //tag为-100的view不过滤重复点击
            if(-100==(((Integer) viewTag).intValue())) {
                try{ proceed(listener,v, closure); }catch(Throwable throwable) { throwable.printStackTrace();}
            }else  if(System.currentTimeMillis()-ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()<ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()){
                Log.e(com.talleza.wallets.util.aspectj.ClickFilterHook.class.getSimpleName(),"重复点击,已过滤"+joinPoint.getThis().getClass());
                return;
            }else {
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try{ proceed(listener,v, closure); }catch(Throwable throwable) { throwable.printStackTrace();}
            }
        }

        private static void initJoinPoint(){
            org.aspectj.runtime.reflect.Factory global_factory  = new org.aspectj.runtime.reflect.Factory("AccountManageActivity.java", RecoverPayPwdClickListener.class);
            staticPart = global_factory.makeSJP("method-execution", global_factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$4", "android.view.View", "v", "", "void"), 330);
        }

        /**
         * Keeps the activity so that proceed can start the next screen and reach its dialog field.
         */
        RecoverPayPwdClickListener(AccountManageActivity accountManageActivity) {
            this.activity = accountManageActivity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick( View v) {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, v);
            aroundClick(this, v, joinPoint,  ClickFilterHook.aspectOf(),(org.aspectj.lang.ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Negative button of the reset prompt. It dismisses the prompt, then shows the recover-method
     * dialog.
     */
    static class ShowRecoverMethodClickListener implements View.OnClickListener {
        /** Static join point of onClick */
        private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
        final AccountManageActivity activity;

        /** Initialization of static fields */
        static {initJoinPoint();}
        /** the original click code */
        private static final void proceed(ShowRecoverMethodClickListener listener, android.view.View v, org.aspectj.lang.JoinPoint closure) {
            // Dismisses first because showResetPayPwdConfirm replaces the dialog field. In the
            // other order, the new dialog would be dismissed and the prompt left open.
            listener.activity.dialog.dismiss();
            listener.activity.showResetPayPwdConfirm();
        }

        /** First pass surround advice */
        private static final void aroundClick( ShowRecoverMethodClickListener listener, android.view.View v, org.aspectj.lang.JoinPoint closure,  ClickFilterHook clickFilterHook,  org.aspectj.lang.ProceedingJoinPoint joinPoint)  {
            // Uses the same filter; only a view tagged -100 bypasses the shared time window.
            Object viewTag = null;
            Object[] args = joinPoint.getArgs();
            Object arg = args.length==0?null:args[0];
            if(arg!=null) {
                viewTag = ((View) arg).getTag();
            }
            if(viewTag==null||!(viewTag instanceof  Integer)) {
                viewTag = 0;
            }
            //tag为-100的view不过滤重复点击
            if(-100==(((Integer) viewTag).intValue())) {
                try{ proceed(listener,v, closure); }catch(Throwable throwable) { throwable.printStackTrace();}
            }else  if(System.currentTimeMillis()-ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()<ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()){
                Log.e(com.talleza.wallets.util.aspectj.ClickFilterHook.class.getSimpleName(),"重复点击,已过滤"+joinPoint.getThis().getClass());
                return;
            }else {
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try{ proceed(listener,v, closure); }catch(Throwable throwable) { throwable.printStackTrace();}
            }
        }

        private static void initJoinPoint(){
            org.aspectj.runtime.reflect.Factory global_factory  = new org.aspectj.runtime.reflect.Factory("AccountManageActivity.java", ShowRecoverMethodClickListener.class);
            staticPart = global_factory.makeSJP("method-execution", global_factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$5", "android.view.View", "v", "", "void"), 321);
        }

        ShowRecoverMethodClickListener(AccountManageActivity accountManageActivity) {
            this.activity = accountManageActivity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick( View v) {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, v);
            aroundClick(this, v, joinPoint,  ClickFilterHook.aspectOf(),(org.aspectj.lang.ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Only button of the recover-method dialog. It dismisses the dialog that
     * showResetPayPwdConfirm stored.
     */
    static class DismissRecoverMethodClickListener implements View.OnClickListener {
        /** Static join point of onClick */
        private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
        final AccountManageActivity activity;

        /** Initialization of static fields */
        static {initJoinPoint();}
        /** the original click code */
        private static final void proceed(DismissRecoverMethodClickListener listener, android.view.View v, org.aspectj.lang.JoinPoint closure) {
                         listener.activity.dialog.dismiss();
        }

        /** First pass surround advice */
        private static final void aroundClick( DismissRecoverMethodClickListener listener, android.view.View v, org.aspectj.lang.JoinPoint closure,  ClickFilterHook clickFilterHook,  org.aspectj.lang.ProceedingJoinPoint joinPoint)  {
            // Uses the same filter. A click dropped here leaves the dialog open until a later
            // click passes the window.
            Object viewTag = null;
            Object[] args = joinPoint.getArgs();
            Object arg = args.length==0?null:args[0];
            if(arg!=null) {
                viewTag = ((View) arg).getTag();
            }
            if(viewTag==null||!(viewTag instanceof  Integer)) {
                viewTag = 0;
            }
            //tag为-100的view不过滤重复点击
            if(-100==(((Integer) viewTag).intValue())) {
                try{ proceed(listener,v, closure); }catch(Throwable throwable) { throwable.printStackTrace();}
            }else  if(System.currentTimeMillis()-ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()<ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()){
                Log.e(com.talleza.wallets.util.aspectj.ClickFilterHook.class.getSimpleName(),"重复点击,已过滤"+joinPoint.getThis().getClass());
                return;
            }else {
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try{ proceed(listener,v, closure); }catch(Throwable throwable) { throwable.printStackTrace();}
            }
        }

        private static void initJoinPoint(){
            org.aspectj.runtime.reflect.Factory global_factory  = new org.aspectj.runtime.reflect.Factory("AccountManageActivity.java", DismissRecoverMethodClickListener.class);
            staticPart = global_factory.makeSJP("method-execution", global_factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity$7", "android.view.View", "v", "", "void"), 356);
        }

        DismissRecoverMethodClickListener(AccountManageActivity accountManageActivity) {
            this.activity = accountManageActivity;
        }

        /**
         * Builds the join point from the view and routes the click through aroundClick.
         */
        @Override // android.view.View.OnClickListener
        public void onClick( View v) {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, v);
            aroundClick(this, v, joinPoint,  ClickFilterHook.aspectOf(),(org.aspectj.lang.ProceedingJoinPoint) joinPoint);
        }
    }
}
