/*
 * Drives phone-account requests for a TransferView. register logs in with a device id, and
 * bindPhone requests a signed SMS code; both report back with the caller's arguments. The
 * inherited load path submits an OAuth bind built from fields that the setters fill, so the
 * setters must run before the base class calls fetchData.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.mvp.model.logins.UserData;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.mine.TransferView;
import com.talleza.wallets.util.encrypt.BCSha3Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号Presenter
 */
public class AccountPresenter extends ResponseLoadPresenter<UserDataEntity> {


    private String tel;
    private String pwd;
    private String verifyCode;
    private String authUserId;
    private String recommendOpenid;

    @Override
    public io.reactivex.Observable<ResponseBean<UserDataEntity>> fetchData() {
        // Reads all five fields at call time, so any setter left uncalled passes null for that
        // argument.
        return getServerApi(mContext).bindOauth(tel, pwd, verifyCode, authUserId, recommendOpenid);
    }


    public AccountPresenter(Activity activity) {
        super(activity);

    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void register(final String countryCode,final String phone,String pwd,final String extra){
        // Without the READ_PHONE_STATE grant, FileUtil.randomUuid is called first. getDeviceUuid
        // is read afterwards in both cases and sent as device_sn.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            FileUtil.randomUuid();
        }
        String uuid = FileUtil.getDeviceUuid(mContext);
        Map map = new HashMap();
        // The number is sent as "00" + country code + phone; for example, "1" and "5550100" give
        // "0015550100".
        map.put("tel","00"+countryCode+phone);
        map.put("pwd",pwd);
        map.put("device_sn",uuid);
        map.put("device_type","android");
        map.put("type","0");

        // onSuccess is not an override: onNext casts the item and forwards it. Both callbacks echo
        // countryCode, phone and extra so the view knows which request ended.
        convert(getServerApi(mContext).login(map),new SimpleObserver(){

            public void onSuccess(UserData reBean) {
                ((TransferView)view).onProgress(countryCode,phone,extra);
            }

            @Override
            public void onError(Throwable t) {
                ((TransferView)view).onFailure(countryCode,phone,extra,t);
            }

            @Override
            public void onNext(Object o) {
                onSuccess((UserData) o);
            }
        },false);
    }

    public void bindPhone(final String countryCode, final String phone, boolean forbidden, final String type){
        Map params = new HashMap<>();
        String tel1 = "";
        if(!StringUtils.isEmpty(countryCode))
            tel1 = "00"+countryCode+phone;
        // The signed text is the full number followed by the type "4". With an empty country code,
        // both the phone param and the signed text lose the number, so the sign covers just "4".
        String md5 = tel1+"4";
        String sign = BCSha3Utils.md5(md5,"YOUR_SMS_SIGN_KEY");
        params.put("phone",tel1);
        params.put("sign",sign);
        params.put("type","4");
        params.put("bind_type",type);

        if(forbidden) params.put("bind_confirm","1");

        convert(getServerApi(mContext).sendSms(params),new SimpleObserver(){
            public void onSuccess(String reBean) {
                view.hideProgress();
                ((TransferView)view).onCodeSent();
            }

            @Override
            public void onError(Throwable t) {
                view.hideProgress();
                String err = t.getMessage();
                // An error whose message contains the fixed marker text goes to onSuccess with the
                // original arguments instead of a toast. A null or empty message always shows the
                // toast.
                if(TextUtils.isEmpty(err) || !err.contains("该用户已存在")) {
                    view.showToast(t.getMessage());
                }else{
                    ((TransferView)view).onSuccess(countryCode,phone,type);
                }
            }

            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }
        });

    }

    @Override
    public io.reactivex.Observable<ResponseBean<UserDataEntity>> fetchExtra() {
        // Returns null, so this presenter supplies no extra request.
        return null;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setAuthUserId(String authUserId) {
        this.authUserId = authUserId;
    }

    public void setRecommendOpenid(String recommendOpenid) {
        this.recommendOpenid = recommendOpenid;
    }

}
