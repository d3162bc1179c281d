/*
 * Shows the settings menu. It displays the title and the current language, read from the
 * "walletSetting" preferences. Its entries open the security, general, language, about-us, user
 * agreement and privacy policy screens, or ask UserCenterPresenter to show the logout dialog.
 * onClick is public, takes the tapped View and dispatches on its id.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.UserCenterPresenter;

public class SettingMainActivity extends BaseAppActivity implements PagingView {


    @BindView(R.id.tv_top_title)
    TextView tvTitle;

    @BindView(R.id.tv_setting_language)
    TextView tvLanguage;

    private UserCenterPresenter presenter;

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {
        // The presenter is built with a SettingStore and attached to this activity as its view;
        // here it is used only for the logout dialog.
        presenter = new UserCenterPresenter(this,new SettingStore(this));
        presenter.attachView(this);
    }

    @Override
    public void loadData(int messageCode, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting_main);
    }


    @Override
    protected void initViewsAndListener() {
        tvTitle.setText(getString(R.string.my_setting));
        SharedPreferences walletSetting = getSharedPreferences("walletSetting", Context.MODE_PRIVATE);
        String languageType = walletSetting.getString("multi_language",
                "zh");//默认中文
        // Only the exact code "zh" shows Chinese; any other stored value shows English. The
        // preference file and key are the same ones SetLanguageActivity reads.
        if ("zh".equals(languageType)){
            tvLanguage.setText(getString(R.string.language_chinese));
        }else {
            tvLanguage.setText(getString(R.string.language_english));
        }
    }


    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_setting_safe://安全设置
                intent=new Intent(this, AccountManageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_setting_general://普通设置
                intent=new Intent(this, GeneralSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_setting_language://语言
                intent=new Intent(this, SetLanguageActivity.class);
                // The value 1 selects language mode in SetLanguageActivity, whose list and click
                // handling switch on this extra.
                intent.putExtra("goSetLanguageActivity", 1);
                startActivity(intent);
                break;
            case R.id.ll_setting_about_us://关于我们
                intent=new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;

            case R.id.user_center_logOut://退出登录
                presenter.showLogoutDialog();
                break;

            case R.id.ll_agreement_user:
                intent = new Intent(this, AgreementActivity.class);
                // The two agreement entries open the same AgreementActivity and differ only in the
                // "goAgreementUrl" extra.
                intent.putExtra("goAgreementUrl", "useragent");
                startActivity(intent);
                break;

            case R.id.ll_agreement_privacy:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("goAgreementUrl", "privatepolicy");
                startActivity(intent);
                break;

        }
    }


}
