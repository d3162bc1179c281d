/*
 * Keeps one cache per process of the user's wallet and market accounts, the platform asset list
 * and wallet settings loaded from the server, and fans the results out to registered
 * WalletListener objects. queryAllUserAssets reads the stored user id and requests all of that
 * user's assets. It then sets the wallet status through AccountUtils, saves the account addresses
 * under the user id prefix, calls the listeners and posts an RxAssetQueryMessage. queryAssets
 * loads the top-asset list and then calls queryCharge after either outcome; queryCharge replaces
 * the cached ChargeBean. Listeners stay registered until removeListener or destoryHelper.
 */
package com.talleza.wallets.util.assest;

import android.content.Context;
import android.text.TextUtils;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.retrofit.RequestHelper;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.AllUserAssetsBean;
import com.talleza.wallets.mvp.model.ChargeBean;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetTrustBean;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.helpers.rxbus.RxAssetQueryMessage;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class WalletHelper {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile WalletHelper instance;

    private Context mContext;
    private AccountAssetBean mWalletAssetBean;
    private AccountAssetBean mMarketAssetBean;
    private AllUserAssetsBean mAllUserAssetsBean;
    private List<AssetTrustBean> mAssetTrustBeans;
    /**
     * Starts as an empty ChargeBean, so getmChargeData returns non-null before any response
     * arrives, although setmChargeData can still store null.
     */
    private ChargeBean mChargeData = new ChargeBean();
    private List<WalletListener> walletListenerList = new ArrayList<>();
    /**
     * Set while a request is in flight. Only queryAssets uses its flag to skip repeat calls;
     * queryAllUserAssets only reports its flag through isQueryingUserAssets.
     */
    private boolean queryingAllUserAssets = false;
    private boolean queryingAsset = false;
    private String payPwd = "";

    private WalletHelper(Context mContext) {
        this.mContext = mContext;
    }

    public static WalletHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (WalletHelper.class) {
                if (instance == null)
                    instance = new WalletHelper(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Null entries in the list are skipped.
     */
    private void notifyError(Throwable throwable) {
        if (walletListenerList != null) {
            for (WalletListener listener : walletListenerList) {
                if (listener != null)
                    listener.onError(throwable);
            }
        }
    }

    public void addListener(WalletListener listener) {
        if (walletListenerList == null) {
            walletListenerList = new ArrayList<>();
        }
        // Duplicates are not checked: a listener added twice is called twice, and each
        // removeListener call removes only one occurrence.
        walletListenerList.add(listener);
    }

    /**
     * Cached asset lists, charge data and listeners are left as they are.
     */
    public void clearData() {
        mWalletAssetBean = null;
        mMarketAssetBean = null;
        setPayPwd("");
    }

    public void destoryHelper() {
        if (walletListenerList != null) {
            walletListenerList.clear();
        }
        // Drops the RxBus subscriptions as well as the listeners.
        RxBusHelper.getInstance().unSubcribe();
        System.gc();
    }

    public AllUserAssetsBean getAllUserAssetsBean() {
        return mAllUserAssetsBean;
    }

    public List<AssetTrustBean> getAssetTrustBeans() {
        return mAssetTrustBeans;
    }

    public AccountAssetBean getMarketAssetBean() {
        return mMarketAssetBean;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public AccountAssetBean getWalletAssetBean() {
        return mWalletAssetBean;
    }

    public ChargeBean getmChargeData() {
        return mChargeData;
    }

    public boolean isQueryingUserAssets() {
        return queryingAllUserAssets;
    }

    /**
     * 查询用户资产
     */
    public void queryAllUserAssets() {
        // Set before the user id check; each exit path below resets it.
        queryingAllUserAssets = true;

        SettingStore mPreferenceManager = new SettingStore(mContext);
        final String userId = mPreferenceManager.getString("id", "");

        // A missing or empty id sends an error to the listeners without making a request, and no
        // RxAssetQueryMessage is posted on this path.
        if (TextUtils.isEmpty(userId)) {
            notifyError(new Exception("获取用户id为-1"));
            queryingAllUserAssets = false;
            return;
        }
        Observable request = new BaseRequestPresenter().getServerApi(mContext).getAllUserAssets(userId);
        RequestHelper.subscribeWithDefaults(mContext, request, new SimpleObserver<AllUserAssetsBean>() {

            @Override
            public void onError(Throwable throwable) {
                // Failures reach RxBus subscribers as well as the listeners.
                RxBusHelper.getInstance().send(new RxAssetQueryMessage(throwable));
                notifyError(throwable);
                queryingAllUserAssets = false;
            }

            @Override
            public void onNext(AllUserAssetsBean allUserAssetsBean) {
                queryingAllUserAssets = false;
                mAllUserAssetsBean = allUserAssetsBean;
                // A null response clears both cached accounts and reports the wallet as empty.
                if (allUserAssetsBean == null) {
                    mWalletAssetBean = null;
                    mMarketAssetBean = null;
                    if (walletListenerList != null) {
                        for (WalletListener listener : walletListenerList) {
                            if (listener != null) {
                                listener.onWalletEmpty();
                            }
                        }
                    }
                } else {
                    if (allUserAssetsBean.getMarket_account() != null) {
                        mMarketAssetBean = allUserAssetsBean.getMarket_account();
                        // Stored under a key prefixed with the user id, so each user has a
                        // separate saved address.
                        mPreferenceManager.putWithPrefix(userId, "market_address", (Object) mMarketAssetBean.getAddress());
                    }

                    if (allUserAssetsBean.getWallet_account() != null) {
                        mWalletAssetBean = allUserAssetsBean.getWallet_account();
                        // Status mapping: an empty address gives -1, status 1 gives 1, and any
                        // other status gives 0. For example, an address with status 2 gives 0.
                        if (TextUtils.isEmpty(mWalletAssetBean.getAddress())) {
                            AccountUtils.updateWalletStatus(mContext, -1);
                        } else if (mWalletAssetBean.getStatus() == 1) {
                            AccountUtils.updateWalletStatus(mContext, 1);
                        } else {
                            AccountUtils.updateWalletStatus(mContext, 0);
                        }
                        // The address is written even when it is empty.
                        mPreferenceManager.putWithPrefix(userId, "wallet_address", (Object) mWalletAssetBean.getAddress());
                        if (walletListenerList != null) {
                            for (WalletListener listener : walletListenerList) {
                                if (listener != null) {
                                    listener.getWallet(mWalletAssetBean);
                                }
                            }
                        }
                    } else if (walletListenerList != null) {
                        for (WalletListener listener : walletListenerList) {
                            if (listener != null) {
                                listener.onWalletEmpty();
                            }
                        }
                    }
                }
                // Posted on every onNext path, including a null bean, so RxBus subscribers always
                // see the outcome.
                RxBusHelper.getInstance().send(new RxAssetQueryMessage(allUserAssetsBean));
            }
        });
    }

    /**
     * 查询平台所有资产
     */
    public void queryAssets() {
        // Re-entry guard: a call made while a request is in flight does nothing.
        if (queryingAsset)
            return;
        queryingAsset = true;
        Observable request = new BaseRequestPresenter().getServerApi(mContext).getTopAssets();
        RequestHelper.subscribeWithDefaults(mContext, request, new SimpleObserver<List<AssetTrustBean>>() {

            @Override
            public void onError(Throwable throwable) {
                // Wallet settings are reloaded whether or not the asset list loads.
                queryCharge();
                queryingAsset = false;
                notifyError(throwable);
            }

            @Override
            public void onNext(List<AssetTrustBean> assetTrustBeans) {
                queryCharge();
                // A null list keeps the previously cached list and is reported as an error.
                if (assetTrustBeans != null) {
                    mAssetTrustBeans = assetTrustBeans;
                    if (walletListenerList != null) {
                        for (WalletListener listener : walletListenerList) {
                            if (listener != null) {
                                listener.getAsset(mAssetTrustBeans);
                            }
                        }
                    }
                } else {
                    notifyError(new Exception("获取系统资产列表为空"));
                }
                queryingAsset = false;
            }
        });
    }

    /**
     * Has no in-flight guard, so each call sends a new request. Errors go only to the base
     * observer and never to the listeners.
     */
    public void queryCharge() {
        Observable request = new BaseRequestPresenter().getServerApi(mContext).getWalletSettings();
        RequestHelper.subscribeWithDefaults(mContext, request, new SimpleObserver<ChargeBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ChargeBean chargeBean) {
                super.onNext(chargeBean);
                // A null response keeps the previous charge data.
                if (chargeBean != null) {
                    mChargeData = chargeBean;
                }
            }
        });
    }

    public void removeListener(WalletListener listener) {
        if (walletListenerList != null) {
            walletListenerList.remove(listener);
        }
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setmAssetTrustBeans(List<AssetTrustBean> mAssetTrustBeans) {
        this.mAssetTrustBeans = mAssetTrustBeans;
    }

    public void setmChargeData(ChargeBean mChargeData) {
        this.mChargeData = mChargeData;
    }
}
