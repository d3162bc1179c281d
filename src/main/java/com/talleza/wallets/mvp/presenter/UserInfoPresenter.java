/*
 * Fills settings-screen widgets from a UserDataEntity: showUserInfo sets the nickname and loads
 * the avatar, and showAuthorizedStatus turns the authorization code into a label.
 * showAuthorizedStatus reads the entity that showUserInfo stored, so it must be called after
 * showUserInfo. The constructor takes SettingStore before Activity, in the reverse order of the
 * other presenters here.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;
import android.widget.TextView;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.presenter.business.UserInfoContract;
import com.talleza.wallets.mvp.views.mine.SettingsView;
import com.talleza.wallets.widget.RoundImageView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class UserInfoPresenter extends BaseRequestPresenter implements UserInfoContract {

    private final SettingStore business;
    private final RxAppCompatActivity activity;
    private UserDataEntity userData;

    private SettingsView view;

    public UserInfoPresenter(SettingStore business, Activity activity) {
        this.activity = (RxAppCompatActivity) activity;
        this.business = business;
    }

    public void attachView(BaseView iview) {
        view = (SettingsView) iview;
    }

    @Override
    public void detachView() {
    }

    public void showUserInfo(RoundImageView imageView, TextView textView, UserDataEntity userData) {
        // Kept so that showAuthorizedStatus can read the authorization code later without being
        // passed the entity again.
        this.userData = userData;
        //显示昵称
        textView.setText(userData.getNick());

        String head_img = userData.getHead_img();
        // The launcher placeholder is shown until the head image loads.
        ImageLoader.with(activity).load(head_img)
                .placeholder(R.mipmap.ic_launcher_trans_bg)
                .into(imageView);
    }

    public void showAuthorizedStatus(TextView textView) {

        // 0 and 3 show the untrusted label, 1 shows under review (the value KycCertPresenter
        // writes after a submit), 2 shows authenticated, and 4 shows frozen. Any other code leaves
        // the TextView text unchanged.
        switch (userData.getAuthorized()) {
            case 0:case 3: //用户还未通过
                textView.setText(activity.getString(R.string.un_trust));
            break;
            case 1: //用户正在审核阶段
                textView.setText(activity.getString(R.string.examineing));
            break;
            case 2: //用户已经通过身份认证
                textView.setText(activity.getString(R.string.Authented));
            break;
            case 4: //用户帐号被冻结
                textView.setText(activity.getString(R.string.freezed));
            break;
        }
    }
}
