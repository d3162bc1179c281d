/*
 * Drives registration and password reset: it checks the typed fields, builds form maps, sends them
 * through the server API and reports back to a SelectView. attachView must be called before the
 * other methods, since each of them uses the view. A successful registration stores the token and
 * user id in the SettingStore and hands the token to RetrofitManager and the user to
 * UserInfoHelper. It then opens PreviewCreateWalletActivity and finishes the current screen.
 * resumeCountdown reads the time saved under last_register_code_time to restore a running code
 * countdown.
 */
package com.talleza.wallets.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.retrofit.RetrofitManager;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.logins.UserData;
import com.talleza.wallets.mvp.presenter.contract.RegisterPresenter;
import com.talleza.wallets.mvp.views.login.SelectView;
import com.talleza.wallets.mvp.views.mine.activitys.PreviewCreateWalletActivity;
import com.talleza.wallets.util.user.UserInfoHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class RegisterPresenterImpl extends BaseRequestPresenter implements RegisterPresenter {

    private final Activity activity;
    private final SettingStore cacheHelper;
    private SelectView view;

    public RegisterPresenterImpl(Activity activity, SettingStore cacheHelper) {
        this.activity = activity;
        this.cacheHelper = cacheHelper;
    }

    /**
     * Acts only within 60 seconds of the stored time and passes the whole seconds already elapsed,
     * so a time stored 25.4 s ago gives offset 25. With the default of -1 the difference is huge,
     * so nothing happens.
     */
    public void resumeCountdown() {
        long lastTime = cacheHelper.getLong("last_register_code_time", -1);
        if (System.currentTimeMillis() - lastTime < 60 * 1000) {
            int offset = (int) ((System.currentTimeMillis() - lastTime) / 1000);
            view.onSelect(offset);
        }
    }

    public void attachView(BaseView view) {
        this.view = (SelectView) view;
    }

    @Override
    public void detachView() {

    }

    /**
     * Subscribes on the io scheduler and observes on the main thread so the callbacks can touch
     * the view. The body is read as a string and passed to the view with code 0. If reading it
     * fails, the exception is only printed and the view gets no data.
     */
    public void sendVerifyCode(String accountName) {
        view.showProgress("");
        getServerApi(activity)
                .getHelp(accountName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        view.hideProgress();
                        if (null != responseBody) {
                            try {
                                String resultBody = responseBody.string();
                                view.loadData(0, resultBody);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: empty phone,
     * empty password, password under 6 characters, empty code, then a confirmation that differs.
     * When a country code is given the phone becomes 00 plus that code plus the number, so 44 and
     * 7000 give 00447000. The server's answer reaches the view with code 2.
     */
    public void resetPassword(String password,
                              String countryCode,
                              String tel,
                              String verifyCode,
                              String confirmPwd) {

        if (tel.isEmpty()) {
            view.showToast(activity.getString(R.string.empty_tel));
            return;
        }
        if (password.isEmpty()) {
            view.showToast(activity.getString(R.string.empty_pwd));
            return;
        }
        if (password.length() < 6) {
            view.showToast(activity.getString(R.string.pwd_too_short));
            return;
        }
        if (verifyCode.isEmpty()) {
            view.showToast(activity.getString(R.string.empty_check_code));
            return;
        }
        if (!password.equals(confirmPwd)) {
            view.showToast(activity.getString(R.string.confriem_pwd_failed));
            return;
        }

        if (!StringUtils.isEmpty(countryCode)) {
            tel = "00" + countryCode + tel;
        }
        if (StringUtils.isEmpty(confirmPwd)) {
            view.showToast(activity.getString(R.string.confirm_pwd));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("pwd", password);
        map.put("tel", tel);
        map.put("verify_code", verifyCode);

        convert(getServerApi(activity).findPassword(map), new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                view.loadData(2, data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showToast(e.getMessage());
            }
        });

    }


    @SuppressLint("MissingPermission")
    public void register(String userName, //用户名
                         String countryCode,//手机区号
                         String tel, //账号
                         String password,
                         String verifyCode,
                         String invitationCode,
                         String qrCode) {
        if (userName.isEmpty()) {
            view.showToast(activity.getString(R.string.empty_username));
            return;
        }
        //手机的发验证码
        if (verifyCode.isEmpty()) {
            view.showToast(activity.getString(R.string.empty_check_code));
            return;
        }

        // All spaces are removed before the length checks, so the 6 to 18 limit counts characters
        // without them; "ab cd ef" becomes "abcdef" and passes.
        password = password.replace(" ", "");

        if (password.isEmpty() || password.length() < 6) {
            view.showToast(activity.getString(R.string.pwd_too_short));
            return;
        }

        if (password.length() > 18) {
            view.showToast("密码长度不能超过18位");
            return;
        }


        Map<String, String> data = new HashMap<>();
        data.put("nick", userName);
        // Here the 00 prefix and the country code are added whatever the country code holds.
        data.put("tel", "00" + countryCode + tel);

        data.put("pwd", password);
        data.put("verify_code", verifyCode);
        data.put("device_sn", FileUtil.getDeviceUuid(activity));
        data.put("device_type", "android");
        data.put("recommend_openid", invitationCode);
        data.put("sign", qrCode);

        convert(getServerApi(activity).registerShare(data), new SimpleObserver<UserData>() {
            @Override
            public void onNext(UserData userData) {
                // A null result leaves the screen as it is. A result without a user shows a toast
                // and finishes the current activity through ActivityStack.
                if (null != userData) {
                    // The token is saved under the key the splash screen checks, and
                    // RetrofitManager also gets it for the requests that follow.
                    cacheHelper.put("token", (Object) userData.getToken());
                    RetrofitManager.getInstance(activity).setToken(userData.getToken());
                    UserDataEntity user = userData.getUser();
                    if (null != user) {
                        // The id is stored under the key SplashPresenterImpl reads to look the
                        // user up at the next launch.
                        cacheHelper.put("id", (Object) user.getId());
                        UserInfoHelper.getInstance(activity).setUserData(user);
                        Intent intent = new Intent(activity, PreviewCreateWalletActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        view.showToast(activity.getString(R.string.get_user_data_failed));
                        ActivityStack.getInstance().finishCurrentActivity();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showToast(e.getMessage());
            }
        });

    }
}
