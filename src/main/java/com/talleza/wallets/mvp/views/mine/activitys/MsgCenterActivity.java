/*
 * Shows paged server content in one of two modes, chosen by the "goMsgCenterActivity" intent
 * extra: 1 loads notices and 2 loads android version entries. Each request appends its page to
 * dataList, which the single adapter shares, so later pages extend the list. Load-more increments
 * page and repeats the current mode's request. Pull-to-refresh, enabled only in mode 1, clears the
 * list and reloads from page 1. Tapping a notice opens MsgCenterDetailActivity with its content.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MsgCenterAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.home.MessageListBean;
import com.talleza.wallets.mvp.model.home.NoticeBean;
import com.talleza.wallets.mvp.model.logins.UpDataBean;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxNotifyMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgCenterActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    private int pageSize = 20;
    /**
     * A 1-based page index. It is bumped before each load-more and reset to 1 by refresh.
     */
    private int page = 1;
    /**
     * Backs the adapter directly, so clearing or appending here changes what the list shows once
     * the adapter is notified.
     */
    private List<Object> dataList = new ArrayList();
    private MsgCenterAdapter adapter;
    /**
     * 1 for notices, 2 for the version log, and -1 if the extra is missing, in which case nothing
     * is loaded.
     */
    private int msgType;

    @OnClick({R.id.iv_top_back})
    public void onViewClicked() {
        ActivityStack.getInstance().finishCurrentActivity();
    }


    private void loadMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(pageSize));
        params.put("page", String.valueOf(page));
        // Key for the saved latest-notice timestamp, which is stored with the current user's id as
        // prefix.
        final String NOTIFY_LATEST = "NOTIFY_LATEST";
        BaseRequestPresenter.convertWithResponse(new BaseRequestPresenter().getServerApi(this).getMessageList(params), new SimpleObserver() {
            @Override
            public void onNext(Object o) {
                ResponseBean<MessageListBean> responseBean = (ResponseBean<MessageListBean>) o;
                MessageListBean data = responseBean != null ? responseBean.data : null;
                // Any non-empty timestamp is saved under the user id read from SettingStore's "id"
                // entry, even when the page has no notices. Then RxNotifyMessage(1) is posted on
                // the RxBus.
                if (responseBean != null && !TextUtils.isEmpty(responseBean.timestamp)) {
                    SettingStore store = new SettingStore(MsgCenterActivity.this);
                    String uuid = store.getString("id", "");
                    store.putWithPrefix(uuid, NOTIFY_LATEST, (Object) responseBean.timestamp);
                    RxBusHelper.getInstance().send(new RxNotifyMessage(1));
                }
                final List<NoticeBean> list = data != null ? data.getList() : null;
                // Both indicators are stopped because this response may answer either a refresh or
                // a load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A null list leaves the empty-data text as it was, while an empty list still
                // hides it.
                if (list != null) {
                    tvEmptyData.setVisibility(View.GONE);
                    dataList.addAll(list);
                    // The first successful page creates the adapter on dataList with argument 0.
                    // Later pages pass the same list to setNewData.
                    if (adapter == null) {
                        adapter = new MsgCenterAdapter(R.layout.item_msg_info_new, dataList, 0);
                        rv.setAdapter(adapter);
                    } else {
                        adapter.setNewData(dataList);
                    }
                    // Reattached on every page. Positions index dataList, so with a page size of
                    // 20, position 25 is the sixth notice of page 2.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // the adapter shows all loaded pages, so look the item up there
                            NoticeBean noticeBean = (NoticeBean) dataList.get(position);
                            String realContent = noticeBean.getContent();
                            Intent intent = new Intent(MsgCenterActivity.this, MsgCenterDetailActivity.class);
                            intent.putExtra("msg_content", realContent);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String msg = t.getMessage();
                // Shows the throwable's message. When it equals the base_text_data1 string, that
                // resource is shown directly.
                if (!getString(R.string.base_text_data1).equals(msg)) {
                    showToast(msg);
                } else {
                    showToast(getString(R.string.base_text_data1));
                }
            }
        }, true);
    }

    /**
     * The list is emptied and the adapter notified before the request, so stale rows disappear
     * even if the reload fails.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        dataList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        loadMessages();
    }

    /**
     * Uses convert rather than convertWithResponse, so onNext receives the list itself, and no
     * timestamp is saved.
     */
    private void loadVersionLog() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(pageSize));
        params.put("type", "android");
        params.put("page", String.valueOf(page));
        BaseRequestPresenter.convert(new BaseRequestPresenter().getServerApi(this).getVersionList(params), new SimpleObserver() {
            @Override
            public void onNext(Object o) {
                List<UpDataBean> data = (List<UpDataBean>) o;
                refreshLayout.finishLoadMore();
                if (data != null) {
                    tvEmptyData.setVisibility(View.GONE);
                    dataList.addAll(data);
                    if (adapter == null) {
                        // Version entries use their own item layout, adapter argument 2, and no
                        // item click handler.
                        adapter = new MsgCenterAdapter(R.layout.item_version_info, dataList, 2);
                        rv.setAdapter(adapter);
                    } else {
                        adapter.setNewData(dataList);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                refreshLayout.finishLoadMore();
                String msg = t.getMessage();
                if (!getString(R.string.base_text_data1).equals(msg)) {
                    showToast(msg);
                } else {
                    showToast(getString(R.string.base_text_data1));
                }
            }
        });
    }

    /**
     * Example: after the first page, page goes from 1 to 2 and the next 20 items are requested for
     * the current mode.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        // Modes other than 1 and 2 still increment page but request nothing.
        switch (msgType) {
            case 1: {
                loadMessages();
                break;
            }
            case 2: {
                loadVersionLog();
                break;
            }
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_msg_center);
    }

    @Override
    public void initViewsAndListener() {
        msgType = getIntent().getIntExtra("goMsgCenterActivity", -1);
        switch (msgType) {
            case 1: {
                topNormalCenterName.setText(getString(R.string.mine_bnt_msg_center));
                break;
            }
            case 2: {
                topNormalCenterName.setText(getString(R.string.about_us_bnt_version_log));
                // Refresh is off for the version log, so onRefresh only ever runs in mode 1.
                refreshLayout.setEnableRefresh(false);
                tvEmptyData.setText(R.string.data_empty);
                break;
            }
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnLoadMoreListener(r -> MsgCenterActivity.this.onLoadMore(r));
        refreshLayout.setOnRefreshListener(r -> MsgCenterActivity.this.onRefresh(r));
    }

    /**
     * No injection or presenter is set up. Each request builds its own BaseRequestPresenter.
     */
    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // Loads page 1 for the mode stored in msgType, so it relies on initViewsAndListener having
        // set msgType first.
        switch (msgType) {
            case 1: {
                loadMessages();
                break;
            }
            case 2: {
                loadVersionLog();
                break;
            }
        }
    }

    /**
     * Results arrive through the observers above, so these callbacks stay empty.
     */
    @Override
    public void loadData(int i, Object o) {

    }

    @Override
    public void loadMoreData(int i, Object o) {

    }

    @Override
    public void loadNoData(int i) {

    }


}
