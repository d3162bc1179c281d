/*
 * Shows one group's name and member count and lets the user join it. The group arrives as a
 * GroupEntity parcelable extra; if it is missing, the screen shows a toast and closes. A join
 * click goes through JoinButtonClickListener, which applies ClickFilterHook's repeat-click window,
 * shows progress and asks GroupMemberPresenter to loadMembers for the group code. The presenter
 * answers through showSearchResult or showSearchEmpty, which hide the progress. An empty code
 * opens the group chat, and any other code is shown as a toast.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.friend.GroupMemberPresenter;
import com.talleza.wallets.mvp.views.friend.FriendSearchResultView;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class JoinGroupActivity extends BaseAppActivity implements FriendSearchResultView {

    /**
     * Set from the "extra_group" extra in initViewsAndListener; the join listener is only attached
     * when it is non-null.
     */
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
        // A null or empty code counts as success; any non-empty code is treated as a message for
        // the user.
        if (TextUtils.isEmpty(code)) {
            Intent chat = new Intent(this, ChatActivity.class);
            chat.putExtra("extra_chat_type", 2);
            // The group code doubles as the chat conversation id.
            chat.putExtra("extra_chat_convesation_id", group.getGroup_code());
            startActivity(chat);
            // Finishing removes the join screen from the back stack, so pressing back from the
            // chat does not return here.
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
        // The presenter is created here rather than in initPresenter, which is empty, so onDestroy
        // relies on this method having run.
        joinPresenter = new GroupMemberPresenter(this);
        joinPresenter.setView(this);
        mImmersionBar.statusBarColor(R.color.bg_market)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        group = getIntent().getParcelableExtra("extra_group");
        // Without a group there is nothing to show or join, so no click listener is set.
        if (group == null) {
            showToast(getString(R.string.toast_data_error));
            finish();
        } else {
            ((TextView) findViewById(R.id.join_group_count)).setText(String.format("(共%d人)", group.getAffiliations_count()));
            ((TextView) findViewById(R.id.join_group_name)).setText(group.getGroup_name());
            findViewById(R.id.join_group_btn).setOnClickListener(new JoinButtonClickListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        joinPresenter.detachView();
    }

    /**
     * Click handler for the join button. onClick wraps the click in an AspectJ join point and
     * passes it to filterClick, which decides whether handleClick$advice runs.
     */
    static class JoinButtonClickListener implements android.view.View.OnClickListener {
        /**
         * Built once in the static initializer and shared by every instance, since it describes
         * the onClick signature and not a particular click.
         */
        private static JoinPoint.StaticPart joinPointStaticPart = null;
        final com.talleza.wallets.mvp.views.friend.activity.JoinGroupActivity activity;

        static {
            initJoinPoint();
        }

        JoinButtonClickListener(com.talleza.wallets.mvp.views.friend.activity.JoinGroupActivity activity) {

            super();
            this.activity = activity;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("JoinGroupActivity.java",
                    JoinButtonClickListener.class);
            joinPointStaticPart = factory
                    .makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                            "com.talleza.wallets.mvp.views.friend.activity.JoinGroupActivity$1", "android.view.View", "v", "",
                            "void"), 64);
        }

        /**
         * Calls group.getGroup_code() without a null check; this is sound because the listener is
         * only attached when group is non-null.
         */
        private static final void handleClick$advice(JoinButtonClickListener ajc$this,
                android.view.View v, JoinPoint thisJoinPoint) {
            ajc$this.activity.showProgress("");
            ajc$this.activity.joinPresenter.loadMembers(ajc$this.activity.group.getGroup_code());
        }

        private static final void filterClick(JoinButtonClickListener ajc$this,
                android.view.View view, JoinPoint ajc$tjp_0, ClickFilterHook ajc$aspectInstance,
                ProceedingJoinPoint ajc$aroundClosure) {
            int targetId;
            // The clicked view is read back from the join point's arguments; with no arguments v
            // is null, and targetId falls to 0.
            android.view.View v = (ajc$aroundClosure.getArgs().length == 0 ? null : (android.view.View) ajc$aroundClosure.getArgs()[0]);
            if (v != null && v.getTag() != null && (v.getTag() instanceof Integer)) {
                targetId = (Integer) v.getTag();
            } else {
                targetId = 0;
            }
            // a tag of -100 lets the click through without the repeat filter
            if (-100 == targetId) {
                try {
                    handleClick$advice(ajc$this, view, ajc$aroundClosure);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + ajc$aroundClosure.getSignature().getClass());
            } else {
                // Only accepted clicks move the timestamp, so dropped clicks do not extend the
                // window. The time is shared with any other listener that uses ClickFilterHook.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(
                        System.currentTimeMillis());
                try {
                    handleClick$advice(ajc$this, view, ajc$aroundClosure);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onClick(android.view.View view) {
            // The same join point is passed as both the join-point argument and the around
            // closure.
            ProceedingJoinPoint ajc$aroundClosure = (ProceedingJoinPoint) Factory.makeJP(joinPointStaticPart, this,
                    this, view);
            filterClick(this, view, ajc$aroundClosure, ClickFilterHook.aspectOf(), ajc$aroundClosure);
        }
    }
}
