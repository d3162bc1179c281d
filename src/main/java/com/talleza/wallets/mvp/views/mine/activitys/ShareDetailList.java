/*
 * Shows a paged list of share records for one user, fetched from the server's getChildShares call
 * 20 rows per request. initData reads the user id and an optional nickname from the launching
 * Intent. If no id was passed, it uses the id stored in the walletSetting preferences and marks
 * the list as the viewer's own. It then requests page 1. Each load-more swipe increments pageIndex
 * and requests the next page, and onLoaded appends the results to dataList and hands them to a
 * MsgCenterAdapter. Tapping a row in one's own list starts another instance of this activity for
 * that row's user, passing its id and nickname in the same two extras.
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
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MsgCenterAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.mine.ShareDetailItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDetailList extends BaseAppActivity {


    /**
     * User whose shares are listed. A value of 0 after reading the Intent means none was passed,
     * and initData then replaces it with the stored id.
     */
    private int userId;

    /**
     * True only when no user id came in the Intent. It gates both the per-item showNext flag and
     * the drill-down on item taps.
     */
    private boolean isSelf;
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;

    @BindView(R.id.share_detail_person)
    TextView sharePerson;

    @BindView(R.id.share_detail_empty)
    View emptyData;

    @BindView(R.id.secondTopBarGroup)
    View secondTopBarGroup;

    @BindView(R.id.firstTopBarGroup)
    View firstTopBarGroup;

    @BindView(R.id.share_detail_list)
    RecyclerView shareDetailList;

    @BindView(R.id.shareDetail_refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sent as the request's limit parameter and never changed.
     */
    private int pageSize = 20;

    /**
     * Page number sent as the page parameter, starting at 1. Only the load-more listener
     * increments it, so the first request asks for page 1 and the third swipe asks for page 4.
     */
    private int pageIndex = 1;

    /**
     * Accumulates every item received across pages, so setNewData shows later pages after earlier
     * ones.
     */
    private List<Object> dataList = new ArrayList<>();

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_share_detail_list);
        // Registers this activity in the shared ActivityStack, which the back button's
        // finishCurrentActivity then acts on.
        ActivityStack.getInstance().push(this);
    }

    @Override
    public void initDagger() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra yields 0, which the check below treats as no user passed in.
        userId = intent.getIntExtra("goShareDetailList", 0);

        String person = intent.getStringExtra("goShareDetailList_person");
        // A non-empty nickname hides the first bar group, shows the second and displays the name
        // there. Drill-down launches pass the tapped item's nickname.
        if (!TextUtils.isEmpty(person)) {
            firstTopBarGroup.setVisibility(View.GONE);
            secondTopBarGroup.setVisibility(View.VISIBLE);
            sharePerson.setText(person);
        }
        // no user passed in: show the current user's own list
        if (userId == 0) {
            isSelf = true;
            // The stored id is a string that defaults to "0". Integer.valueOf throws
            // NumberFormatException if it is not numeric.
            userId = Integer.valueOf(getSharedPreferences("walletSetting", 0).getString("id", "0"));
        }
        loadShareDetails(userId);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(getString(R.string.share_text3));
        shareDetailList.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off, so load-more is the only path that sends requests after the
        // first one from initData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is incremented before the request so the call fetches the following
                // page.
                pageIndex++;
                loadShareDetails(userId);
            }
        });

    }

    @Override
    public void loadData(int type, Object data) {

    }

    @Override
    public void loadNoData(int type) {

    }

    @Override
    public void loadMoreData(int type, Object data) {

    }

    /**
     * Created on the first non-null response.
     */
    private MsgCenterAdapter adapter;

    private void loadShareDetails(int userId) {

        // All values are strings: the user id, page size and page index go under the userid, limit
        // and page keys.
        Map map = new HashMap<String, String>();
        map.put("userid", "" + userId);
        map.put("limit", String.valueOf(pageSize));
        map.put("page", String.valueOf(pageIndex));

        // convert runs the getChildShares call and delivers its result to this SimpleObserver.
        // onNext casts the untyped result to a list of ShareDetailItemBean.
        BaseRequestPresenter.convert(new BaseRequestPresenter().getServerApi(this).getChildShares(map), new SimpleObserver() {
            @Override
            public void onNext(Object o) {
                List<ShareDetailItemBean> data = (List<ShareDetailItemBean>) o;
                onLoaded(data);
            }

            public void onLoaded(List<ShareDetailItemBean> data) {
                // Stops the load-more spinner whether or not data arrived.
                refreshLayout.finishLoadMore();
                // A null list leaves the empty view, dataList and the adapter unchanged.
                if (null != data) {
                    emptyData.setVisibility(View.GONE);
                    for (ShareDetailItemBean item : data) {
                        // Only the viewer's own list marks items with showNext.
                        if (isSelf)
                            item.setShowNext(true);
                        dataList.add(item);
                    }
                    // The first response builds the adapter and attaches it to the RecyclerView.
                    // Later responses replace the adapter's data with the accumulated dataList.
                    if (null == adapter) {
                        adapter = new MsgCenterAdapter(R.layout.item_share_detail, data, 1);

                        shareDetailList.setAdapter(adapter);
                    } else {
                        adapter.setNewData(dataList);
                    }

                    // The listener is set again after each response, replacing the previous one.
                    // Taps on another user's list do nothing, and a drilled-down list always has a
                    // non-zero id, so drill-down goes one level deep.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (!isSelf)
                                return;
                            ShareDetailItemBean item = (ShareDetailItemBean) adapter.getItem(position);
                            if (null != item) {
                                Intent intent = new Intent(ShareDetailList.this, ShareDetailList.class);
                                intent.putExtra("goShareDetailList", item.getId());
                                intent.putExtra("goShareDetailList_person", item.getNick());
                                startActivity(intent);
                            }
                        }
                    });
                }


            }

            @Override
            public void onError(Throwable e) {
                // Stops the spinner and shows the exception message as a toast. pageIndex keeps
                // its incremented value.
                refreshLayout.finishLoadMore();
                ShareDetailList.this.showToast(e.getMessage());
            }
        });
    }

    @OnClick({ R.id.iv_top_back})
    public void onViewClicked() {
        // Closes through the shared ActivityStack, where initContentView pushed this activity.
        ActivityStack.getInstance().finishCurrentActivity();
    }
}
