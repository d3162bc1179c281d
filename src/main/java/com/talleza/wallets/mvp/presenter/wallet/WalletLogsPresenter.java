/*
 * Loads one page of wallet log entries for the stored user and hands the list to WalletLogsView.
 * Results can be filtered by year and month, and optionally by asset code and trade type.
 * setWalletView must be called first. Both callbacks use the view without a null check, and
 * detachView never clears it.
 */
package com.talleza.wallets.mvp.presenter.wallet;

import android.app.Activity;
import android.text.TextUtils;

import com.talleza.walletlib.mvp.model.WalletLogsItemBean;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.views.wallet.WalletLogsView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletLogsPresenter extends BaseOperationPresenter implements WalletLogsContract {

    private final RxAppCompatActivity activity;
    private final SettingStore preferences;
    private WalletLogsView walletView;

    public WalletLogsPresenter(Activity activity, SettingStore preferences) {
        this.activity = (RxAppCompatActivity) activity;
        this.preferences = preferences;
    }

    public void setWalletView(BaseView baseView) {
        walletView = (WalletLogsView) baseView;
    }

    /**
     * For example, page 2, limit 20, an empty assetCode and a null type send only user_id, year,
     * month, page "2" and limit "20". showError is passed to the view unchanged on error.
     */
    public void loadWalletLogs(String year, String month, int page, int limit, final boolean showError, String type, String assetCode) {
        // Defaults to an empty user_id when no id is stored.
        String id = preferences.getString("id", "");
        String page1 = String.valueOf(page);
        String limit1 = String.valueOf(limit);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", id);
        params.put("year", year);
        params.put("month", month);
        // Optional filters are left out of the map entirely when null or empty, not sent as blank
        // values.
        if(!TextUtils.isEmpty(assetCode)){
            params.put("asset_code", assetCode);
        }
        params.put("page", page1);
        params.put("limit", limit1);
        if(!TextUtils.isEmpty(type)){
            // type is already a String, so String.valueOf returns the same text.
            params.put("trades_type", String.valueOf(type));
        }
        convert(getServerApi(activity).getWalletLogs(params), new SimpleObserver<List<WalletLogsItemBean>>() {
            @Override
            public void onNext(List<WalletLogsItemBean> list) {
                // The list is handed over as received; this presenter does no paging or merging.
                walletView.showLogs(list);
            }

            @Override
            public void onError(Throwable throwable) {
                walletView.showLogsError(throwable, showError);
            }
        });
    }

    /**
     * Leaves walletView set, so a response after detach still reaches the old view.
     */
    @Override
    public void detachView() {

    }
}
