package com.talleza.wallets.mvp.views.friend.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.friend.GroupMemberPresenter;
import com.talleza.wallets.mvp.views.friend.FriendSearchResultView;

/**
 * Shows a group found by search and lets the user join it; on success opens its group chat.
 */
public class JoinGroupActivity extends BaseAppActivity implements FriendSearchResultView {

    GroupEntity group;
    GroupMemberPresenter joinPresenter;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initDagger() {

    }

    @Override
    public void loadData(int typeData, Object dataView) {

    }

    @Override
    public void loadMoreData(int typeData, Object dataView) {

    }

    @Override
    public void loadNoData(int type) {

    }

    @Override
    public void showSearchResult(String code) {
        hideProgress();
        // An empty code means the join worked; any non-empty code is a message shown as a toast.
        if (TextUtils.isEmpty(code)) {
            Intent chat = new Intent(this, ChatActivity.class);
            // Chat type 2 together with the group code as conversation id opens the group
            // conversation.
            chat.putExtra("extra_chat_type", 2);
            chat.putExtra("extra_chat_convesation_id", group.getGroup_code());
            startActivity(chat);
            // Finishing keeps back from the chat returning to the join page.
            finish();
        } else {
            showToast(code);
        }
    }

    @Override
    public void showSearchEmpty(String code) {
        hideProgress();
        showToast(code);
    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_join_group);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initViewsAndListener() {
        // The presenter is made here rather than in initPresenter, which is empty.
        joinPresenter = new GroupMemberPresenter(this);
        joinPresenter.setView(this);
        mImmersionBar.statusBarColor(R.color.bg_market)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        group = getIntent().getParcelableExtra("extra_group");
        // Without the group extra the screen has nothing to show or join, so it closes at once.
        if (group == null) {
            showToast(getString(R.string.toast_data_error));
            finish();
        } else {
            ((TextView) findViewById(R.id.join_group_count)).setText(String.format("(共%d人)", group.getAffiliations_count()));
            ((TextView) findViewById(R.id.join_group_name)).setText(group.getGroup_name());
            findViewById(R.id.join_group_btn).setOnClickListener(new JoinGroupActivity$1(this));
        }
    }

    @Override
    protected void onDestroy() {
        // onDestroy runs even after the early finish, and joinPresenter is set before that check,
        // so detaching here never meets null.
        super.onDestroy();
        joinPresenter.detachView();
    }
}
