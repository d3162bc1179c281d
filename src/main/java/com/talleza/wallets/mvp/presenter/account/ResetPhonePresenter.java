/*
 * Handles changing the account phone number in two SMS steps. Codes are requested for the stored
 * old number and for the new one, and each request stamps its time in SettingStore;
 * startCodeCountdown turns those stamps into remaining seconds for the view. resetPhone then sends
 * both codes, the pay password and the new number, and on success clears the activity stack and
 * opens LoginActivity.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.presenter.mine.TransferPresenter;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.mine.CountListener;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetPhoneActivity;
import com.talleza.wallets.util.ToastUtil;
import com.talleza.wallets.util.user.UserInfoHelper;

import java.util.HashMap;
import java.util.Map;

public class ResetPhonePresenter
        extends BaseOperationPresenter
        implements TransferPresenter {

    private final ReSetPhoneActivity activity;
    private final SettingStore business;
    private CountListener view;

    public ResetPhonePresenter(Activity activity,SettingStore business) {
        // Throws ClassCastException unless built with a ReSetPhoneActivity.
        this.activity = (ReSetPhoneActivity) activity;
        this.business = business;
    }

    /**
     * Both timers use 60-second windows: 25,400 ms since the old-number request gives 60 - 25 =
     * 35, sent to onIncrease. A missing stamp (-1) makes the gap huge and skips the call.
     */
    public void startCodeCountdown() {
        long lastTime = business.getLong("last_old_phone_code_time",-1);
        long curTime = System.currentTimeMillis();
        long passTime = curTime - lastTime;
        if(passTime <= 60*1000){
            int time = 60 - (int)(passTime/1000);
            view.onIncrease(time);
        }

        lastTime = business.getLong("last_new_phone_code_time",-1);
        passTime = curTime - lastTime;
        if(passTime <= 60*1000){
            int time = 60 - (int)(passTime/1000);
            view.onDecrease(time);
        }

    }

    public void attachView(BaseView view) {
        this.view = (CountListener) view;
    }

    public void sendNewPhoneCode(String countryCode,String phone){

        if(StringUtils.isEmpty(phone)){
            ToastUtil.show(activity,R.string.reset_phone_empty2,Toast.LENGTH_SHORT);
            return;
        }
        // The stamp is written before the request, so a failed send still starts the countdown. An
        // empty phone returns first and leaves the stamp unchanged.
        business.put("last_new_phone_code_time",Long.valueOf(System.currentTimeMillis()));
        getSmsCode(activity,activity,countryCode,phone,null,3);
    }

    public void resetPhone(String oldCode,String payPwd,String countryCode,String phone,String verifyCode){
        // Checks run in the order old code, new code, phone, pay password, and only the first
        // missing one is toasted.
        if(StringUtils.isEmpty(oldCode)){
            ToastUtil.show(activity,R.string.reset_phone_empty1,Toast.LENGTH_SHORT);
            return;
        }
        if(StringUtils.isEmpty(verifyCode)){
            ToastUtil.show(activity,R.string.reset_phone_empty2,Toast.LENGTH_SHORT);
            return;
        }
        if(StringUtils.isEmpty(phone)){
            ToastUtil.show(activity,R.string.reset_phone_empty2,Toast.LENGTH_SHORT);
            return;
        }
        if(StringUtils.isEmpty(payPwd)){
            ToastUtil.show(activity,R.string.import_wallet_toast2,Toast.LENGTH_SHORT);
            return;
        }
        Map map = new HashMap();
        map.put("old_verify_code",oldCode);
        map.put("pay_pwd",payPwd);
        // A missing stored id is sent as "0".
        map.put("user_id",business.getString("id","0"));
        map.put("tel","00"+countryCode+phone);
        map.put("verify_code",verifyCode);
        convert(getServerApi(activity).changeTel(map),new SimpleObserver(){
            public void onSuccess(Integer reBean) {
                ToastUtil.show(activity,R.string.reset_phone_suss,Toast.LENGTH_SHORT);
                // Finishes every activity tracked by ActivityStack, then starts LoginActivity from
                // this one.
                ActivityStack.getInstance().finishAllActivities();
                activity.startActivity(new Intent(activity,LoginActivity.class));
            }

            @Override
            public void onError(Throwable t) {
                ToastUtil.show(activity,t.getMessage(),Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(Object o) {
                onSuccess((Integer) o);
            }
        });

    }


    //获取原手机号验证码
    public void sendOldPhoneCode() {
        // The stamp is stored even when there is no user data and no request is sent.
        business.put("last_old_phone_code_time",Long.valueOf(System.currentTimeMillis()));
        UserDataEntity userData = UserInfoHelper.getInstance(activity).getUserData();
        if(userData == null)
            return;
        // Sends the stored number with an empty country code and the same type 3 as
        // sendNewPhoneCode.
        getSmsCode(activity,activity,"",userData.getTel(),null,3);
    }

    @Override
    public void detachView() {

    }
}
