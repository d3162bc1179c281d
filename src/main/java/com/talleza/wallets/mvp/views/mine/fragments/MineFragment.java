/*
 * Renders the profile tab inside MainActivity: avatar, nickname, KYC state and a message badge,
 * plus entries that each open another screen. It casts its host to MainActivity in initViews and
 * then relies on it for the status bar, the KYC intent and user data lookups. Each onResume
 * reloads the user from UserInfoHelper and subscribes through RxBusHelper so later user and
 * authorization events refresh the header. The host can push a new message count through
 * updateNotifyCount.
 */
package com.talleza.wallets.mvp.views.mine.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.model.logins.UserData;
import com.talleza.wallets.mvp.presenter.UserInfoPresenter;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.mine.SettingsView;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity;
import com.talleza.wallets.mvp.views.mine.activitys.MsgCenterActivity;
import com.talleza.wallets.mvp.views.mine.activitys.MyWalletActivity;
import com.talleza.wallets.mvp.views.mine.activitys.SettingMainActivity;
import com.talleza.wallets.mvp.views.mine.activitys.TasksActivity;
import com.talleza.wallets.mvp.views.mine.activitys.UserCenterActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletLogsActivity;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.wallets.widget.RoundImageView;
import com.talleza.wallets.wxapi.ShareActivity;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MineFragment extends BaseAppFragment implements SettingsView {

    @BindView(R.id.frag_mine_head_img)
    RoundImageView fragMineHeadImg;
    @BindView(R.id.frag_mine_nick_name)
    TextView fragMineNickName;
    @BindView(R.id.frag_kyc_state)
    TextView kycState;
    @BindView(R.id.tv_frag_msg_point)
    TextView tvNotifyCount;
    @BindView(R.id.tv_frag_msg_nopoint)
    TextView tvNotifyWithoutCount;
    @BindView(R.id.ly_mine_main)
    View mineMainView;

    @Inject
    UserInfoPresenter minePresenter;

    /**
     * Set in initViews by casting the host; a host other than MainActivity throws there.
     */
    private MainActivity mainActivity;


    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // No arguments are stored; the empty bundle just gives the fragment non-null arguments.
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_mine;
    }

    @Override
    public void initDagger() {
        mFragmentComponent.inject(this);
    }


    @Override
    public void initData() {
    }


    @Override
    public void initPresenter() {
        minePresenter.attachView(this);
    }

    @Override
    public void initViews() {
        // Precondition: the hosting activity is a MainActivity, otherwise this cast throws
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            // Transparent status bar with light icons, drawn under the bar instead of fitted to
            // it.
            mainActivity.mImmersionBar.statusBarColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).init();
        }
        // The host's getCurrentTab() value seeds the badge through updateNotifyCount.
        int count = mainActivity.getCurrentTab();
        updateNotifyCount(count);
    }


    @OnClick({R.id.img_my_wallet, R.id.tv_frag_mine_my_wallet,
            R.id.img_user_setting, R.id.tv_frag_mine_user_setting,
            R.id.tv_frag_kyc_state,
            R.id.img_frag_setting,
            R.id.ly_task,
            R.id.ly_share_game,
            R.id.ly_online_server,
            R.id.ly_wallet_server,
            R.id.ly_store_helper,
            R.id.ly_msg_center,
            R.id.ly_bill
    })
    public void onViewClicked(View view) {
        Intent intent = null;
        // Same pattern as the account card: each case builds an intent and breaks, while unknown
        // ids return before startActivity.
        switch (view.getId()) {
            case R.id.img_my_wallet:
            case R.id.tv_frag_mine_my_wallet:
                intent = new Intent(getActivity(), MyWalletActivity.class);
                break;
            case R.id.img_user_setting:
            case R.id.tv_frag_mine_user_setting:
                intent = new Intent(getActivity(), UserCenterActivity.class);
                break;
            case R.id.ly_msg_center:
                intent = new Intent(getActivity(), MsgCenterActivity.class);
                // The message centre is told it was opened from here with goMsgCenterActivity 1.
                intent.putExtra("goMsgCenterActivity", 1);
                break;
            case R.id.ly_bill:
                intent = new Intent(getActivity(), WalletLogsActivity.class);
                // Reuses the wallet log screen in bill mode via trades_type.
                intent.putExtra("trades_type", "bill");
                break;
            case R.id.tv_frag_kyc_state:
                // Uses mainActivity as context; after initViews it is the same object
                // getActivity() returns.
                intent = new Intent(mainActivity, KycActivity.class);
                break;
            case R.id.img_frag_setting:
                intent = new Intent(getActivity(), SettingMainActivity.class);
                break;
            case R.id.ly_share_game:
                intent = new Intent(getActivity(), ShareActivity.class);
                break;
            case R.id.ly_task:
                intent = new Intent(getActivity(), TasksActivity.class);
                break;
            case R.id.ly_online_server:
                // The three chat entries differ only in the fixed conversation id; all open
                // ChatActivity with chat type 1.
                intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("extra_chat_convesation_id", "008600000000001")
                        .putExtra("extra_chat_type", 1);
                break;
            case R.id.ly_wallet_server:
                intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("extra_chat_convesation_id", "008600000000002")
                        .putExtra("extra_chat_type", 1);
                break;
            case R.id.ly_store_helper:
                intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("extra_chat_convesation_id", "008600000000003")
                        .putExtra("extra_chat_type", 1);
                break;
            default:
                return;
        }
        startActivity(intent);
    }


    @Override
    public void loadData(int type, Object o) {

    }

    @Override
    public void loadMoreData(int type, Object o) {

    }

    @Override
    public void loadNoData(int type) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status bar styling whenever the fragment is shown again after a hide, not
        // only once in initViews.
        if (!hidden) {
            mainActivity.mImmersionBar.statusBarColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).init();
        }
    }

    private void refreshUserInfo() {
        UserDataEntity userData = UserInfoHelper.getInstance(mainActivity).getUserData();
        // With no stored user the header keeps its current contents.
        if (userData == null)
            return;
        minePresenter.showUserInfo(fragMineHeadImg, fragMineNickName, userData);
        minePresenter.showAuthorizedStatus(kycState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The header is refreshed directly first, then the subscriptions keep it current while
        // resumed. A null UserDataEntity event is ignored, and a UserData event only refreshes the
        // KYC label.
        refreshUserInfo();
        RxBusHelper.getInstance().subscribe(getActivity(), UserDataEntity.class,
                new Consumer<UserDataEntity>() {
                    @Override
                    public void accept(UserDataEntity userDataEntity) throws Exception {
                        if (userDataEntity != null) {
                            refreshUserInfo();
                        }
                    }
                });
        // Registered against mainActivity rather than getActivity(); both refer to the same host.
        RxBusHelper.getInstance().subscribe(mainActivity, UserData.class,
                new Consumer<UserData>() {
                    @Override
                    public void accept(UserData userData) {
                        minePresenter.showAuthorizedStatus(kycState);
                    }
                });

    }

    public void updateNotifyCount(int count) {
        // -1 shows the badge without a number
        if (count == -1) {
            // Count 0 or any negative other than -1 hides both badges. A positive count hides the
            // dot and shows the number; for example, 5 shows "5" and returns before the final
            // hide.
            tvNotifyWithoutCount.setVisibility(View.VISIBLE);
        } else {
            tvNotifyWithoutCount.setVisibility(View.GONE);
            if (count > 0) {
                tvNotifyCount.setVisibility(View.VISIBLE);
                tvNotifyCount.setText(String.valueOf(count));
                return;
            }
        }
        tvNotifyCount.setVisibility(View.GONE);
    }

}
