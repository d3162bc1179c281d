/*
 * Shows a contact list with pull-to-refresh and a search bar, and reuses the same screen in three
 * modes chosen by boolean intent extras: creating a group, picking contacts, or sharing a news or
 * goods item. The static starters build share-mode intents. initViewsAndListener reads the extras
 * and sets up the title bar. Outside create and pick modes it also adds a header (friend requests,
 * groups, phone contacts) and a footer (contact count) to the list, then hands the list to
 * ContactListPresenter. The presenter reports back through the FriendSearchView callbacks below,
 * which end the refresh, update counts or open share dialogs through SharePresenter.
 * onActivityResult sets needRefresh and onResume consumes it.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.mvp.model.store.GoodsDetailBean;
import com.talleza.wallets.mvp.presenter.friend.ContactListPresenter;
import com.talleza.wallets.mvp.presenter.friend.SharePresenter;
import com.talleza.wallets.mvp.views.friend.FriendSearchView;
import com.talleza.wallets.util.friend.IMHelper;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.widget.FriendSearchBar;
import com.hyphenate.easeui.widget.EaseContactList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 联系人列表，以及群创建入口
 */
public class FriendContactActivity extends BaseActivity implements View.OnClickListener, FriendSearchView {

    /**
     * Intent extra keys for the mode flags, the share type and the group name and intro; the
     * static block below assigns their values.
     */
    public static String extraCreateGroup;
    public static String extraGroupName;
    public static String extraGroupIntro;
    public static String extraTypePick;
    public static String extraTypeShare;
    public static String extraTypeShareType;
    /**
     * Compared in onActivityResult, where a RESULT_OK reply with this code schedules a list
     * reload.
     */
    public static int shareRequestCode = 18;

    static {
        extraCreateGroup = "extra_type_create_gourp";
        extraGroupName = "extra_gourp_name";
        extraGroupIntro = "extra_gourp_intro";
        extraTypePick = "extra_type_pick";
        extraTypeShare = "EXTRA_TYPE_SHARE";
        extraTypeShareType = "EXTRA_TYPE_SHARE_TYPE";
    }

    private ContactListPresenter presenter;
    private SharePresenter sharePresenter;

    private TextView titleText;
    private TextView saveText;
    private View titleBarGroup;
    private View divider;
    private ImageView scanImage;
    private EaseContactList contactList;
    private SmartRefreshLayout refreshLayout;
    private FriendSearchBar searchBar;

    /**
     * Set by onActivityResult and cleared in onResume, so one successful result leads to exactly
     * one reload when the screen returns.
     */
    private boolean needRefresh = false;

    /**
     * Header and footer views exist only in the default and share modes; they stay null otherwise,
     * which is why setHeaderFooterVisible, onResume and showSearchError check them first.
     */
    private View headerViews;
    private View footerViews;
    private TextView countText;
    private TextView unreadMsgText;

    /**
     * Opens the screen in share mode with type tag "news"; null data returns without starting
     * anything. The tag is read again when the groups entry forwards the payload.
     */
    public static void startShareNews(Activity activity, NewsBean data) {
        if (data == null) return;

        Intent intent = new Intent();
        intent.setClass(activity, FriendContactActivity.class);
        intent.putExtra(extraTypeShare, true);
        intent.putExtra(extraTypeShareType, "news");
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * Same as startShareNews but tags the payload "good", the exact string the groups entry
     * compares against.
     */
    public static void startShareGoods(Activity activity, GoodsDetailBean data) {
        if (data == null) return;

        Intent intent = new Intent();
        intent.setClass(activity, FriendContactActivity.class);
        intent.putExtra(extraTypeShare, true);
        intent.putExtra(extraTypeShareType, "good");
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * Both presenters receive this activity as their view, so their results arrive through the
     * FriendSearchView methods below.
     */
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_friend_contact);
        // 使用MVP模式分层
        presenter = new ContactListPresenter(this);
        presenter.attachView(this);
        sharePresenter = new SharePresenter();
        sharePresenter.setView(this);
    }

    @Override
    protected void initData() {
        // 刷新联系人数据
        presenter.refresh();
    }

    @Override
    public void initViewsAndListener() {
        titleText = (TextView) findViewById(R.id.tv_top_title);
        divider = findViewById(R.id.divide);
        scanImage = (ImageView) findViewById(R.id.iv_top_right_scan);
        contactList = (EaseContactList) findViewById(R.id.contact_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        saveText = (TextView) findViewById(R.id.tv_top_right_save);
        searchBar = (FriendSearchBar) findViewById(R.id.friend_search_bar);
        titleBarGroup = findViewById(R.id.titleBarGroup);

        findViewById(R.id.iv_top_right_scan).setOnClickListener(this);
        findViewById(R.id.tv_top_right_save).setOnClickListener(this);

        mImmersionBar.statusBarColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(true).init();
        divider.setVisibility(View.GONE);

        // Every flag defaults to false, so an intent without extras gives the plain contact mode.
        final boolean createGroup =
                getIntent().getBooleanExtra(extraCreateGroup, false);
        final boolean isPick =
                getIntent().getBooleanExtra(extraTypePick, false);
        final boolean isShare =
                getIntent().getBooleanExtra(extraTypeShare, false);

        // Create-group mode shows a done button reading "(0)" and starts disabled; showSearchCount
        // enables it once the selection count is above zero.
        if (createGroup) { //创建群
            titleText.setText(R.string.create_group);
            saveText.setText(String.format("%s(0)", getString(R.string.done)));
            saveText.setTextColor(getResources().getColor(R.color.white));
            saveText.setVisibility(View.VISIBLE);
            saveText.setBackground(getResources().getDrawable(R.drawable.selector_bg_member_edit_done));
            saveText.setEnabled(false);
        } else {
            titleText.setText(R.string.contact);
            scanImage.setImageResource(R.drawable.ic_friend_contact_add);
            scanImage.setVisibility(View.VISIBLE);
        }

        // 刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh();
            }
        });
        // 关闭加载功能
        refreshLayout.setEnableLoadMore(false);
        searchBar.setInputType(InputType.TYPE_CLASS_TEXT);

        // 搜索
        searchBar.setQueryListener(new FriendSearchBar.QueryListener() {
            @Override
            public void onQueryChanged(String query) {
                contactList.filter(query);
                setHeaderFooterVisible(TextUtils.isEmpty(query));
            }
        }).setClearListener(new FriendSearchBar.ClearListener() {
            @Override
            public void onClear() {
                // 清除事件时切换键盘
                showHideImm(searchBar.getQueryView());
                setHeaderFooterVisible(true);
            }
        });

        // 触摸隐藏键盘
        contactList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 触摸列表后收起键盘
                showHideImm(searchBar.getQueryView());
                return false;
            }
        });

        // Share mode also gets the header and footer; only create-group and pick modes skip them.
        if (!createGroup && !isPick) {
            View footer = LayoutInflater.from(this).inflate(R.layout.include_friend_contact_footer, null);
            footerViews = footer.findViewById(R.id.footer_views);
            countText = (TextView) footer.findViewById(R.id.friend_contact_count);

            // 顶部菜单
            View header = LayoutInflater.from(this).inflate(R.layout.include_friend_contact_header, null);
            headerViews = header.findViewById(R.id.header_views);
            unreadMsgText = (TextView) header.findViewById(R.id.unread_msg_number);
            // The same badge logic runs again in onResume, so the count updates after the user
            // returns from the friend request screen.
            if (IMHelper.getFriendApplyUNRead() > 0) {
                unreadMsgText.setVisibility(View.VISIBLE);
                unreadMsgText.setText(String.valueOf(IMHelper.getFriendApplyUNRead()));
            } else {
                unreadMsgText.setVisibility(View.GONE);
            }
            header.findViewById(R.id.friend_contact_applys)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(FriendContactActivity.this, NewFriendsMsgActivity.class));
                        }
                    });

            header.findViewById(R.id.friend_contact_group)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Forwards the share type, payload and share flag to the groups
                            // screen. In share mode it starts for result 99, so a successful share
                            // there also closes this screen.
                            Intent intent = new Intent(FriendContactActivity.this, GroupsActivity.class);
                            String shareType = getIntent().getStringExtra(extraTypeShareType);
                            if ("good".equals(shareType)) {
                                intent.putExtra("data", (GoodsDetailBean) getIntent().getSerializableExtra("data"));
                            } else if ("news".equals(shareType)) {
                                intent.putExtra("data", (NewsBean) getIntent().getSerializableExtra("data"));
                            }
                            intent.putExtra(extraTypeShareType, shareType);
                            intent.putExtra(extraTypeShare, isShare);
                            if (isShare) {
                                startActivityForResult(intent, 99);
                            } else {
                                startActivity(intent);
                            }
                        }
                    });

            header.findViewById(R.id.friend_local_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // READ_CONTACTS is requested only when the entry is tapped; a denial shows a
                    // toast and a grant opens the local contact screen.
                    com.yanzhenjie.permission.AndPermission.with(FriendContactActivity.this)
                            .onDenied(new com.yanzhenjie.permission.Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    showToast(getString(R.string.without_contact_permission));
                                }
                            })
                            .onGranted(new com.yanzhenjie.permission.Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    Intent intent = new Intent(FriendContactActivity.this, LocalContactActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .permission(Manifest.permission.READ_CONTACTS)
                            .start();
                }
            });

            // The header and footer are attached before the presenter sets up the list.
            contactList.getListView().addHeaderView(header);
            contactList.getListView().addFooterView(footer);
        }

        // 交给Presenter进行进一步的数据填充
        presenter.setupContactList(createGroup, isPick, isShare, contactList, getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply to shareRequestCode marks the list stale instead of reloading at once;
        // onResume does the reload.
        if (requestCode == FriendContactActivity.shareRequestCode && resultCode == RESULT_OK) {
            needRefresh = true;
        }
        // Request 99 is the group-share launch; RESULT_OK there means the share is done, so this
        // picker closes as well.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right_save:
                // The group name and intro come from the launching intent, not from this screen,
                // and are null if the caller did not put them.
                String nameExtra = getIntent().getStringExtra(extraGroupName);
                String introExtra = getIntent().getStringExtra(extraGroupIntro);

                // 创建群组
                presenter.createGroup(nameExtra, introExtra);
                break;
            case R.id.iv_top_right_scan:
                startActivity(new Intent(this, AddFriendActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // RxBus subscriptions are dropped before the base teardown; both presenters are detached
        // after it.
        RxBusHelper.getInstance().unSubcribe();
        super.onDestroy();
        presenter.detachView();
        sharePresenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared before refreshing so later resumes do not reload again.
            needRefresh = false;
            presenter.refresh();
        }
        // unreadMsgText is null in create and pick modes because no header was inflated.
        if (unreadMsgText != null) {
            if (IMHelper.getFriendApplyUNRead() > 0) {
                unreadMsgText.setVisibility(View.VISIBLE);
                unreadMsgText.setText(String.valueOf(IMHelper.getFriendApplyUNRead()));
            } else {
                unreadMsgText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when either view is missing, which covers create and pick modes.
     */
    private void setHeaderFooterVisible(boolean isVisible) {
        if (headerViews == null || footerViews == null) return;
        headerViews.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        footerViews.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSearchLoading(boolean flag) {

    }

    /**
     * Called by the presenter when loading ends; it stops the pull-to-refresh animation if the
     * layout is bound.
     */
    @Override
    public void onSearchDone() {
        // 结束下拉刷新状态
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showSearchError(int size) {
        // Writes the size into the footer, for example 12 gives "12 位联系人"; skipped when no footer
        // exists.
        if (countText != null)
            countText.setText(String.format("%d 位联系人", size));
    }

    @Override
    public void showSearchCount(int size) {
        // The button is enabled only for a selection above zero.
        saveText.setEnabled(size > 0);
        // 动态更新表示数据量的数据
        saveText.setText(String.format(String.format("%s(%%s)", getString(R.string.done)), String.valueOf(size)));
    }
    
    @Override
    public void showNewsData(String shareUrl, String icoUrl, NewsBean data) {
        // Hands the share URLs and news payload to SharePresenter, with this activity hosting the
        // dialog.
        sharePresenter.showNewsShareDialog(FriendContactActivity.this, false, shareUrl, icoUrl, data);
    }

    @Override
    public void showGoodsData(String shareUrl, String icoUrl, GoodsDetailBean data) {
        // Goods counterpart of showNewsData, opening the goods share dialog through
        // SharePresenter.
        sharePresenter.showGoodsShareDialog(FriendContactActivity.this, false, shareUrl, icoUrl, data);
    }
}
