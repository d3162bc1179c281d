/*
 * Loads paged wallet records from the server and shows them in a RecyclerView through one
 * WalletItemAdapter. loadLogs and loadBills each build a string map from the stored user id and
 * paging values, and send it through the server API with convert. Their callbacks fill the shared
 * logs list, clearing it first for page 1, and either create the adapter on the first response or
 * hand it the list again. attachView must be called before any load, because every callback uses
 * walletView without a null check. Both methods write to the same list and adapter.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.talleza.walletlib.mvp.model.WalletBillLogsBean;
import com.talleza.walletlib.mvp.model.WalletLogsItemBean;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WalletItemAdapter;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.presenter.wallet.HistoryContract;
import com.talleza.wallets.mvp.views.wallet.WalletBillView;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载钱包记录
 */
public class WalletLogsPresenter extends BaseOperationPresenter implements HistoryContract{

    /**
     * The constructor casts the given Activity, so any activity that is not an RxAppCompatActivity
     * throws ClassCastException here.
     */
    private final RxAppCompatActivity activity;
    private final SettingStore prefs;
    private WalletBillView walletView;
    /**
     * Backing list shared by both loaders; the adapter is built on this same list object.
     */
    private List<Object> logs;
    /**
     * Created lazily on the first successful response and bound to that call's RecyclerView; later
     * calls reuse it and ignore the RecyclerView they pass.
     */
    private WalletItemAdapter adapter;

    public WalletLogsPresenter(Activity activity, SettingStore prefs) {
        logs = new ArrayList<>();
        this.activity = (RxAppCompatActivity) activity;
        this.prefs = prefs;
    }

    public void loadLogs(RecyclerView rcTrades, int page, int limit, String assetCode) {

        String listCount = String.valueOf(limit);
        String paramPage = String.valueOf(page);
        // Falls back to an empty user id when no "id" is stored.
        String user_id = prefs.getString("id", "");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("page", paramPage);
        params.put("friend_id", assetCode);
        params.put("limit", listCount);
        convert(getServerApi(activity).getFriendRecords(params), new SimpleObserver<List<WalletLogsItemBean>>() {

            @Override
            public void onError(Throwable throwable) {

                String message = throwable.getMessage();
                // An error whose message equals the base_text_data1 string is handled as an empty
                // result; any other error is shown as a toast.
                if (activity.getString(R.string.base_text_data1).equals(message)) {
                    if (page == 1) {
                        logs.clear();
                    }
                    if (adapter != null) {
                        adapter.setNewData(logs);
                    }
                    // Runs on any page, so a later page with this error shows the no-data state
                    // while the earlier rows stay in the list.
                    walletView.loadNoData(0);
                } else {
                    walletView.showToast(throwable.getMessage());
                }
                walletView.showBillStatus(page);
            }

            @Override
            public void onNext(List<WalletLogsItemBean> data) {

                // The status update comes before the null check, so it happens even when data is
                // null.
                walletView.showBillStatus(page);
                if (data == null) {
                    return;
                }
                // Page 1 replaces the list and other pages append to it: page 1 with 10 items and
                // then page 2 with 10 items leaves 20 rows.
                if (1 == page) {
                    logs.clear();
                }
                logs.addAll(data);
                if (adapter == null) {
                    adapter = new WalletItemAdapter(R.layout.item_wallet_logs_info, logs, 2);
                    rcTrades.setAdapter(adapter);
                } else {
                    adapter.setNewData(logs);
                }
            }
        });
    }

    /**
     * Optional filters are left out of the request: trades_type when tradesType is empty or
     * "bill", typ when typ is -1, and asset_code when it is empty; sum_flag is always 1.
     */
    public void loadBills(RecyclerView rvTradeHistory, String date, String prentDate, int page, int limit, boolean isLoadMore,String tradesType,String assetCode,int typ) {

        String user_id = prefs.getString("id", "");
        String listCount = String.valueOf(limit);
        String paramPage = String.valueOf(page);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("year", date);
        params.put("month", prentDate);
        params.put("page", paramPage);
        params.put("limit", listCount);
        if(!TextUtils.isEmpty(tradesType)&&(!"bill".equals(tradesType))) {
            params.put("trades_type", String.valueOf(tradesType));
        }
        params.put("sum_flag", String.valueOf(1));
        if((typ!=-1)) {
            params.put("typ", String.valueOf(typ));
        }
        if(!TextUtils.isEmpty(assetCode))
            params.put("asset_code", assetCode);
        convert(getServerApi(activity).getWalletBillLogs(params), new SimpleObserver<WalletBillLogsBean>() {

            @Override
            public void onNext(WalletBillLogsBean logsBean) {

                // A null bean does nothing at all, not even showBillStatus.
                if (logsBean != null) {
                    List<WalletLogsItemBean> itemBeen = logsBean.getItem();
                    walletView.showBillStatus(page);
                    if(1==page) {
                        logs.clear();
                    }
                   // A null item list still clears page 1, which then leads to the no-data view
                   // below.
                   if(itemBeen != null) {
                        logs.addAll(itemBeen);
                    }
                    if(adapter == null) {
                        adapter = new WalletItemAdapter(R.layout.item_wallet_logs_info, logs, 2);
                        rvTradeHistory.setAdapter(adapter);
                    } else{
                        adapter.setNewData(logs);
                    }
                    // The no-data view appears only for an empty first page; for example, page 2
                    // returning 0 items keeps the existing rows and calls loadData(3, null).
                    if(1 == page && logs.size() == 0){
                        walletView.loadNoData(0);
                    } else {
                        walletView.loadData(3, null);
                        adapter.notifyDataSetChanged();
                    }
                    // The summary from the bean is passed on only for the "bill" type and only on
                    // page 1.
                    if("bill".equals(tradesType) && page == 1){
                        walletView.showBillLogs(logsBean);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

                Log.e("==========","===============error");
                String message = throwable.getMessage();
                if (activity.getString(R.string.base_text_data1).equals(message)) {
                    // Unlike loadLogs, the list is cleared whenever this is not a load-more,
                    // whatever the page number.
                    if(!isLoadMore) {
                        logs.clear();
                        if (adapter != null) {
                            adapter.setNewData(logs);
                        }

                        walletView.loadNoData(0);
                    }
                } else {
                    walletView.showToast(throwable.getMessage());
                }
                walletView.showBillStatus(page);
            }
        });
    }

    /**
     * Casts to WalletBillView, so any other BaseView throws ClassCastException.
     */
    public void attachView(BaseView view) {
        this.walletView = (WalletBillView) view;
    }

    /**
     * Leaves walletView set, so callbacks that arrive later still reach the old view.
     */
    @Override
    public void detachView() {

    }
}
