/*
 * Handles two account actions: setting the first pay password and changing the login password.
 * Each method validates input in order, shows a toast from the attached WalletView and returns at
 * the first failure, then posts a map of fields to the server through convert. On success
 * setPayPwd marks the local user record as having a pay password and hands the password to the
 * view, while resetLoginPwd finishes the stacked activities and opens the login screen. attachView
 * must run before either method.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.talleza.databaselibrary.dao.UserDataDao;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.presenter.business.SetPayPwdPresenter;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.mine.WalletView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * @Description 设置支付密码
 */
public class SetPayPwdPresenterImpl extends BaseRequestPresenter implements SetPayPwdPresenter {


    private final Activity activity;
    private WalletView view;
    private final SettingStore preferences;

    @Inject
    public SetPayPwdPresenterImpl(Activity activity, SettingStore preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    public void attachView(BaseView view) {
        this.view = (WalletView) view;
    }

    @Override
    public void detachView() {

    }


    /**
     * payPwd must be non-null, since isEmpty is called on it directly; a null confirmPwd only
     * makes equals return false and shows the mismatch toast. For example, "12345" fails the
     * length check, while "123456" with "123457" fails the match.
     */
    public void setPayPwd(final String payPwd, String confirmPwd) {
        if (payPwd.isEmpty()) {
            view.showToast(activity.getString(R.string.empty_trans_pwd));
            return;
        }

        if (payPwd.length()!=6){
            view.showToast(activity.getString(R.string.pay_pwd_length_hint));
            return;
        }
        if (!payPwd.equals(confirmPwd)) {
            view.showToast(activity.getString(R.string.confriem_pwd_failed));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("pay_pwd", payPwd);
        // Falls back to "0" when no id is stored; final so the observer can reuse it.
        final String userId = preferences.getString("id","0");
        map.put("user_id",userId);
        //验证并上传密码至服务器
        convert(getServerApi(activity).savePayPassword(map), new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                // Sets has_pay_pwd on the local record and saves it before notifying the view with
                // code 0 and the new password.
                UserDataEntity userData = UserDataDao.getUserData(userId);
                userData.setHas_pay_pwd(true);
                UserDataDao.saveUserData(userData);
                view.loadData(0, payPwd);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Runs the base observer's error handling first, then shows a fixed failure
                // message rather than the throwable's own text.
                super.onError(throwable);
                throwable.printStackTrace();
                view.showToast(activity.getString(R.string.failed_seting_trans_pwd));
            }
        });

    }

    /**
     * The new login password needs at least 6 characters and has no upper bound, unlike the pay
     * password, which must be exactly 6. An empty field is reported before a short one, and a
     * mismatch is reported last.
     */
    public void resetLoginPwd(String old_pwd, String new_pwd, String confirm_pwd) {
        if (StringUtils.isEmpty(old_pwd)) {
            view.showToast(activity.getResources().getString(R.string.reset_login_pwd_toast1));
            return;
        }

        if (StringUtils.isEmpty(new_pwd)) {
            view.showToast(activity.getResources().getString(R.string.reset_login_pwd_toast2));
            return;
        }
        if (new_pwd.length()<6) {
            view.showToast(activity.getString(R.string.pwd_too_short));
            return ;
        }

        if (StringUtils.isEmpty(confirm_pwd)) {
            view.showToast(activity.getResources().getString(R.string.reset_login_pwd_toast3));
            return;
        }

        if (!new_pwd.equals(confirm_pwd)) {
            view.showToast(activity.getResources().getString(R.string.reset_login_pwd_toast4));
            return;

        }

        Map<String, String> map = new HashMap<>();
        map.put("old_pwd", old_pwd);
        map.put("pwd", new_pwd);
        // Sends the user id from settings, "0" if none is stored, alongside both passwords.
        map.put("user_id", preferences.getString("id","0"));


        convert(this.getServerApi(activity).changePassword(map), new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer data) {
                view.showToast(activity.getResources().getString(R.string.reset_login_pwd_toast5));

                // Finishes every activity held by ActivityStack before starting LoginActivity from
                // this activity, so the screens from before the change are closed.
                ActivityStack.getInstance().finishAllActivities();
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }

            @Override
            public void onError(Throwable throwable) {
                // Shows the throwable's message; no progress was shown in this method, so none is
                // hidden.
                view.showToast(throwable.getMessage());
            }

        });

    }
}
