/*
 * Lists incoming friend applications in two phases that share one list. First come pending
 * applications (status 0) page by page, then processed ones (statuses 1 and 2) from page 1, 20 per
 * page. refresh restarts the pending phase and loadMore asks for the next page in the current
 * phase. loadApplyList switches phase on its own when a pending page runs short, comes back empty
 * or reports the base_text_data1 error. Agree and refuse clicks post status 1 or 2 for one row and
 * update that row in place. setupList and attachView must run before loading, because the handlers
 * use the adapter and view.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FriendApplyAdapter;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.friend.ApplyInvateBean;
import com.talleza.wallets.mvp.presenter.c.TransferPresenter;
import com.talleza.wallets.mvp.views.friend.FriendRefreshListView;
import com.talleza.wallets.mvp.views.friend.activity.NewFriendsMsgActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFriendsMsgPresenter extends BaseRequestPresenter implements TransferPresenter {

    private final SettingStore business;
    private final RxAppCompatActivity activity;
    private FriendRefreshListView view;
    private FriendApplyAdapter adapter;

    /**
     * Posts the chosen status for the application at position, with an empty comment. Position -1
     * is ignored. Success or the base_text_data1 error both mark the row as dealt with locally.
     */
    private void updateApplyStatus(final int status, final int position) {
        if (position == -1) {
            return;
        }
        final ApplyInvateBean bean = applyList.get(position);
        Map<String, String> args = new HashMap<>();
        args.put("id", bean.getId());
        args.put("status", String.valueOf(status));
        args.put("comment", "");
        convert(getServerApi(activity).checkFriend(args), new SimpleObserver<String>() {
            public void handleSuccess(String s) {
                // If the view is gone when the reply arrives, the reply is dropped, including the
                // base onNext call placed after this check.
                if (view == null)
                    return;
                view.hideProgress();
                super.onNext(s);
                view.showToast(activity.getString(R.string.dealed));
                updateItemStatus(status, position);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null)
                    return;
                view.hideProgress();
                if (activity.getString(R.string.base_text_data1).equals(e.getMessage())) {
                    view.showToast(activity.getString(R.string.dealed));
                    updateItemStatus(status, position);
                } else {
                    view.showToast(activity.getString(R.string.deal_failed) + "：" + e.getMessage());
                }
            }

            @Override
            public void onNext(String s) {
                handleSuccess(s);
            }
        });
    }

    /**
     * Only the status text of the cached bean changes, and the adapter redraws that single row.
     */
    private void updateItemStatus(int status, int position) {
        if (applyList != null && applyList.size() > 0) {
            applyList.get(position).setStatus(String.valueOf(status));
            adapter.notifyItemChanged(position);
        }
    }

    // Pending applications are loaded first, then the already processed ones
    private void loadApplyList() {
        final Map<String, String> args = new HashMap<>();
        args.put("user_id", business.getString("id", "-1"));
        args.put("status", pendingOnly ? "0" : "1,2");
        args.put("page", String.valueOf(page));
        args.put("limit", String.valueOf(20));
        convert(getServerApi(activity).getFriendApplys(args), new SimpleObserver<List<ApplyInvateBean>>() {
            public void handleApplyList(List<ApplyInvateBean> list) {
                super.onNext(list);
                if (view == null) return;
                if (list != null && list.size() > 0) {
                    view.onRefreshLoading(false);
                    // Only the first pending page replaces the list; later pending pages and all
                    // processed pages append. Example: refresh, then pending page 1 returns 7
                    // items. The list is cleared and 7 are added, and since 7 is under 20,
                    // processed page 1 is requested and its rows go below them.
                    if (pendingOnly && page == 1) {
                        applyList.clear();
                    }
                    applyList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // A short pending page means the pending items are done, so statuses 1 and 2
                    // are requested next, starting from page 1.
                    if (pendingOnly && list.size() < 20) {
                        pendingOnly = false;
                        page = 1;
                        loadApplyList();
                    }
                } else {
                    // An empty pending page switches to processed items from page 1. An empty
                    // first pending page also clears the list first.
                    if (pendingOnly) {
                        if (page > 1) {
                            pendingOnly = false;
                            page = 1;
                            loadApplyList();
                        }else {
                            pendingOnly = false;
                            applyList.clear();
                            loadApplyList();
                        }
                    }else {
                        // An empty processed page with nothing shown puts the view in its empty
                        // state; with rows already shown it changes nothing.
                        if (applyList.size() <= 0){
                            view.onRefreshLoading(true);
                        }
                    }
                }
                // This runs even after a phase switch above has already started the next request.
                view.onRefreshFinished();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null)
                    return;
                view.onRefreshFinished();
                // The base_text_data1 error during the pending phase is handled like an empty
                // pending page: the processed list follows from page 1.
                if (activity.getString(R.string.base_text_data1).equals(e.getMessage())) {
                    // A later pending page keeps the rows already shown. In the processed phase
                    // this error does nothing beyond ending the refresh.
                    if (pendingOnly) {
                        pendingOnly = false;
                        if (page == 1) {
                            applyList.clear();
                        }
                        page = 1;
                        loadApplyList();
                    }
                } else {
                    view.showToast(e.getMessage());
                }
            }

            @Override
            public void onNext(List<ApplyInvateBean> list) {
                handleApplyList(list);
            }
        });
    }

    /**
     * The same list object is handed to FriendApplyAdapter in setupList, so it is only mutated in
     * place and never replaced.
     */
    private List<ApplyInvateBean> applyList = new ArrayList<>();

    /**
     * True while pending applications are being requested.
     */
    private boolean pendingOnly = true;

    /**
     * 1-based page within the current phase.
     */
    private int page = 1;

    /**
     * Restarts from page 1 in the pending phase. The list is cleared when the first pending page
     * returns.
     */
    public void refresh() {
        page = 1;
        pendingOnly = true;
        loadApplyList();
    }

    /**
     * Tapping an item does nothing. Agree sends status 1 and refuse sends status 2, each after
     * showing progress.
     */
    public void setupList(RecyclerView recyclerView){
        adapter = new FriendApplyAdapter(activity, applyList, new FriendApplyAdapter.OnApplyActionListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onAgreeClick(int position) {
                view.showProgress("");
                updateApplyStatus(1,position);
            }

            @Override
            public void onRefuseClick(int position) {
                view.showProgress("");
                updateApplyStatus(2,position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds its own SettingStore from the activity; the activity must be an RxAppCompatActivity
     * or the cast throws.
     */
    public NewFriendsMsgPresenter(Activity activity) {
        business = new SettingStore(activity);
        this.activity = (RxAppCompatActivity) activity;
    }

    public void attachView(BaseView baseView) {
        // The view must be a NewFriendsMsgActivity or the cast throws.
        view = (NewFriendsMsgActivity) baseView;
    }

    @Override
    public void detachView() {

    }

    /**
     * Example: after a full pending page 1, loadMore requests pending page 2. Once the processed
     * phase has started, it steps through processed pages instead.
     */
    public void loadMore() {
        page++;
        loadApplyList();
    }

}
