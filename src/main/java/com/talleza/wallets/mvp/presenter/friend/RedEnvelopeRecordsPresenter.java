/*
 * Shows the current user's red envelope records for one year, either received or sent. Each kind
 * has its own list and adapter on one RecyclerView. switchType picks the kind and year, resets to
 * page 1 and loads; loadNextPage appends the following page of 10. Each response handler checks
 * receivedMode and drops replies for the kind no longer shown. Tapping a received record fetches
 * that envelope's details and opens RedEnvelopeInfoActivity with them. setupList and attachView
 * must run before any load, because the handlers use the adapters and view.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.RedEnvelopeLogAdapter;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.friend.ReceivedRedEnvelopeLog;
import com.talleza.wallets.mvp.model.friend.RedEnvelopeInfo;
import com.talleza.wallets.mvp.model.friend.ResRedEnvelopeBody;
import com.talleza.wallets.mvp.model.friend.UserSendRedEnvelopeLog;
import com.talleza.wallets.mvp.presenter.c.WalletPresenter;
import com.talleza.wallets.mvp.views.friend.activity.RedEnveRecordsActivity;
import com.talleza.wallets.mvp.views.friend.activity.RedEnvelopeInfoActivity;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedEnvelopeRecordsPresenter extends BaseRequestPresenter implements WalletPresenter {
    private RedEnveRecordsActivity view;
    private final SettingStore business;
    private final RxAppCompatActivity activity;

    /**
     * 1-based page of the current kind. A reply for page 1 replaces the list, and later pages
     * append.
     */
    private int page = 1;
    /**
     * Page size, sent as the limit parameter.
     */
    private int limit = 10;

    /**
     * Requests details for one envelope id, sent as a string, and opens RedEnvelopeInfoActivity
     * with the result as an extra. A null result shows an error toast instead. Exceptions while
     * starting the screen are logged, not rethrown.
     */
    private void loadRedEnvelopeInfo(int i) {
        view.showProgress("");
        io.reactivex.Observable envelopeInfo = getServerApi(activity).getRedEnvelopeInfo(String.valueOf(i));
        try {
            convert(envelopeInfo, new SimpleObserver<RedEnvelopeInfo>() {
                public void handleSuccess(RedEnvelopeInfo redEnvelopeInfo) {
                    super.onNext(redEnvelopeInfo);
                    if (view == null)
                        return;
                    try {
                        view.hideProgress();
                        if (redEnvelopeInfo != null) {
                            Intent intent = new Intent(activity, RedEnvelopeInfoActivity.class);
                            intent.putExtra("extra_red_envelope_message", redEnvelopeInfo);
                            activity.startActivity(intent);
                        } else {
                            view.showToast("error: can`t get Red Envelope Info");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.error("wallet-error", "e:" + e.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (view == null)
                        return;
                    view.hideProgress();
                    e.printStackTrace();
                    view.showToast(activity.getString(R.string.get_data_failed));
                }

                @Override
                public void onNext(RedEnvelopeInfo redEnvelopeInfo) {
                    handleSuccess(redEnvelopeInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one page of received records into receivedLogs. A null items list keeps the existing
     * rows and shows the no-more toast. The total from the body is shown in either case.
     */
    private void loadReceivedLogs(Map<String, String> args) {
        io.reactivex.Observable observable = getServerApi(activity).getReceivedRedEnvelopes(args);
        view.showProgress(activity.getString(R.string.loading));
        BaseRequestPresenter.convert(observable, new SimpleObserver<ResRedEnvelopeBody<ReceivedRedEnvelopeLog>>() {
            public void handleSuccess(ResRedEnvelopeBody<ReceivedRedEnvelopeLog> resRedEnvelopeBody) {
                super.onNext(resRedEnvelopeBody);
                // A received reply that arrives after a switch to sent is ignored, so it cannot
                // fill the wrong list.
                if (!receivedMode)
                    return;
                if (view == null)
                    return;
                view.hideProgress();
                if (page == 1) {
                    receivedLogs.clear();
                }
                ArrayList<ReceivedRedEnvelopeLog> items = resRedEnvelopeBody.getItems();
                if (items != null) {
                    receivedLogs.addAll(items);
                } else {
                    view.showToast(activity.getString(R.string.no_more));
                }
                receivedAdapter.notifyDataSetChanged();
                view.stopRefreshing();
                view.showAmount(resRedEnvelopeBody.getTotal());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!receivedMode)
                    return;
                if (view == null)
                    return;
                view.hideProgress();
                // Rollback example: page 3 failing sets page back to 2, so the next loadNextPage
                // requests page 3 again. The base_text_data1 error shows the no-more toast
                // instead.
                if (activity.getString(R.string.base_text_data1).equals(e.getMessage())) {
                    view.showToast(activity.getString(R.string.no_more));
                } else {
                    if (page > 1)
                        page--;
                    view.showToast(activity.getString(R.string.get_data_failed));
                }
                view.stopRefreshing();
            }

            @Override
            public void onNext(ResRedEnvelopeBody<ReceivedRedEnvelopeLog> resRedEnvelopeBody) {
                handleSuccess(resRedEnvelopeBody);
            }
        });
    }

    /**
     * Builds the request arguments from the current user id, year, limit and page, then routes
     * them to the received or sent loader by receivedMode.
     */
    private void loadLogs() {
        Map<String, String> args = new HashMap<>();
        args.put("user_id", UserInfoHelper.getCurrentUser().getId());
        args.put("year", String.valueOf(year));
        args.put("limit", String.valueOf(limit));
        args.put("page", String.valueOf(page));
        if (receivedMode) {
            loadReceivedLogs(args);
        } else {
            loadSentLogs(args);
        }
    }

    /**
     * Mirrors loadReceivedLogs for sent records, filling sentLogs through sentAdapter and ignoring
     * replies that arrive while received mode is active.
     */
    private void loadSentLogs(Map<String, String> args) {
        io.reactivex.Observable observable = getServerApi(activity).getSentRedEnvelopes(args);
        view.showProgress(activity.getString(R.string.loading));
        convert(observable, new SimpleObserver<ResRedEnvelopeBody<UserSendRedEnvelopeLog>>() {
            public void handleSuccess(ResRedEnvelopeBody<UserSendRedEnvelopeLog> resRedEnvelopeBody) {
                super.onNext(resRedEnvelopeBody);
                if (receivedMode)
                    return;
                if (view == null)
                    return;
                view.hideProgress();
                view.stopRefreshing();
                if (page == 1) {
                    sentLogs.clear();
                }
                ArrayList<UserSendRedEnvelopeLog> items = resRedEnvelopeBody.getItems();
                if (items != null) {
                    sentLogs.addAll(items);
                } else {
                    view.showToast(activity.getString(R.string.no_more));
                }
                sentAdapter.notifyDataSetChanged();
                view.showAmount(resRedEnvelopeBody.getTotal());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (receivedMode)
                    return;
                if (view == null)
                    return;
                view.hideProgress();
                if (activity.getString(R.string.base_text_data1).equals(e.getMessage())) {
                    view.showToast(activity.getString(R.string.no_more));
                } else {
                    if (page > 1)
                        page--;
                    view.showToast(activity.getString(R.string.get_data_failed));
                }
                view.stopRefreshing();
            }

            @Override
            public void onNext(ResRedEnvelopeBody<UserSendRedEnvelopeLog> resRedEnvelopeBody) {
                handleSuccess(resRedEnvelopeBody);
            }
        });
    }

    /**
     * page is incremented before the request and is rolled back when the request fails, but not
     * when it reports or returns no items.
     */
    public void loadNextPage() {
        page++;
        loadLogs();
    }

    public RedEnvelopeRecordsPresenter(SettingStore business, Activity activity) {
        this.business = business;
        this.activity = (RxAppCompatActivity) activity;
    }

    private RecyclerView recyclerView;
    private List<ReceivedRedEnvelopeLog> receivedLogs = new ArrayList<>();
    private List<UserSendRedEnvelopeLog> sentLogs = new ArrayList<>();
    private RedEnvelopeLogAdapter receivedAdapter;
    private RedEnvelopeLogAdapter sentAdapter;

    public void setupList(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Each adapter wraps the presenter's own list directly, which is why the loaders clear and
        // fill those lists in place and then notify.
        receivedAdapter = new RedEnvelopeLogAdapter(R.layout.row_receive_red_envelope_order, receivedLogs, 5);
        sentAdapter = new RedEnvelopeLogAdapter(R.layout.row_send_red_envelope_order, sentLogs, 6);
        // A tapped received row passes its red packet id to loadRedEnvelopeInfo.
        receivedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ReceivedRedEnvelopeLog log = receivedLogs.get(i);
                loadRedEnvelopeInfo(log.getRed_packet_id());
            }
        });
        sentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                UserSendRedEnvelopeLog log = sentLogs.get(i);
            }
        });
        // The received adapter is attached first.
        recyclerView.setAdapter(receivedAdapter);
    }

    public void attachView(BaseView baseView) {
        // The view must be a RedEnveRecordsActivity or the cast throws.
        this.view = (RedEnveRecordsActivity) baseView;
    }

    @Override
    public void detachView() {

    }

    /**
     * False until switchType sets it.
     */
    private boolean receivedMode;
    /**
     * Sent with every log request and set only by switchType.
     */
    private int year;

    /**
     * Example: while sent records are shown, switchType(true, y) clears receivedLogs, attaches
     * receivedAdapter and redraws it, then sets page 1 and loads received records for y. Calling
     * it with the kind already set only changes the year and reloads page 1, whose reply then
     * replaces the list.
     */
    public void switchType(boolean receivedMode, int year) {
        this.year = year;
        // The adapter swap is skipped when setupList has not run, but mode, year and page still
        // update and a load still starts.
        if (receivedMode != this.receivedMode && recyclerView != null) {
            RedEnvelopeLogAdapter adapter = null;
            if (receivedMode) {
                receivedLogs.clear();
                recyclerView.setAdapter(receivedAdapter);
                adapter = receivedAdapter;
            } else {
                sentLogs.clear();
                recyclerView.setAdapter(sentAdapter);
                adapter = sentAdapter;
            }
            adapter.notifyDataSetChanged();
        }
        this.receivedMode = receivedMode;
        page = 1;
        loadLogs();
    }
}
