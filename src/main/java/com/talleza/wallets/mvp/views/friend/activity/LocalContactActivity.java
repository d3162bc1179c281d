/*
 * Shows a searchable list of local contacts with pull-to-refresh. The view fields are filled by
 * LocalContactActivity_ViewBinding. initDagger calls mActivityComponent.inject, and initPresenter
 * then attaches the presenter, so injection must come first. initViewsAndListener enables
 * pull-to-refresh only, gives the RecyclerView and the search EditText to LocalContactPresenter,
 * and wires the clear button through ClearSearchClickListener, which applies the same
 * ClickFilterHook window as JoinGroupActivity. The back button closes the screen through
 * ActivityStack.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.friend.LocalContactPresenter;
import com.talleza.wallets.mvp.views.friend.FriendListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LocalContactActivity extends BaseAppActivity
        implements FriendListView {

    LocalContactPresenter presenter;
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.search_content)
    EditText query;
    @BindView(R.id.search_btn_clear)
    ImageView clearSearch;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public void showEmptyToast(boolean empty) {
        showToast(getString(R.string.empty_local_cotract));
    }

    public void setClearButtonVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the search row
        // does not shift when it toggles.
        clearSearch.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initPresenter() {
        // Uses the presenter supplied by initDagger; a null presenter here would throw.
        presenter.attachView(this);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    public void onRefreshComplete() {
        // unbind in the view binding sets refreshLayout to null, so late presenter callbacks after
        // that are skipped.
        if (refreshLayout != null) {
            // Both the refresh and load-more states are closed, whichever one was running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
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
    public void initContentView() {
        setContentView(R.layout.activity_local_contact);
    }

    @Override
    protected void initData() {
        presenter.loadLocalContacts();
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.title_local_contact);
        // Load-more is disabled outright two lines below, so only pull-to-refresh ever calls
        // presenter.reload.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.reload();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The presenter gets the EditText as well, so it can read the search query for the list.
        presenter.setupList(recyclerView, query);
        clearSearch.setOnClickListener(new ClearSearchClickListener(this));
    }

    @OnClick(R.id.iv_top_back)
    public void onViewClicked(View view) {
        // The id check guards the one bound click target, iv_top_back.
        if (view.getId() == R.id.iv_top_back) {
            ActivityStack.getInstance().finishCurrentActivity();
        }
    }

    /**
     * Click handler for the clear-search button. It uses the same join-point wrapping and
     * repeat-click window as the join button's listener and shares its last-click time.
     */
    static class ClearSearchClickListener implements android.view.View.OnClickListener {
        private static JoinPoint.StaticPart joinPointStaticPart = null;
        final com.talleza.wallets.mvp.views.friend.activity.LocalContactActivity activity;

        static {
            initJoinPoint();
        }

        ClearSearchClickListener(com.talleza.wallets.mvp.views.friend.activity.LocalContactActivity activity) {

            super();
            this.activity = activity;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("LocalContactActivity.java",
                    ClearSearchClickListener.class);
            joinPointStaticPart = factory
                    .makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                            "com.talleza.wallets.mvp.views.friend.activity.LocalContactActivity$2", "android.view.View", "v", "",
                            "void"), 72);
        }

        private static final void handleClick$advice(ClearSearchClickListener ajc$this,
                                                     android.view.View v, JoinPoint thisJoinPoint) {
            // Clears the Editable in place, so the field object stays the same and only its text
            // empties.
            ajc$this.activity.query.getText().clear();
            ajc$this.activity.showHideImm(ajc$this.activity.query);
        }

        private static final void filterClick(ClearSearchClickListener ajc$this,
                                              android.view.View view, JoinPoint ajc$tjp_0, ClickFilterHook ajc$aspectInstance,
                                              ProceedingJoinPoint ajc$aroundClosure) {
            int targetId;
            // A view without an Integer tag gets targetId 0 and is therefore subject to the time
            // window.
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
                // Only accepted clicks update the shared timestamp.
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
            // Builds the join point for this click and passes it to filterClick as both tjp and
            // closure.
            ProceedingJoinPoint ajc$aroundClosure = (ProceedingJoinPoint) Factory.makeJP(joinPointStaticPart, this,
                    this, view);
            filterClick(this, view, ajc$aroundClosure, ClickFilterHook.aspectOf(), ajc$aroundClosure);
        }
    }
}
