/*
 * Keeps the signed-in user's record in memory and in the local database, and refreshes it from the
 * server. The singleton's constructor loads the record for the id kept in SettingStore and hands
 * that id to EaseUI. Later server fetches replace or patch the static mUserData and broadcast it
 * through RxBusHelper. Because mUserData and personEntity are static, every instance and the
 * static getCurrentUser read the same cached record.
 */
package com.talleza.wallets.util.user;

import android.content.Context;

import com.talleza.databaselibrary.dao.PersonDao;
import com.talleza.databaselibrary.dao.UserDataDao;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.friend.ChatPwdResponse;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.hyphenate.easeui.EaseUI;

/**
 *
 * 功能描述: 用户信息帮助类--存取
 */

public class UserInfoHelper {
    /**
     * Log tag used by the two server callbacks below.
     */
    private final String TAG = UserInfoHelper.class.getSimpleName();

    private Context mContext;

    private static volatile UserInfoHelper instance;

    /**
     * Cached user record shared across instances. It is replaced by setUserData and patched by
     * queryChatPwd, and the other methods guard against it being null.
     */
    private static UserDataEntity mUserData;
    /**
     * Holds the last PersonEntity built by getCurrentUser; each call replaces it.
     */
    private static PersonEntity personEntity;

    public UserInfoHelper(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no reference to
        // the Activity or service that was passed in.
        mContext = context.getApplicationContext();
        initUserData();
    }

    /**
     * 获取当前用户信息
     */
    public static PersonEntity getCurrentUser() {
        // Builds a fresh PersonEntity on every call; with no cached user it comes back with none
        // of the four fields set here.
        personEntity = new PersonEntity();
        UserDataEntity userData = mUserData;
        if (userData != null) {
            personEntity.setId(String.valueOf(mUserData.getId()));
            personEntity.setHead_img(mUserData.getHead_img());
            personEntity.setNick(mUserData.getNick());
            personEntity.setTel(mUserData.getTel());
        }
        return personEntity;
    }

    /**
     * 获取单例对象
     */
    public static UserInfoHelper getInstance(Context context) {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the locked second check stops two threads from both constructing
        // one. The context argument matters only on the first call; later calls ignore it.
        if (instance == null) {
            synchronized (UserInfoHelper.class) {
                if (instance == null) {
                    instance = new UserInfoHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化用户信息
     */
    private void initUserData() {
        //本地存储读取
        String id = new SettingStore(mContext.getApplicationContext()).getString("id", "-1");
        // With no saved id the lookup uses the default "-1", and mUserData holds whatever
        // queryById returns for it.
        mUserData = UserDataDao.queryById(id);

        // The chat UI is given the same id, including "-1" when none is stored.
        EaseUI.getInstance().setCurrUserId(id);
    }


    /**
     * 保存用户信息
     */
    private void saveUserDataToLocal(UserDataEntity entity) {
        UserDataDao.save(entity);
        // Runs after setUserData has replaced mUserData, so getCurrentUser copies the new record
        // into the PersonEntity saved here.
        PersonDao.save(getCurrentUser());
    }


    /**
     * 获取当前用户数据
     */
    public UserDataEntity getUserData() {
        return mUserData;
    }


    /**
     * 到服务器查询当前用户的聊天密码
     */
    public void queryChatPwd() {
        // The password is fetched for the id in SettingStore, not for the id of the cached record.
        String userCode = new SettingStore(mContext).getString("id", "-1");
        BaseRequestPresenter.convert(new BaseRequestPresenter().getServerApi(mContext).getChatPassword(userCode), new SimpleObserver<ChatPwdResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.error(TAG, "onError: 获取聊天密码失败", e);
            }

            @Override
            public void onNext(ChatPwdResponse response) {
                super.onNext(response);
                // If a user is cached, the password is copied onto it; the cached record, possibly
                // null, is then broadcast so listeners see the new password.
                if (response != null) {
                    if (mUserData != null) {
                        mUserData.setChat_pwd(response.getChat_pwd());
                    }
                    RxBusHelper.getInstance().send(mUserData);
                } else {
                    LogUtils.warn(TAG, "onError: 获取聊天密码为空");
                }
            }
        });
    }


    /**
     * 设置用户信息
     */
    public void setUserData(UserDataEntity userData) {
        // Cache first, then save: saveUserDataToLocal builds its PersonEntity from mUserData, so
        // swapping these two lines would save the previous person.
        mUserData = userData;
        saveUserDataToLocal(userData);
    }

    /**
     * 从服务器获取最新的用户信息
     */
    public void updateUserInfo() {
        String mId = new SettingStore(mContext).getString("id", "-1");

        BaseRequestPresenter.convert(new BaseRequestPresenter().getServerApi(mContext).getUser(mId), new SimpleObserver<UserDataEntity>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.error(TAG, "onError: 更新时用户数据出错" + e.getMessage(), e);
            }

            @Override
            public void onNext(UserDataEntity entity) {
                super.onNext(entity);
                if (entity != null) {
                    UserInfoHelper.this.setUserData(entity);
                } else {
                    LogUtils.warn(TAG, "onNext: 更新时获取到的用户数据为空");
                }
                // Runs even when the server returned null, in which case listeners receive the
                // earlier cached record unchanged.
                RxBusHelper.getInstance().send(mUserData);
            }
        });
    }

}
