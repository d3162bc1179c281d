/*
 * Pages through the current user's external recharge or withdrawal records for a WalletAssetView.
 * The state shared across calls is the current page, a fixed page size of 20 and the record type,
 * where 0 selects recharges and any other value selects withdrawals. switchType resets to page 1
 * and loadNextPage advances one page, and both then call loadRecords. Its callback sends page 1
 * results to loadData or loadNoData, and later pages to loadMoreData, where null means there are
 * no more items.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;
import android.text.TextUtils;

import com.talleza.walletlib.mvp.model.ExternalRecordsResponse;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.views.wallet.WalletAssetView;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

public class ExternalRecordsPresenter extends BaseRequestPresenter implements Presenter {

    private WalletAssetView walletView;
    private final RxAppCompatActivity activity;
    private final SettingStore prefs;
    /**
     * page starts at 1, so calling loadNextPage first would request page 2; the first load is
     * expected to come from switchType.
     */
    private int page = 1, pageSize = 20, type = 0;

    public ExternalRecordsPresenter(Activity activity, SettingStore settings) {
        this.activity = (RxAppCompatActivity) activity;
        this.prefs = settings;
    }

    public void setView(BaseView v) {
        walletView = (WalletAssetView) v;
    }

    @Override
    public void detachView() {
        walletView = null;
    }

    private void loadRecords() {
        String uid = UserInfoHelper.getCurrentUser().getId();
        Observable<ResponseBean<ExternalRecordsResponse>> flow = type == 0 ?
                getWalletApi(activity).getExternalRecharges(uid, pageSize, page)
                : getWalletApi(activity).getExternalWithdrawals(uid, pageSize, page);
        // walletView must be set before loading, since only the callbacks check for a detached
        // view.
        walletView.showProgress("");
        convert(flow, new SimpleObserver() {
            public void handleResponse(ExternalRecordsResponse response) {
                super.onNext(response);
                if (walletView == null) return;
                walletView.hideProgress();
                // Example: page 1 with 20 items replaces the list through loadData, while page 2
                // with no items calls loadMoreData(type, null) to mark the end.
                if (null != response.getItems() && response.getItems().size() > 0) {
                    if (page == 1) {
                        walletView.loadData(type, response.getItems());
                    } else {
                        walletView.loadMoreData(type, response.getItems());
                    }
                } else {
                    if (page == 1) {
                        walletView.loadNoData(type);
                    } else {
                        walletView.loadMoreData(type, null);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (walletView == null) return;
                walletView.hideProgress();
                // The data_empty message is handled exactly like an empty item list.
                if (TextUtils.equals(t.getMessage(), activity.getString(R.string.data_empty))) {
                    if (page == 1) {
                        walletView.loadNoData(type);
                    } else {
                        walletView.loadMoreData(type, null);
                    }
                } else {
                    t.printStackTrace();
                    // A failed page 3 leaves page at 2, and page 1 stays at 1. The view is then
                    // told there is no data for the type and a toast is shown, even if earlier
                    // pages were loaded.
                    if (page > 1) {
                        page--;
                    }
                    walletView.loadNoData(type);
                    walletView.showToast(activity.getString(R.string.failed_to_load_data));
                }
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ExternalRecordsResponse) o);
            }
        });
    }

    /**
     * page is bumped before the request and is rolled back if a later page fails to load, so the
     * same page is requested again next time.
     */
    public void loadNextPage() {
        page++;
        loadRecords();
    }

    /**
     * Any int is accepted, and only 0 selects recharges. Example: switchType(1) followed by
     * loadNextPage requests page 2 of withdrawals.
     */
    public void switchType(int t) {
        type = t;
        page = 1;
        loadRecords();
    }
}
