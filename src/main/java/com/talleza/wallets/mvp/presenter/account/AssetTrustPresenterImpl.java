/*
 * Shows the assets the account can trust, lets the user filter them by code and, after a
 * payment-password prompt, trusts or un-trusts the tapped asset through the server API. loadAssets
 * records the account type and takes the asset list from WalletHelper's cache, or fetches and
 * caches it. It then hands the list to showAssets, which marks each asset trusted or not from the
 * given codes, binds the adapter and attaches the search watcher. A row tap leads to trustAsset,
 * which decrypts the stored key pairs with the entered password, picks the pair matching
 * currentType and sends the request. attachView must run before any of this, since progress and
 * toasts go through view.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.walletlib.mvp.model.TransferSucceedBean;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WalletItemAdapter;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.ChargeBean;
import com.talleza.wallets.mvp.model.logins.KeypairItem;
import com.talleza.wallets.mvp.model.mine.AssetTrustBean;
import com.talleza.wallets.mvp.presenter.mine.AssetTrustPresenter;
import com.talleza.wallets.mvp.views.mine.ActionView;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.ToastUtil;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.encrypt.AESCoder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AssetTrustPresenterImpl extends BaseOperationPresenter implements AssetTrustPresenter {

    private final RxAppCompatActivity activity;
    private final SettingStore business;
    private ActionView view;
    private WalletItemAdapter adapter;
    /**
     * Full list built by showAssets. The search watcher restores it on blank input and filters
     * from it otherwise.
     */
    private List<Object> assetList;
    /**
     * Stays -1 until loadAssets sets it. trustAsset matches key pairs by this type, so before that
     * no pair matches and the user gets the login-error toast.
     */
    private int currentType = -1;
    /**
     * Created lazily and reused for every search, so the adapter may hold this same list between
     * searches.
     */
    private List<Object> filteredAssets;


    @Inject
    public AssetTrustPresenterImpl(Activity activity, SettingStore business) {
        this.activity = (RxAppCompatActivity) activity;
        this.business = business;
    }

    /**
     * 设置信任
     */
    private void trustAsset(final String pay_pass, final AssetTrustBean asset , final boolean trusted) {
        try {
            // The user id comes from settings, with "0" as the fallback. When no record is stored,
            // the key-pair error handling runs and the method stops.
            UserKeypairInfo userKeypairInfo = KeyPairDao.queryByUserId(business.getString("id", "0"));
            if (userKeypairInfo == null) {
                AccountUtils.errorKeyPairData(activity);
                return;
            }

            KeypairItem pair = null;
            String investorInfo = userKeypairInfo.getKeypair();
            // A wrong password or damaged data makes decrypt or JSON parsing throw. The outer
            // catch turns that into hideProgress plus the key-pair error handling.
            String json = AESCoder.decrypt(investorInfo, pay_pass);
            Gson gson = new Gson();
            List<KeypairItem> investorData = gson.fromJson(json, new TypeToken<List<KeypairItem>>() {
            }.getType());

            // There is no break, so if several pairs share currentType the last one is used.
            for (KeypairItem item : investorData) {
                if(item.getType()==currentType){
                    pair = item;
                }
            }

            if(pair==null){
                view.showToast(activity.getString(R.string.assest_error_to_login));
                view.hideProgress();
                return;
            }

            // The request carries the pair's address and seed, together with the asset code and
            // issuer address.
            Map<String, String> params = new HashMap<>();
            params.put("address", pair.getAddress());
            params.put("seed", pair.getSeed());
            params.put("asset_code", asset.getCode());
            params.put("asset_issuer", asset.getIssuer_address());

            io.reactivex.Observable observable;
            // trusted is the asset's state before the tap: an already trusted asset is closed, and
            // an untrusted one is trusted.
            if (trusted) {
                observable = getServerApi(activity).closeAsset(params);
            } else {
                observable = getServerApi(activity).trustAsset(params);
            }

            // When getServerApi yields no observable, failure is reported and nothing is sent.
            if (observable == null) {
                view.hideProgress();
                view.showToast(activity.getResources().getString(R.string.get_info_failed));
                return;
            } else {
                view.showProgress(activity.getResources().getString(R.string.login_dialog_progress1));
            }

            // On success, the asset flag flips to the new state, the shared adapter redraws and
            // view.onAction tells the screen an action finished. Errors show the throwable's
            // message.
            convert(observable, new SimpleObserver() {
                public void onTrustResult(TransferSucceedBean result) {
                    if (trusted) {
                        view.showToast(activity.getResources().getString(R.string.asset_trust_toast4));
                        asset.setHadTrust(false);

                    } else {
                        view.showToast(activity.getResources().getString(R.string.asset_trust_toast3));
                        asset.setHadTrust(true);

                    }
                    adapter.notifyDataSetChanged();
                    view.onAction();
                    view.hideProgress();
                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtil.show(activity, throwable.getMessage(), Toast.LENGTH_SHORT);
                    view.hideProgress();
                }

                @Override
                public void onNext(Object o) {
                    onTrustResult((TransferSucceedBean) o);
                }

            });
        } catch (Exception e) {
            view.hideProgress();
            AccountUtils.errorKeyPairData(activity);
        }
    }

    /**
     * 显示信任币种信息
     */
    private void showAssets(List<AssetTrustBean> assets, final RecyclerView assetListView, EditText assetSearch, ArrayList<String> trustAssetCodes) {
        // A fresh list is built on each call, so any earlier filter is dropped and later searches
        // start from this data.
        assetList = new ArrayList<>();
        for (int i = 0, size = assets.size(); i < size; i++) {
            AssetTrustBean asset = assets.get(i);
            // Example: with trustAssetCodes ["CNY"], an asset coded CNY is marked trusted and
            // every other asset untrusted. This overwrites flags left on cached beans by earlier
            // calls.
            if(trustAssetCodes.contains(asset.getCode())){
                asset.setHadTrust(true);
            }else{
                asset.setHadTrust(false);
            }

            assetList.add(asset);
        }
        adapter = new WalletItemAdapter(R.layout.item_system_asset, assetList, 1);
        assetListView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final AssetTrustBean asset = (AssetTrustBean) adapter.getItem(position);

                // Native assets cannot be toggled; tapping one only shows a toast.
                if (1 == asset.getIs_native()) {
                    AssetTrustPresenterImpl.this.view.showToast(activity.getString(R.string.asset_trust_def_trust));
                } else {
                    ChargeBean charge = WalletHelper.getInstance(activity).getmChargeData();//获取后台手续费数据

                    // Without charge data from WalletHelper, the dialog gets an empty message.
                    String msg = "";
                    if (charge != null) {
                        // hadTrust picks the hint template. The un-trust text takes the fee, the
                        // native asset and one fixed amount pair; the trust text takes one extra
                        // amount pair.
                        if (asset.hadTrust) {
                            msg = String.format(activity.getString(R.string.un_truch_hint), charge.getTransaction_fee(),
                                    charge.getNative_asset(), "10", "WEC");
                        } else {
                            msg = String.format(activity.getString(R.string.truch_hint), charge.getTransaction_fee(),
                                    charge.getNative_asset(), "10", "WEC", "10", "WEC");
                        }
                    }

                    showPwdInputDialog(activity, business.getString("id", "0"),
                            activity.getString(R.string.asset_trust_dialog_title), "",
                            "", msg, new BaseOperationPresenter.CheckPayPwdCallBack() {
                                @Override
                                public void checkResult(int result, String pin) {
                                    // The entered pin becomes the decryption password for the key
                                    // pairs. hadTrust, read at this moment, chooses close versus
                                    // trust.
                                    trustAsset(pin, asset, asset.hadTrust);
                                }

                                @Override
                                public void closeDialog() {

                                }

                            });

                }
            }
        });

        // Hides the progress shown while fetching on the network path; on the cached path none was
        // shown.
        this.view.hideProgress();
        assetSearch.addTextChangedListener(searchWatcher);
    }


    /**
     * 搜素信任币种
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Typing before showAssets has built the adapter does nothing.
            if (adapter == null) return;
            String temstring = editable.toString();
            // Blank or whitespace-only text restores the full list.
            if (temstring.trim().equals("")) {
                adapter.setNewData(assetList);
            } else {
                // One-character queries leave the current list showing; filtering starts at two
                // characters.
                if (temstring.length() < 2) return;

                if (null == filteredAssets) filteredAssets = new ArrayList<>();
                filteredAssets.clear();
                for (int i = 0; i < assetList.size(); i++) {
                    // Input is upper-cased and matched as a substring of the asset code, so typing
                    // "cn" shows CNY.
                    temstring = temstring.toUpperCase();
                    AssetTrustBean asset = (AssetTrustBean) assetList.get(i);
                    if (asset.getCode().contains(temstring)) {
                        filteredAssets.add(assetList.get(i));
                    }
                }

                adapter.setNewData(filteredAssets);
            }
        }
    };


    /**
     * 加载系统资产
     */
    public void loadAssets(int accountType, final RecyclerView assetList, final EditText assetSearch, final ArrayList<String> trustAssetCodes) {
        // Must happen before any trust action, since trustAsset selects the key pair by this type.
        this.currentType =accountType;
        final WalletHelper walletHelper = WalletHelper.getInstance(activity);
        final List<AssetTrustBean> assets = walletHelper.getAssetTrustBeans();
        // Cached assets skip the network. Otherwise the top-asset list is fetched and stored in
        // WalletHelper, so later calls use the cache.
        if (assets != null) {
            showAssets(assets, assetList, assetSearch, trustAssetCodes);
        } else {
            view.showProgress(activity.getResources().getString(R.string.login_dialog_progress1));
            convert(getServerApi(activity).getTopAssets(), new SimpleObserver() {
                public void onAssetsLoaded(List<AssetTrustBean> assets) {
                    // A null response is ignored, and nothing is cached.
                    if (assets != null) {
                        walletHelper.setmAssetTrustBeans(assets);
                        showAssets(assets, assetList, assetSearch, trustAssetCodes);

                    }

                }

                @Override
                public void onError(Throwable throwable) {
                    view.showToast(throwable.getMessage());
                    view.hideProgress();
                }

                @Override
                public void onNext(Object o) {
                    onAssetsLoaded((List<AssetTrustBean>) o);
                }
            });
        }
    }

    public void attachView(BaseView view) {
        // The view is cast to ActionView; any other BaseView type fails with ClassCastException.
        this.view = (ActionView) view;
    }

    @Override
    public void detachView() {

    }
}
