/*
 * Logs users in either by phone, with a password or a verification code, or by a third-party OAuth
 * code. A successful login stores the session in SettingStore, installs the token on the
 * RetrofitManager singleton, updates UserInfoHelper and posts operation 1001 through
 * OperaController. Two view slots exist: a CountView becomes loginView and receives
 * onCountChanged, and any other view becomes the PagingView. Each attach also compares the stored
 * app version with the package value.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.RetrofitManager;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.logins.UserData;
import com.talleza.wallets.mvp.presenter.business.LoginContract;
import com.talleza.wallets.mvp.views.login.CountView;
import com.talleza.wallets.mvp.views.mine.activitys.BindPhoneActivity;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.helpers.UpDateHelper;
import com.talleza.wallets.util.user.UserInfoHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BaseRequestPresenter implements LoginContract {

    private final Activity activity;
    private final SettingStore business;
    /**
     * Filled when a non-CountView is attached, and null-checked before every use in
     * loginWithPhone.
     */
    private PagingView view;
    /**
     * Filled when a CountView is attached; checkAppPackage, both success paths and the OAuth error
     * path call it without a null check.
     */
    private CountView loginView;

    public LoginPresenter(Activity activity, SettingStore business) {
        this.activity = activity;
        this.business = business;
    }

    public void attachView(BaseView iview) {
        // The instanceof test picks the slot, and attaching a view of the other kind leaves the
        // first slot set, so both views can receive callbacks.
        if (iview instanceof CountView) {
            loginView = (CountView) iview;
        } else {
            view = (PagingView) iview;
        }
        checkAppPackage();
    }

    @Override
    public void detachView() {
    }

    private void checkAppPackage() {
        //检查应用程序的版本号
        String cv = business.getString(AppConfig.currentVersionKey, "");
        String nv = UpDateHelper.packageName(activity); //new version
        // An empty stored version, as on first run, or any mismatch with UpDateHelper.packageName
        // triggers loginView.onRefresh.
        if (TextUtils.isEmpty(cv) || !cv.equals(nv)) {
            loginView.onRefresh();
        }
    }

    public void loginWithPhone(String areaCode, String phone, String password,
                               String verifyCode, String attribute, String deviceSn) {

        if (loginView != null) {
            loginView.showProgress(activity.getResources().getString(R.string.login_dialog_progress));
        }

        if (view != null) {
            view.showProgress(activity.getResources().getString(R.string.login_dialog_progress));
        }

        Map<String, String> params = new HashMap<>();
        //拼接完整的手机号码
        params.put("tel", StringUtils.isEmpty(areaCode) ? phone : ("00" + areaCode + phone));
        // Only attribute "0" sends pwd; any other value, including null, sends verify_code
        // instead. The same attribute is also sent as "type".
        if ("0".equals(attribute)) //登录需要密码
            params.put("pwd", password);
        else //其他方式需要验证码
            params.put("verify_code", verifyCode);

        params.put("device_sn", deviceSn);
        params.put("device_type", "android");
        params.put("type", attribute);

        convert(getServerApi(activity).login(params), new SimpleObserver<UserData>() {

            @Override
            public void onNext(UserData response) {

                // Both views finish their progress before the null checks below, so the dialog
                // also closes when the response carries no user.
                if (loginView != null) {
                    // loginView is told with code 0 and the PagingView with code 1, in both onNext
                    // and onError.
                    loginView.loadData(0, null);
                    loginView.hideProgress();
                }

                if (view != null) {
                    view.loadData(1, null);
                    view.hideProgress();
                }

                if (response == null) return;

                UserDataEntity user = response.getUser();
                if (user == null) return;

                String userId = user.getId();  // 用户id

                business.put("id", userId);
                business.put("token", response.getToken());
                // The wallet status key is scoped by user id, so for id "42" it is stored under
                // "42_wallet_status".
                business.put(userId + "_wallet_status", response.getWallet_status());
                RetrofitManager.getInstance(activity).setToken(response.getToken());

                UserInfoHelper.getInstance(activity).setUserData(user);

                OperaController.getInstance().doPost(1001, null);
                // area_code is saved only by phone login; the OAuth path does not touch it.
                business.put("area_code", areaCode);
                // Phone login always reports count 1, while OAuth login passes the server's
                // getIs_set_pwd value.
                loginView.onCountChanged(1);
            }

            @Override
            public void onError(Throwable e) {

                if (loginView != null) {
                    loginView.loadData(0, null);
                    loginView.showToast(e.getMessage());
                    loginView.hideProgress();
                }

                if (view != null) {
                    view.loadData(1, null);
                    view.showToast(e.getMessage());
                    view.hideProgress();
                }
            }
        });

    }

    public void loginWithWechat(String code) {
        loginWithOpenId("wx", code);
    }

    public void loginWithAlipay(String code) {
        loginWithOpenId("alipay", code);
    }

    /**
     * type is "wx" or "alipay". A non-empty auth_user_id means the account still has to be bound,
     * so BindPhoneActivity opens with auth_user_id and type and no session is stored. Otherwise
     * the session is stored the same way as in phone login.
     */
    private void loginWithOpenId(final String type, String code) {

        convert(getServerApi(activity).loginOauth(type, code), new SimpleObserver<UserDataEntity>() {

            @Override
            public void onNext(UserDataEntity response) {
                super.onNext(response);
                if (response == null) return;

                if (!TextUtils.isEmpty(response.getAuth_user_id())) {

                    Intent intent = new Intent();
                    intent.putExtra("auth_user_id", response.getAuth_user_id());
                    intent.putExtra("type", type);
                    intent.setClass(activity, BindPhoneActivity.class);
                    activity.startActivity(intent);
                } else {

                    String userId = response.getId();  // 用户id
                    business.put("id", userId);
                    business.put("token", response.getToken());
                    business.put(userId + "_wallet_status", response.getWallet_status());
                    RetrofitManager.getInstance(activity).setToken(response.getToken());

                    UserInfoHelper.getInstance(activity).setUserData(response);
                    OperaController.getInstance().doPost(1001, null);
                    loginView.onCountChanged(response.getIs_set_pwd());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only loginView shows OAuth errors; an attached PagingView gets no callback here.
                loginView.showToast(e.getMessage());
            }
        }, false);
    }

}
