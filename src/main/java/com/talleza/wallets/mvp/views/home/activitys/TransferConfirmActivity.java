/*
 * Shows a multi-asset transfer for confirmation and submits it once the payment password is
 * accepted. initDataRx reads the receiver, payer, remark and asset list from the launching Intent.
 * A confirm click runs checkAssetsAndPay, which checks that wallet assets are loaded, asks for the
 * password, decrypts the stored key pair and passes its seed to submitTransfer. That method builds
 * a MutilyTransferModel for the MultiTransferPresenter. The result comes back through showInfo or
 * showError, and on success the result and model are forwarded to TransferSuccessActivity.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.walletlib.mvp.model.TransferSucceedBean;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.PayConfirmAdapter;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.MutilyTransferModel;
import com.talleza.wallets.mvp.model.logins.KeypairItem;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.MultiTransferPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.encrypt.AESCoder;

import java.util.ArrayList;
import java.util.List;

public class TransferConfirmActivity extends CustomActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView transferTypeView;
    private TextView toAddressView;
    private TextView payAddressView;
    private TextView remarkView;

    private String toAddress;
    private String payAddress;
    private String remark;
    /**
     * Parcelable asset list from the Intent; in submitTransfer each item's transfer price becomes
     * one pay-list entry.
     */
    private ArrayList<AssetItemData> assetItems;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_transfer_confirm;
    }

    /**
     * The presenter is always a MultiTransferPresenter, which submitTransfer relies on when it
     * casts mPresenter.
     */
    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new MultiTransferPresenter(this);
    }

    @Override
    protected void initViewRx() {
        recyclerView = findViewById(R.id.rv_list);
        transferTypeView = findViewById(R.id.transfer_type);
        toAddressView = findViewById(R.id.tv_to_address);
        payAddressView = findViewById(R.id.tv_pay_address);
        remarkView = findViewById(R.id.tv_pay_remark);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    public void checkAssetsAndPay() {
        AccountAssetBean walletItems = WalletHelper.getInstance(this).getWalletAssetBean();
        // Null wallet data can mean assets are still loading or there are none; the toast tells
        // these apart by asking WalletHelper whether a query is in progress.
        if (walletItems == null) {
            String errMsg = WalletHelper.getInstance(this).isQueryingUserAssets() ? getString(R.string.toast_waiting_for_loading_asset) : getString(R.string.store_noasset_unpay);
            showToast(errMsg);
            return;
        }

        List<AssetItemData> assets = walletItems.getAssets();
        // A null or empty asset list blocks payment with the same no-asset message.
        if(assets==null || assets.size()==0) {
            showToast(getString(R.string.store_noasset_unpay));
            return ;
        }

        final SettingStore settingStore = new SettingStore(this);
        // The callback runs after the password dialog; only result 1 continues, and closeDialog
        // does nothing.
        mPresenter.showPayPwdInputDialog(this, 5, new BaseOperationPresenter.CheckPayPwdCallBack() {
            @Override
            public void checkResult(int result, String password) {
                if (1 == result) {
                    try {
                        // The key pair is looked up by the stored user id, and a missing record is
                        // reported through AccountUtils rather than a toast.
                        UserKeypairInfo keyPairInfo = KeyPairDao.queryByUserId(settingStore.getString("id", "0"));
                        if (keyPairInfo == null) {
                            AccountUtils.errorKeyPairData(TransferConfirmActivity.this);
                            return;
                        }
                        String keyData = keyPairInfo.getKeypair();
                        // The stored key pair is AES-decrypted with the entered password and
                        // parsed from JSON into KeypairItem objects; any exception from these
                        // steps goes to the catch below.
                        String serpairJson = AESCoder.decrypt(keyData, password);
                        Gson gson = new Gson();
                        List<KeypairItem> keyPairItems = gson.fromJson(serpairJson, new TypeToken<List<KeypairItem>>() {
                        }.getType());
                        if (keyPairItems == null) {
                            showToast(getString(R.string.asset_trust_toast2));
                            return;
                        }
                        if (keyPairItems.size() == 0) {
                            showToast(getString(R.string.asset_trust_toast2));
                            return;
                        }

                        // Only the first item of type 1 is used: its seed goes to submitTransfer
                        // and the loop stops there.
                        for (KeypairItem keypair : keyPairItems){
                            if(keypair.getType() == 1){
                                submitTransfer(keypair.getSeed());
                                return;
                            }
                        }

                    } catch (Exception e) {
                        AccountUtils.errorKeyPairData(TransferConfirmActivity.this);
                    }
                }
            }

            @Override
            public void closeDialog() {

            }
        },settingStore.getString("id", "-1"),"","");
    }

    /**
     * Kept after submission so onTransferSucceed can pass the same model to the success screen.
     */
    private MutilyTransferModel transferModel;

    /**
     * Example: two assets priced "1.5" and "20" give a pay list with amounts 1.5 and 20.0, each
     * carrying its own asset code and issuer.
     */
    private void submitTransfer(String seed){
        transferModel = new MutilyTransferModel();
        List<com.talleza.wallets.mvp.model.MutilyTransferModel.PayListBean> pay_list = new ArrayList<>();
        for (AssetItemData assetData: assetItems) {
            com.talleza.wallets.mvp.model.MutilyTransferModel.PayListBean  payData
                    = new com.talleza.wallets.mvp.model.MutilyTransferModel.PayListBean();
            // The transfer price arrives as a string, and Double.parseDouble throws on text that
            // is not a number.
            payData.setAmount(Double.parseDouble(assetData.getTransferPrice()));
            payData.setAsset_code(assetData.getAsset_code());
            payData.setAsset_issuer(assetData.getAsset_issuer());
            pay_list.add(payData);
        }
        transferModel.setPay_list(pay_list);
        transferModel.setComment(remark);
        transferModel.setFrom_address(payAddress);
        transferModel.setTo_address(toAddress);
        transferModel.setFrom_seed(seed);
        // The model is set on the presenter before refreshData is called; the progress shown here
        // is hidden again in showError or onTransferSucceed.
        showProgress("");
        ((MultiTransferPresenter) mPresenter).setModel(transferModel);
        refreshData();
    }

    @Override
    protected void initDataRx() {
        Intent intent = getIntent();
        if (intent != null) {
            toAddress = intent.getStringExtra("receiver_address");
            payAddress = intent.getStringExtra("pay_address");
            remark = intent.getStringExtra("remark");

            toAddressView.setText(toAddress);
            payAddressView.setText(payAddress);
            remarkView.setText(remark);

            // The adapter shows the same list that submitTransfer later iterates, so the items
            // shown are the items paid.
            assetItems = intent.getParcelableArrayListExtra("data");
            PayConfirmAdapter confirmAdapter = new PayConfirmAdapter(assetItems);
            recyclerView.setAdapter(confirmAdapter);
        }
    }

    // Repeated clicks are filtered by the ClickFilterHook aspect
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            checkAssetsAndPay();
        }
    }

    @Override
    protected void showError(Throwable throwable) {
        hideProgress();
        showToast(throwable.getMessage());
    }

    @Override
    protected void showInfo(Object obj) {
        // The result is cast directly to TransferSucceedBean, so showInfo must only receive that
        // type.
        onTransferSucceed ((TransferSucceedBean)obj);
    }

    protected void onTransferSucceed(TransferSucceedBean bean) {
        // OperaController is notified with code 20010 and no payload before control passes to the
        // success screen.
        OperaController.getInstance().doPost(20010, null);
        hideProgress();
        // The extra keys transferResult, transferInfo and remark must match what
        // TransferSuccessActivity reads; finish removes this screen so Back does not return to the
        // confirmation.
        Intent intent = new Intent(this, TransferSuccessActivity.class);
        intent.putExtra("transferResult", bean);
        intent.putExtra("transferInfo", transferModel);
        intent.putExtra("remark",remark);
        startActivity(intent);
        finish();
    }
}
