/*
 * Collects a group name and optional introduction, then hands them to FriendContactActivity to
 * continue creating the group. The top-right icon acts as submit and the back icon closes the
 * screen; the binder routes both through onViewClicked. The contact screen is started for a result
 * with request code 18. Only an OK result for that code closes this screen too, so backing out
 * returns the user here with their input intact.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;

/**
 * 创建群组
 */
public class CreateGroupActivity extends BaseAppActivity {
    @BindView(R.id.tv_top_title)
    TextView topCenterName;
    @BindView(R.id.iv_top_right_scan)
    ImageView toprightIcon;
    @BindView(R.id.create_group_name)
    EditText etName;
    @BindView(R.id.create_group_intro)
    EditText etIntro;


    @Override
    public void initDagger() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_create_group);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {
        // Sets a status bar with the market background and dark icons, and pads the content to sit
        // below the system bars.
        mImmersionBar
                .statusBarColor(R.color.bg_market)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();

        topCenterName.setText(R.string.create_group);
        // The scan icon serves as the submit action here, so it is shown and given the add-member
        // image.
        toprightIcon.setVisibility(View.VISIBLE);
        toprightIcon.setImageResource(R.mipmap.ic_create_group_add_member);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData(int tag, Object o) {

    }

    @Override
    public void loadMoreData(int tag, Object o) {

    }

    @Override
    public void loadNoData(int tag) {

    }

    @OnClick({R.id.iv_top_back, R.id.iv_top_right_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.iv_top_right_scan:
                submitGroup();
                break;
            default:
                break;
        }
    }


    /**
     * 提交创建群组
     */
    private void submitGroup() {
        // Only the name is required. The intro may be empty and is passed on as an empty string. A
        // name made only of spaces passes this check.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast(getString(R.string.toast_empty_group));
            return;
        }
        String name = etName.getText().toString();
        String intro = etIntro.getText().toString();

        // Passes a create-group flag plus the name and intro under the keys FriendContactActivity
        // defines.
        Intent intent = new Intent(this, FriendContactActivity.class);
        intent.putExtra(FriendContactActivity.extraCreateGroup, true);
        intent.putExtra(FriendContactActivity.extraGroupName, name);
        intent.putExtra(FriendContactActivity.extraGroupIntro, intro);
        // Request code 18 must match the check in onActivityResult.
        startActivityForResult(intent, 18);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel from the contact screen, keeps this screen open.
        if (requestCode == 18 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
