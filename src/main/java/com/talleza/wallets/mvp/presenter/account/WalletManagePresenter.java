/*
 * Drives the wallet management screen: it builds one row per label in a LinearLayout, puts each
 * row behind a pay-password check, and passes the chosen row index, the check's data and any
 * decrypted value to the attached StatusView. It also draws a receipt QR code from an account's
 * first asset. The view set by attachView is read inside the row click callbacks, so it must be
 * attached before any row is clicked.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.util.QrCodeUtils;
import com.talleza.walletlib.mvp.model.CurrentAssetData;
import com.talleza.walletlib.mvp.model.ReceiptCodeBean;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.ScanBaseBean;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.mine.MarketPresenter;
import com.talleza.wallets.mvp.views.mine.StatusView;
import com.talleza.wallets.mvp.views.mine.activitys.WalletManageActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.encrypt.AESCoder;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.user.UserInfoHelper;

import java.util.List;

/**
 * @Description: //WalletManage
 */
public class WalletManagePresenter extends BaseOperationPresenter implements MarketPresenter {


    final WalletManageActivity activity;
    final SettingStore prefs;
    /**
     * Set by attachView and dereferenced inside the row click callbacks; null until a view is
     * attached.
     */
    StatusView view;

    public WalletManagePresenter(Activity activity, SettingStore prefs) {
        // Cast from the constructor's Activity, so construction fails with ClassCastException
        // unless a WalletManageActivity is passed.
        this.activity = (WalletManageActivity) activity;
        this.prefs = prefs;
    }

    /**
     *  导出Mnemonic
     */
    private String decryptData(String value) {
        String data = "";
        // Looks up the key pair record by the stored user id, falling back to "0" when none is
        // saved; with no record the method returns its initial empty result.
        UserKeypairInfo userKeypairInfo = KeyPairDao.queryByUserId(prefs.getString("id", "0"));
        if (userKeypairInfo != null) {
            try {
                // Any decryption failure is reported through AccountUtils.errorKeyPairData and the
                // caller still gets the empty result, so a missing record and a failed decrypt
                // look the same to callers.
                data = AESCoder.decrypt(userKeypairInfo.getMnemonic(), value);
            } catch (Exception e) {
                AccountUtils.errorKeyPairData(activity);
            }
        }
        return data;
    }

    /**
     * 展示管理页面
     */
    public void showItems(LinearLayout list, String[] item) {

        // Clearing first lets the method be called again without duplicating rows.
        list.removeAllViews();

        for (int i = 0; i < item.length; i++) {

            View view = LayoutInflater.from(activity).inflate(R.layout.item_wallet_manage_bnt, null);

            // The index stored as the tag is how the shared click logic knows which row fired; for
            // example, the third label gets tag 2.
            view.setTag(i);

            ((TextView) view.findViewById(R.id.wallet_manage_item_name)).setText(item[i]);
            list.addView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final int position = Integer.parseInt(String.valueOf(v.getTag()));

                    // Each click first asks for the pay password in mode 1, and the outcome
                    // arrives in checkResult.
                    showPayPwdInputDialog(activity, 1, new CheckPayPwdCallBack() {
                        @Override
                        public void checkResult(int code, String data) {

                            // Code 1 means the check passed; any other code only shows a toast.
                            if (1 == code) {
                                String key_data = "";
                                // the first two entries also need the decrypted mnemonic
                                switch (position) {
                                    case 0:
                                    case 1:
                                        key_data = decryptData(data);
                                        break;
                                }

                                // Rows 0 and 1 send the decrypted value as key_data, and every
                                // other row sends an empty key_data; a click on row 2 yields
                                // showStatus(2, data, "").
                                WalletManagePresenter.this.view.showStatus(position,data,key_data);

                            } else {
                                WalletManagePresenter.this.view.showToast(activity.getResources().getString(R.string.asset_trust_toast2));
                            }
                        }

                        @Override
                        public void closeDialog() {

                        }
                    }, prefs.getString("id", "0"));
                }
            });
        }
    }

    public void attachView(BaseView view) {
        // The cast means only a StatusView may be attached.
        this.view = (StatusView) view;
    }

    /**
     * 展示二维码
     */
    public void showReceiptCode(AccountAssetBean item, ImageView showReceiptQr) {

        ReceiptCodeBean bean = new ReceiptCodeBean();
        List<AssetItemData> list = item.getAssets();

        // With a null or empty asset list the image view is left untouched.
        if (list == null || list.size() == 0) {
            return;
        }

        // Only the first asset is encoded, and its amount is fixed at 0.0.
        AssetItemData itemData = list.get(0);
        CurrentAssetData model = new CurrentAssetData();
        model.setAsset(itemData.getAsset_code());
        model.setIssuer(itemData.getAsset_issuer());
        model.setAmount(0.0);

        bean.setCurrent_asset(model);
        // Integer.valueOf throws NumberFormatException if the current user's id is not numeric.
        bean.setUser_id(Integer.valueOf(UserInfoHelper.getCurrentUser().getId()));

        // The bean is wrapped with type 1 in ScanBaseBean and serialised to JSON, which becomes
        // the QR payload drawn at 300 by 300 pixels.
        String data = new Gson().toJson(new ScanBaseBean(1, bean));

        Bitmap bitmap = QrCodeUtils.createQrCode(data, 300, 300, null);
        ImageLoader.with(activity).load(bitmap).into(showReceiptQr);
    }

    @Override
    public void detachView() {
        // Unsubscribes through the shared RxBusHelper singleton, so any other subscriptions it
        // holds are affected too.
        RxBusHelper.getInstance().unSubcribe();
    }
}
