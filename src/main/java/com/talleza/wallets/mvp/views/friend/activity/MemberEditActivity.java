/*
 * Shows a group's member list in one of three modes (view, add or remove), chosen by an intent
 * extra, and lets the user confirm an add or remove selection. initViewsAndListener reads the
 * mode, member list and group code from the intent, sets the title, refresh and done-button state
 * for that mode, then hands the list widget and search field to the presenter. The presenter does
 * the loading, searching and selecting, and reports back through the FriendSearchListView
 * callbacks. Those callbacks stop the refresh indicators, update the done button's count, toggle
 * load-more or close the screen. The done button sends the selection back to the presenter as an
 * add or a delete.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.databaselibrary.dao.GroupDao;
import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.friend.GroupMemberPresenter2;
import com.talleza.wallets.mvp.views.friend.FriendSearchListView;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.hyphenate.easeui.widget.EaseContactList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

/**
 * 群成员界面
 */
public class MemberEditActivity extends BaseAppActivity implements FriendSearchListView {

    /**
     * Edit modes carried in EXTRA_EDIT_TYPE: view mode keeps paging, while add and remove turn off
     * load-more and show the done button.
     */
    public static int TYPE_VIEW = 0;
    public static int TYPE_REMOVE = 1;
    public static int TYPE_ADD = 2;
    /**
     * Intent extra keys that initViewsAndListener reads.
     */
    public static String EXTRA_EDIT_TYPE = "extra_edit_type";
    public static String EXTRA_MEMBERS = "extra_members";
    public static String EXTRA_GROUP_CODE = "extra_group_code";

    /**
     * Starts as remove, which is also the getIntExtra default, so a caller that omits the mode
     * extra opens remove mode.
     */
    private int editType = TYPE_REMOVE;
    @BindView(R.id.tv_top_title)
    TextView topCenterName;
    @BindView(R.id.contact_list)
    EaseContactList contactListLayout;
    @BindView(R.id.search_content)
    EditText query;
    @BindView(R.id.search_btn_clear)
    ImageView clearSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_top_right_save)
    TextView topRightAdd;
    /**
     * Member list from the caller's parcelable extra, passed as-is to presenter.init; it is null
     * when the extra is absent.
     */
    private List<PersonEntity> members;
    @Inject
    GroupMemberPresenter2 presenter;
    private String groupCode;

    @Override
    public void loadNoData(int requestCode) {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_member_list);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        // The first page is loaded by the presenter; results arrive through the view callbacks
        // below.
        presenter.reload();
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {

        mImmersionBar
                .statusBarColor(R.color.bg_market)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
        contactListLayout.setShowSiderBar(false);
        // Extras must be read before presenter.init at the end of this method, which receives
        // these three values.
        editType = getIntent().getIntExtra(EXTRA_EDIT_TYPE, TYPE_REMOVE);
        members = getIntent().getParcelableArrayListExtra(EXTRA_MEMBERS);
        groupCode = getIntent().getStringExtra(EXTRA_GROUP_CODE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.reload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadNextPage();
            }
        });
        // In view mode the title is formatted with the affiliation count from the locally stored
        // group, and falls back to the plain member title when no group matches groupCode.
        if (editType == TYPE_VIEW) {

            GroupEntity ep = GroupDao.getByCode(groupCode);
            if (ep != null) {
                topCenterName.setText(String.format(getString(R.string.group_menbers), ep.getAffiliations_count()));
            } else {
                topCenterName.setText(getString(R.string.group_member));
            }
        } else {
            // Add and remove both disable load-more and show a disabled "done(0)" button; remove
            // also disables pull-to-refresh.
            if (editType == TYPE_ADD) {
                topCenterName.setText(R.string.add_member);
            } else {
                topCenterName.setText(R.string.remove_emember);
                refreshLayout.setEnableRefresh(false);
            }
            refreshLayout.setEnableLoadMore(false);
            initDoneButton(true);
        }
        // 重复点击由 ClickFilterHook 切面过滤
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
                showHideImm(query);
            }
        });
        // Any touch on the list also calls showHideImm on the search field; returning false leaves
        // scrolling and item clicks to the list.
        contactListLayout.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showHideImm(query);
                return false;
            }
        });
        // In add mode every PersonEntity posted on the bus reloads the list; in other modes the
        // event is ignored.
        RxBusHelper.getInstance().subscribe(this, PersonEntity.class, new Consumer<PersonEntity>() {
            @Override
            public void accept(PersonEntity person) throws Exception {
                if (editType == TYPE_ADD) {
                    presenter.reload();
                }
            }
        });
        presenter.init(editType,groupCode,members, contactListLayout, query);

    }

    @Override
    public void loadData(int requestCode, Object obj) {

    }

    @Override
    public void loadMoreData(int requestCode, Object obj) {

    }


    /**
     * Does nothing when passed false; otherwise the button starts disabled with a zero count until
     * showListCount reports a selection.
     */
    private void initDoneButton(boolean isVisible) {

        if (isVisible) {
            topRightAdd.setEnabled(false);
            topRightAdd.setText(String.format("%s(0)", getString(R.string.done)));
            topRightAdd.setTextColor(getResources().getColor(R.color.white));
            topRightAdd.setBackground(getResources().getDrawable(R.drawable.selector_bg_member_edit_done));
            topRightAdd.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.iv_top_back, R.id.tv_top_right_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right_save:
                // Every mode other than add, view included, takes the delete path.
                if (editType == TYPE_ADD) {
                    presenter.addSelectedMembers();
                } else {
                    presenter.deleteSelectedMembers();
                }
                break;
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;

        }

    }

    @Override
    public void onListRefreshed() {
        // Ends the pull-to-refresh animation; the null check skips it when the layout field has
        // been cleared.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onListLoading(boolean visible) {
    }

    @Override
    public void onListEmpty() {
        // An empty page ends the load-more animation.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showListCount(int count) {
        // For example, a count of 3 enables the button and shows the done text followed by "(3)";
        // a count of 0 disables it.
        topRightAdd.setEnabled(count > 0);
        topRightAdd.setText(String.format("%s(%s)", getString(R.string.done), String.valueOf(count)));
    }

    @Override
    public void showSearchResult(String friendAddress) {
        hideProgress();
        // An empty result closes the screen; a non-empty one is shown as a toast and the screen
        // stays open.
        if (TextUtils.isEmpty(friendAddress)) {
            finish();
        } else {
            showToast(friendAddress);
        }
    }

    @Override
    public void showSearchEmpty(String noDataError) {
        hideProgress();
        showToast(noDataError);
        finish();
    }

    @Override
    public void setListEnabled(boolean enable) {
        // INVISIBLE rather than GONE keeps the clear button's space in the search bar.
        clearSearch.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setListVisible(boolean visible) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(visible);
        }
    }

    @Override
    protected void onDestroy() {
        // The bus subscription is dropped before teardown, and the presenter is detached after
        // super.onDestroy.
        RxBusHelper.getInstance().unSubcribe();
        super.onDestroy();
        presenter.detachView();
    }
}
