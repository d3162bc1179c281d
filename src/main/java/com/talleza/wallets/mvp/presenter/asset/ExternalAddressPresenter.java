/*
 * Loads and deletes the current user's external wallet addresses for a WalletTabView, using the id
 * of the current user from UserInfoHelper. Each request shows a progress indicator and runs
 * through the inherited convert helper. Results go back with code 0 for the address list and code
 * 1 for a removed row. A server message equal to the data_empty string counts as an expected
 * outcome rather than a failure. The callbacks use view directly, so setView must have been called
 * and the view must still be attached when responses arrive.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;
import android.text.TextUtils;

import com.talleza.walletlib.mvp.model.ExternalWalletAddress;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.views.wallet.WalletTabView;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import io.reactivex.Observable;

public class ExternalAddressPresenter extends BaseRequestPresenter implements Presenter {

    private WalletTabView view;
    private final RxAppCompatActivity activity;
    private final SettingStore prefs;

    public ExternalAddressPresenter(Activity activity, SettingStore settings) {
        this.activity = (RxAppCompatActivity) activity;
        this.prefs = settings;
    }

    public void setView(BaseView v) {
        view = (WalletTabView) v;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * kwd is passed to getUserWallets as given. A non-empty list goes to loadData(0, ...), and an
     * empty or null one goes to loadNoData(0).
     */
    public void loadAddresses(String kwd) {
        String uid = UserInfoHelper.getCurrentUser().getId();
        Observable<ResponseBean<List<ExternalWalletAddress>>> flow = getWalletApi(activity).getUserWallets(uid, kwd);
        view.showProgress("");
        convert(flow, new SimpleObserver() {
            public void handleAddresses(List<ExternalWalletAddress> addresses) {
                super.onNext(addresses);
                view.hideProgress();
                if (null != addresses && addresses.size() > 0) {
                    view.loadData(0, addresses);
                } else {
                    view.loadNoData(0);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                t.printStackTrace();
                view.hideProgress();
                view.loadNoData(0);
                // An empty-data message only clears the list, while any other error also shows a
                // toast.
                if (TextUtils.equals(t.getMessage(), activity.getString(R.string.data_empty))) {

                } else {
                    view.showToast("获取地址失败");
                }
            }

            @Override
            public void onNext(Object o) {
                handleAddresses((List) o);
            }
        });
    }

    /**
     * position is the row index handed back to the view, and addressId identifies the address on
     * the server. The user id string is parsed with Integer.valueOf, so a non-numeric id throws
     * NumberFormatException before any request is made.
     */
    public void deleteAddress(final int position, int addressId) {
        String uid = UserInfoHelper.getCurrentUser().getId();
        Observable<ResponseBean<String>> flow = getWalletApi(activity).deleteUserWalletAddress(Integer.valueOf(uid), addressId);
        view.showProgress("");
        convert(flow, new SimpleObserver() {
            public void handleDeleted(String s) {
                super.onNext(s);
                view.hideProgress();
                view.loadData(1, position);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                t.printStackTrace();
                view.hideProgress();
                // data_empty counts as a successful delete here, so the row at position is still
                // removed from the view.
                if (TextUtils.equals(t.getMessage(), activity.getString(R.string.data_empty))) {
                    view.loadData(1, position);
                }
                else {
                    view.showToast("删除失败");
                }
            }

            @Override
            public void onNext(Object o) {
                handleDeleted((String) o);
            }
        });
    }
}
