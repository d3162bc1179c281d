/*
 * Filters the wallet's cached assets down to the external ones, keeps one of them as the current
 * selection, and sends requests for that asset's recharge address, its withdrawal config, and
 * withdrawal submissions, passing results to an attached ExternalWalletView. attachView sets the
 * view field and detachView clears it. Response callbacks check for a detached view, but
 * loadExternalAssets and the opening calls of loadAssetConfigs and submitWithdrawal use the view
 * directly, so the view must be attached first. selectedAsset comes from loadExternalAssets or
 * from the picker dialog, and the two load methods return at once until it is set. A withdrawal
 * first runs the base class's password dialog, which supplies the seed used in the request.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.walletlib.mvp.model.ExternalRechargeAddress;
import com.talleza.walletlib.mvp.model.ExternalWalletConfig;
import com.talleza.walletlib.mvp.model.ExternalWithDrawalBody;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WalletItemAdapter;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.wallet.IAssetExternalPresenter;
import com.talleza.wallets.mvp.views.wallet.ExternalWalletView;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on BaseOperationPresenter for the password-to-seed dialog and for convert and
 * getWalletApi, which run the wallet API calls.
 */
public class AssetExternalPresenter extends BaseOperationPresenter implements IAssetExternalPresenter {
    /**
     * Cast from the injected Activity, so construction fails with a ClassCastException for any
     * other activity type; it is used for the fragment manager, resources and API setup.
     */
    final RxAppCompatActivity activity;
    private final SettingStore store;

    /** External Assets */
    List<AssetItemData> assets = new ArrayList<>();

    private ExternalWalletView view; // null after detachView()
    /**
     * Asset whose code drives loadRechargeAddress and loadAssetConfigs; it stays null until a
     * first external asset is found or one is picked.
     */
    AssetItemData selectedAsset;
    /**
     * Kept in a field so the dialog's own click listeners can dismiss it after show has returned
     * it.
     */
    DialogFragment dialog;

    public AssetExternalPresenter(Activity activity, SettingStore store) {
        this.activity = (RxAppCompatActivity) activity;
        this.store = store;
    }

    /**
     * Appends each asset whose isAssetExternal is true from the cached wallet bean, in bean order;
     * a null bean or asset list adds nothing.
     */
    public void loadExternalAssets(){
        AccountAssetBean walletAssetBean = WalletHelper.getInstance(activity).getWalletAssetBean();
        if(walletAssetBean != null){
            List<AssetItemData> assetList = walletAssetBean.getAssets();
            if(assetList != null){
                for(AssetItemData data:assetList){
                    if(data.isAssetExternal()){
                        assets.add(data);
                    }
                }
            }
        }
        // Defaults the selection to the first external asset and shows it; with no external
        // assets, the selection and view are left untouched.
        if(assets.size() > 0){
            selectedAsset = assets.get(0);
            view.showAssetItem(selectedAsset);
        }
    }

    @Override
    public void attachView(BaseView baseView) {
        this.view = (ExternalWalletView) baseView;
    }


    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Called by the picker dialog after selectedAsset has already been updated to the tapped
     * asset.
     */
    public interface OnAssetSelectedListener{
        void onAssetSelected(AssetItemData asset);
    }

    /**
     * Shows a bottom sheet up to 70% of the screen height and full width, listing the external
     * assets; it can be closed by its top-left button, a tap outside, or back.
     */
    public void showAssetDialog(OnAssetSelectedListener listener){
        dialog = new CircleDialog.Builder()
                .setBodyView(R.layout.dialog_body_myreceipt, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        View leftBnt = view.findViewById(R.id.dialog_body_top_leftBnt);
                        leftBnt.setVisibility(View.VISIBLE);
                        leftBnt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AssetExternalPresenter.this.dialog.dismiss();
                            }
                        });

                        TextView title = view.findViewById(R.id.dialog_body_top_centerName);
                        title.setText(R.string.select_asset_type);

                        if(assets != null){
                            RecyclerView recyclerView = view.findViewById(R.id.myReceipt_recycler);
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            // The adapter gets the presenter's own list, so an adapter position
                            // indexes straight into assets.
                            final WalletItemAdapter adapter = new WalletItemAdapter(R.layout.item_myproperty_info, assets, 3);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                    // The selection is stored, then the listener is told, then the
                                    // dialog closes; for example, tapping the second row selects
                                    // assets.get(1).
                                    selectedAsset = assets.get(position);
                                    listener.onAssetSelected(selectedAsset);
                                    dialog.dismiss();
                                }
                            });
                            recyclerView.setAdapter(adapter);
                        }

                    }
                })
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setInputManualClose(true)
                .setGravity(Gravity.BOTTOM)
                .setMaxHeight(.7f)
                .setWidth(1.0f)
                .show(activity.getSupportFragmentManager());
    }
    /**
     * The user id comes from the settings store key "id", with "-1" when it is absent; the
     * callback's payPwd is unused and only the seed goes on to the request.
     */
    public void withdraw(final Double amount, String remark, final ExternalWalletConfig config) {
        showSimplyPwdInputDialogForSeed(activity, view, store.getString("id", "-1"), new OnDecSeedCallback() {
            @Override
            public void onDecSeed(String seed,String payPwd) {
                submitWithdrawal(seed,amount,remark,config);
            }
        });
    }

    /**
     * The asset code is taken from the passed config, not from selectedAsset, and the address is
     * read from the cached wallet bean at the time of submission.
     */
    private void submitWithdrawal(String seed, Double amount, String remark, ExternalWalletConfig config) {

        String address = WalletHelper.getInstance(activity).getWalletAssetBean().getAddress();
        ExternalWithDrawalBody body = new ExternalWithDrawalBody(amount, config.getAsset_code(), remark,
                Integer.valueOf(UserInfoHelper.getCurrentUser().getId()),address,seed);
        // Each of the two callbacks hides this progress once the view is still attached.
        view.showProgress("");
        convert(getWalletApi(activity).applyWithdrawal(body), new SimpleObserver<String>(){
            @Override
            public void onNext(String result) {
                super.onNext(result);
                if(view == null){
                    return;
                }
                view.hideProgress();
                view.showLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(view == null){
                    return;
                }
                view.hideProgress();
                // An error whose message equals the data_empty string goes the same way as success
                // and calls showLoading; any other error is printed and shown as a fixed failure
                // toast.
                if (TextUtils.equals(e.getMessage(), activity.getString(R.string.data_empty))) {
                    view.showLoading();
                }else {
                    e.printStackTrace();
                    view.showToast("提币失败");
                }
            }
        });
    }

    /**
     * Shows no progress indicator; a null address from the server is ignored without a message.
     */
    public void loadRechargeAddress() {
        if(selectedAsset == null){
            return;
        }
        String userId = UserInfoHelper.getCurrentUser().getId();
        String assetCode = selectedAsset.getAsset_code();
        convert(getWalletApi(activity).getUserRechargeAddress(userId, assetCode), new SimpleObserver<ExternalRechargeAddress>(){
            @Override
            public void onNext(ExternalRechargeAddress address) {
                super.onNext(address);
                if(address != null && view != null){
                    // Like the other callbacks, this one and onError skip the view once it has
                    // been detached.
                    view.showRechargeAddress(address);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(view == null){
                    return;
                }
                view.showToast("获取地址失败");
            }
        });
    }


    /**
     * Fetches the withdrawal configs for the selected asset code and hands only the first one to
     * the view.
     */
    public void loadAssetConfigs() {
        if(selectedAsset == null){
            return;
        }
        view.showProgress("");
        convert(getWalletApi(activity).getExternalWalletConfigs(selectedAsset.getAsset_code()), new SimpleObserver<List<ExternalWalletConfig>>(){
            @Override
            public void onNext(List<ExternalWalletConfig> option) {
                super.onNext(option);
                if(view == null){
                    return;
                }
                view.hideProgress();
                // A null or empty list just hides the progress and shows no config.
                if(option != null && !option.isEmpty()){
                      view.showWalletConfig(option.get(0));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(view == null){
                    return;
                }
                view.hideProgress();
                // An error carrying the data_empty message gets its own "no config" toast,
                // separate from the generic get_data_failed message.
                if (TextUtils.equals(e.getMessage(), activity.getString(R.string.data_empty))) {
                    view.showToast("暂无配置数据");
                }else {
                    e.printStackTrace();
                    view.showToast(activity.getString(R.string.get_data_failed));
                }
            }
        });
    }

}
