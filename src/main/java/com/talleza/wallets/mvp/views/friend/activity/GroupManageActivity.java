/*
 * Lets a group's manager toggle whether joining needs verification. The switch starts from the
 * members_only extra, where 1 means on. A tap flips it at once, and then GroupPermissionPresenter
 * sends the new value. Success sets RESULT_OK and failure flips the switch back.
 * GroupDetailActivity starts this screen with request code 22 and reloads the group when it
 * returns.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.friend.GroupPermissionPresenter;
import com.talleza.wallets.mvp.views.friend.FriendPageView;
import com.talleza.wallets.util.MeasureUtils;

public class GroupManageActivity extends BaseActivity implements FriendPageView {
    private Switch joinVerifySwitch;
    private GroupPermissionPresenter presenter;
    private String groupCode;
    /**
     * Set once a change succeeds, so that onPause sets RESULT_OK again.
     */
    private boolean updated = false;

    private void bindViews() {
        joinVerifySwitch = findViewById(R.id.group_manage_switch_join_verify);
        TextView titleText = findViewById(R.id.tv_top_title);
        titleText.setText(R.string.group_manage);
    }

    @Override
    public void onPageLoaded() {
        hideProgress();
        updated = true;
        setResult(RESULT_OK);
    }

    @Override
    public void showPageError(String message) {
        hideProgress();
        showToast(message);
        // Undoes the flip made in onClick, returning the switch to its state before the tap.
        boolean isChecked = joinVerifySwitch.isChecked();
        joinVerifySwitch.setChecked(!isChecked);
    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_group_manage);
        presenter = new GroupPermissionPresenter(this);
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        // Only the group code is read here; the switch's starting state is read in
        // initViewsAndListener.
        groupCode = getIntent().getStringExtra("group_code");
    }

    @Override
    protected void initViewsAndListener() {
        bindViews();
        mImmersionBar
                .barColor(R.color.white)//通知栏颜色
                .statusBarDarkFont(true)//状态栏字体是深色
                .fitsSystemWindows(false)
                .init();
        MeasureUtils.setLayoutPadding(this, findViewById(R.id.titleBarGroup));
        int membersOnly = getIntent().getIntExtra("members_only", 0);
        joinVerifySwitch.setChecked(membersOnly == 1);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_manage_ly_join_verify:
                showProgress("");
                // The switch is flipped before the request so the screen responds at once, and the
                // new value is what gets sent.
                boolean isChecked = !joinVerifySwitch.isChecked();
                joinVerifySwitch.setChecked(isChecked);
                presenter.setJoinPermission(groupCode, isChecked);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a successful change sets RESULT_OK here, though the caller reloads on request 22
        // whatever the result.
        if (updated) {
            setResult(RESULT_OK);
        }
    }
}
