/*
 * Lets the user pick Chinese or English for a new wallet's mnemonic words before moving on to
 * CreateWalletActivity. The chosen language, a pay password and the incoming create and register
 * flags are passed there as extras. The pay password is taken from the incoming intent when
 * present and otherwise asked for in a password dialog. Back, from the title icon or the hardware
 * key, opens MainActivity first when the page was reached from registration.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.examine.WecStudyActivity;
import com.talleza.wallets.mvp.views.wallet.WalletSettingView;
import com.talleza.wallets.util.user.UserInfoHelper;

/**
 * 助记词语言选择页
 */
public class MnenmonicLanguageActivity extends BaseAppActivity implements View.OnClickListener, WalletSettingView {
    /**
     * Read once from the launching intent in initViewsAndListener and passed on to
     * CreateWalletActivity; it also decides where back goes.
     */
    private boolean fromRegister = false;
    /**
     * Starts as Chinese; updateLanguageButtons is only called on a tap, so the first look of the
     * two buttons comes from the layout.
     */
    private boolean chineseSelected = true;
    private TextView chineseButton;
    private TextView englishButton;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_mnenmonic_language);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initDagger() {

    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        View barGroup = findViewById(R.id.titleBarGroup);
        barGroup.setBackgroundColor(getResources().getColor(R.color.white));

        TextView titleTextView = findViewById(R.id.tv_top_title);
        ImageView backImage = findViewById(R.id.iv_top_back);
        TextView rightButton = findViewById(R.id.tv_top_right_save);
        chineseButton = findViewById(R.id.tv_langue_ch);
        englishButton = findViewById(R.id.tv_langue_en);
        chineseButton.setOnClickListener(this);
        englishButton.setOnClickListener(this);
        View sureButton = findViewById(R.id.tv_langue_bnt);
        sureButton.setOnClickListener(this);

        titleTextView.setText("选择助记词语言");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("学习区块链");

        backImage.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // 是否来自启动注册页
        fromRegister = getIntent().getBooleanExtra("fromRegister", false);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadNoData(int requestCode) {

    }

    @Override
    public void loadData(int requestCode, Object obj) {

    }

    @Override
    public void loadMoreData(int requestCode, Object obj) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_langue_ch:
                chineseSelected = true;
                updateLanguageButtons();
                break;
            case R.id.tv_langue_en:
                chineseSelected = false;
                updateLanguageButtons();
                break;
            case R.id.iv_top_back:
                finishOrGoMain();
                break;
            case R.id.tv_langue_bnt:
                // A pay password supplied by the caller skips the dialog; an empty or missing one
                // opens the password dialog, which continues to the same create step.
                String payPwd = getIntent().getStringExtra("extra_pay_pwd");
                if (TextUtils.isEmpty(payPwd)) {
                    showPayPwdDialog();
                } else {
                    goToCreateWallet(payPwd);
                }
                break;
            case R.id.tv_top_right_save:
                // 跳转公学
                Intent studyIntent = new Intent(this, WecStudyActivity.class);
                startActivity(studyIntent);
                break;
        }
    }

    private void showPayPwdDialog() {
        BaseOperationPresenter operationPresenter = new BaseOperationPresenter();
        String userId = UserInfoHelper.getCurrentUser().getId();
        operationPresenter.showSimplyPwdInputDialog(this, userId, new BaseOperationPresenter.CheckPayPwdCallBack() {
            @Override
            public void closeDialog() {

            }

            // The int argument is not used; the password the dialog returns goes straight to the
            // create step.
            @Override
            public void checkResult(int i, String payPwd) {
                goToCreateWallet(payPwd);
            }
        });
    }

    /**
     * Sends "zh" or "en" from chineseSelected, and extra_is_create defaults to true when the
     * caller did not set it. Closing this page means back on the create page does not land here.
     */
    private void goToCreateWallet(String payPwd) {
        Intent intent = new Intent(this, CreateWalletActivity.class);
        intent.putExtra("extra_langue", chineseSelected ? "zh" : "en");
        intent.putExtra("extra_pay_pwd", payPwd);
        intent.putExtra("extra_is_create", getIntent().getBooleanExtra("extra_is_create", true));
        intent.putExtra("fromRegister", fromRegister);
        startActivity(intent);
        finish();
    }

    /**
     * Each button gets the selected style (white text) or the normal style (color_384454 text),
     * always opposite to the other button.
     */
    private void updateLanguageButtons() {
        chineseButton.setBackground(chineseSelected ?
                getResources().getDrawable(R.drawable.shape_language_selected) :
                getResources().getDrawable(R.drawable.shape_language_normal));
        chineseButton.setTextColor(chineseSelected ?
                getResources().getColor(R.color.white) : getResources().getColor(R.color.color_384454));

        englishButton.setBackground(chineseSelected ?
                getResources().getDrawable(R.drawable.shape_language_normal) :
                getResources().getDrawable(R.drawable.shape_language_selected));
        englishButton.setTextColor(chineseSelected ?
                getResources().getColor(R.color.color_384454) : getResources().getColor(R.color.white));
    }

    /**
     * Handles back itself and returns false without calling super, so finishOrGoMain is the only
     * back behaviour on this page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishOrGoMain();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 跳转主页或关闭页面
    private void finishOrGoMain() {
        if (fromRegister) {
            Intent intent = new Intent(MnenmonicLanguageActivity.this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

}
