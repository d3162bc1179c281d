/*
 * First screen of wallet creation, with two ways out. The create button opens
 * ReSetLoginPwdActivity with setLoginPwd false and fromRegister true. The skip button on the right
 * of the title bar opens MainActivity. Both paths call finish(), so pressing back on the next
 * screen does not return here. Views are looked up by hand and given method-reference listeners.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.util.MeasureUtils;

public class PreviewCreateWalletActivity extends BaseActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_preview_create_wallet);
    }

    @Override
    protected void initData() {
    }

    /**
     * 打开重置密码界面
     */
    private void openResetPassword(View view) {
        Intent intent = new Intent(this, ReSetLoginPwdActivity.class);
        intent.putExtra("setLoginPwd", false);
        intent.putExtra("fromRegister", true);
        startActivity(intent);
        // Finishing removes this preview from the back stack.
        finish();
    }

    private void goToMain(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initViewsAndListener() {
        // The status bar is transparent with fitsSystemWindows(false), so the content starts under
        // it. The next line hands the title bar group to MeasureUtils.setLayoutPadding.
        mImmersionBar.statusBarColor(R.color.transparent).statusBarDarkFont(true).fitsSystemWindows(false).init();
        MeasureUtils.setLayoutPadding(this, findViewById(R.id.titleBarGroup));
        TextView tvTitle = findViewById(R.id.tv_top_title);
        TextView tvRight = findViewById(R.id.tv_top_right_save);
        tvTitle.setText(getResources().getString(R.string.create_wallet_bnt_create));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.color_ffA5AAB8));
        tvRight.setText(getString(R.string.skip));
        // Skip goes straight to MainActivity and bypasses the password step.
        tvRight.setOnClickListener(this::goToMain);
        findViewById(R.id.btn_create_wallet).setOnClickListener(this::openResetPassword);
    }
}
