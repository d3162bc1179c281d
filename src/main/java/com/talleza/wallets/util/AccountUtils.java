/*
 * Stores the user's wallet keypairs and checks wallet status for the logged-in user.
 * saveAccountData turns the wallet and market keypairs into JSON, encrypts them with a passphrase
 * and inserts them through KeyPairDao. decrySeed reverses that to pull out one seed. The check
 * methods gate features in a fixed order: a status stored in SettingStore under the current user
 * id decides created (any value but -1) and active (exactly 1), a stored keypair record decides
 * imported, and user data decides KYC. Each check can show a dialog that sends the user to the
 * step still missing.
 */
package com.talleza.wallets.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.logins.CreateAccountBean;
import com.talleza.wallets.mvp.model.logins.KeypairItem;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.MnemonicCardActivity;
import com.talleza.wallets.util.encrypt.AESCoder;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.wallets.wxapi.WXPayEntryActivity;
import com.mylhyl.circledialog.CircleDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and no fields, so every call reads the current user's data fresh from
 * KeyPairDao, SettingStore or UserInfoHelper.
 */
public class AccountUtils {

    /**
     * 用口令解密本地保存的私钥数据，取出指定类型的种子
     *
     * @param userId   用户id
     * @param pwd      口令
     * @param walletId 私钥类型
     * @return 对应类型的种子，没有时为空字符串
     * @throws Exception 没有加密文件或解密失败时
     */
    public static String decrySeed(String userId, String pwd, int walletId) throws Exception {
        // Stays empty when no decrypted item has the walletId type. If several items share that
        // type, the loop keeps overwriting, so the last one wins.
        String str_tmp = "";
        Gson gson = new Gson();
        UserKeypairInfo userKeypairInfo = KeyPairDao.queryByUserId(userId);
        if (userKeypairInfo != null) {
            // 解密私钥数据
            String _data = AESCoder.decrypt(userKeypairInfo.getKeypair(), pwd);
            // Exceptions from decrypt or from Gson parsing are not caught here and reach the
            // caller. The TypeToken gives Gson the element type, so the list holds KeypairItem
            // objects rather than generic maps.
            List<KeypairItem> keypairItems = gson.fromJson(_data, new TypeToken<List<KeypairItem>>() {
            }.getType());
            // Gson returns null for empty JSON input, and that case is reported with the same
            // message as a missing record.
            if (keypairItems != null) {
                for (KeypairItem k : keypairItems) {
                    if (k.getType() == walletId) {
                        str_tmp = k.getSeed();
                    }
                }

            } else {
                throw new Exception("没有加密文件");
            }
        } else {
            throw new Exception("没有加密文件");
        }
        return str_tmp;
    }

    /**
     * 保存私钥，助记词到数据库里
     *
     * @param userId
     * @param accountBean
     * @param datasalt
     */
    public static void saveAccountData(String userId, CreateAccountBean accountBean, String datasalt) {
        UserKeypairInfo userKeypairInfo = new UserKeypairInfo();
        userKeypairInfo.setUser_id(String.valueOf(userId)); //设置  user_id
        // Items are tagged with type 1 for the wallet keypair and 2 for the market keypair;
        // decrySeed selects by these same numbers.
        List<KeypairItem> keypairItemList = new ArrayList<>();
        // Either account may be absent. The JSON list then holds only the one present, or is an
        // empty array, and the matching address field stays unset.
        if (accountBean.getWallet_account() != null) {
            KeypairItem walletKeypair = accountBean.getWallet_account();
            // setType changes the KeypairItem owned by accountBean, so the caller's bean also sees
            // the new type.
            walletKeypair.setType(1);
            keypairItemList.add(walletKeypair);
            userKeypairInfo.setWalletAddress(accountBean.getWallet_account().getAddress());
        }

        if (accountBean.getMarket_account() != null) {
            KeypairItem marketKeypair = accountBean.getMarket_account();
            marketKeypair.setType(2);
            keypairItemList.add(marketKeypair);
            userKeypairInfo.setMarketAddress(accountBean.getMarket_account().getAddress()); // 设置  market address
        }
        Gson gs = new Gson();
        // This JSON is exactly what decrySeed later decrypts and parses back into a List of
        // KeypairItem.
        String keypairItemsDataJson = gs.toJson(keypairItemList);

        // 用口令加密
        try {
            // If encryption fails the exception is printed and no record is inserted, so no
            // record without a keypair is stored.
            userKeypairInfo.setKeypair(AESCoder.encrypt(keypairItemsDataJson.getBytes(), datasalt));
        } catch (Exception e2) {
            e2.printStackTrace();    // 设置私钥
            return;
        }
        try {
            // A null mnemonic throws NullPointerException here; the catch prints it and the
            // record is still stored with its keypair but without a mnemonic.
            userKeypairInfo.setMnemonic(AESCoder.encrypt(accountBean.getMnemonic().getBytes(), datasalt));
        } catch (Exception e1) {
            e1.printStackTrace();       //  设置助记词
        }
        KeyPairDao.insert(userKeypairInfo);
    }


    /**
     * Short-circuits left to right, so with openDialog true at most one dialog appears: the first
     * failing check opens its dialog and the later checks do not run. Example: a stored status of
     * -1 shows only the create-wallet dialog.
     */
    public static boolean isAssetsAble(Activity activity, boolean... openDialog) {
        if (AccountUtils.isWalletCreated(activity, openDialog)
                && AccountUtils.isWalletImport(activity, openDialog)
                && AccountUtils.isWalletActive(activity, openDialog)) {
            return true;
        }
        return false;
    }

    /**
     * 用户是否已经创建钱包
     *
     * @param activity   Activity|Fragment
     * @param openDialog 是否打开dialog
     * @return 是否已经创建
     */
    public static boolean isWalletCreated(Activity activity, boolean... openDialog) {
        // -1 is the default getWalletStatus returns when no status was ever stored for this user
        // id. Any stored value, including 0, therefore counts as created.
        boolean created = getWalletStatus(activity) != -1;
        if (!created && openDialog != null && openDialog.length > 0 && openDialog[0]) {
            new AlertDialog.Builder(activity).setCancelable(true).setTitle(activity.getString(R.string.kyc_cert_photo_hint_title)).setMessage(R.string.check_wallet_un_create)
                    .setNegativeButton(activity.getString(R.string.asset_trust_dialog_bnt1), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(activity.getString(R.string.reset_phone_bnt_submit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    RouteUtil.createWallet(activity);
                    dialogInterface.dismiss();
                }
            }).show();
        }
        return created;
    }

    /**
     * Returns true exactly when the wallet is not created, and in that case the create-wallet
     * dialog has already been shown.
     */
    public static boolean isShowCreateWalletDialog(Activity activity) {
        boolean created = isWalletCreated(activity, true);
        return !created;
    }

    /**
     * 用户是否已经导入钱包
     *
     * @param activity   Activity|Fragment
     * @param openDialog 是否打开dialog
     * @return 是否已经导入
     */
    public static boolean isWalletImport(Activity activity, boolean... openDialog) {
        // Imported means a keypair record for the current user id exists in the local database,
        // whatever the stored status is. getCurrentUser() is dereferenced directly, so it must not
        // be null here.
        UserKeypairInfo userKeyPairInfo = KeyPairDao.queryByUserId(UserInfoHelper.getCurrentUser().getId());
        if (userKeyPairInfo == null) {
            // Passing true makes errorKeyPairData choose the not-imported message without looking
            // up the record again.
            if (openDialog.length > 0 && openDialog[0]) {
                errorKeyPairData(activity, true);
            }
            return false;
        }
        return true;
    }

    /**
     * 用户是否已经激活
     *
     * @param activity   Activity|Fragment
     * @param openDialog 是否打开dialog
     * @return 是否已经激活
     */
    public static boolean isWalletActive(Activity activity, boolean... openDialog) {
        // Only status 1 counts as active. A stored 0, for example, passes isWalletCreated but
        // fails here.
        boolean actived = getWalletStatus(activity) == 1;
        if (!actived && openDialog != null && openDialog.length > 0 && openDialog[0]) {
            new AlertDialog.Builder(activity).setCancelable(true).setTitle(activity.getString(R.string.kyc_cert_photo_hint_title)).setMessage(R.string.check_wallet_un_active)
                    .setNegativeButton(activity.getString(R.string.asset_trust_dialog_bnt1), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(activity.getString(R.string.reset_phone_bnt_submit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The positive button opens WXPayEntryActivity with the activation intent
                    // type, so activation goes through that screen.
                    Intent intent = new Intent(activity, WXPayEntryActivity.class);
                    intent.putExtra(WXPayEntryActivity.EXTRA_INTENT_TYPE, WXPayEntryActivity.INTENT_TYPE_ACTIVE);
                    activity.startActivity(intent);
                    dialogInterface.dismiss();
                }
            }).show();
        }
        return actived;
    }

    /**
     * 用户是否已经KYC认证
     *
     * @param activity   Activity|Fragment
     * @param openDialog 是否打开dialog
     * @return 是否已经KYC认证
     */
    public static boolean isUserAuthorized(Context activity, boolean... openDialog) {
        // KYC is complete only when getAuthorized() equals 2. Null user data counts as not
        // authorized.
        UserDataEntity userData = UserInfoHelper.getInstance(activity).getUserData();
        boolean authorized = false;
        if (userData != null) {
            //是否做过Kyc的状态
            authorized = (2 == userData.getAuthorized());
        }

        if (authorized) {
            return true;
        }

        // The dialog is shown through a support FragmentManager. Any other Context returns false
        // with no dialog, even when openDialog is true.
        if (activity instanceof RxAppCompatActivity) {
            RxAppCompatActivity appCompatActivity = (RxAppCompatActivity) activity;
            if (openDialog != null && openDialog.length > 0 && openDialog[0]) {
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(true)//点击可消失
                        .setCancelable(true)//可取消
                        .setTitle(activity.getString(R.string.kyc_cert_photo_hint_title))
                        .setText(activity.getString(R.string.unbind_card_unkyc))
                        .setNegative(activity.getString(R.string.cancel), null)
                        .setPositive(activity.getString(R.string.dialog_btn_sure), v -> {
                            activity.startActivity(new Intent(activity, KycActivity.class));
                        })
                        .show(appCompatActivity.getSupportFragmentManager());
            }
        }
        return false;
    }

    /**
     * Shows a dialog whose positive button opens MnemonicCardActivity. The message defaults to the
     * generic keypair error.
     */
    public static void errorKeyPairData(Activity activity, boolean... isWhitoutImport) {
        String string = activity.getString(R.string.error_pairkey1);
        // 没有导入
        if ((isWhitoutImport != null && isWhitoutImport.length > 0 && isWhitoutImport[0]) || KeyPairDao.queryByUserId(UserInfoHelper.getCurrentUser().getId()) == null) {
            string = activity.getString(R.string.whitout_import_wallet);
        }
        AlertDialog.Builder builders = new AlertDialog.Builder(activity).setCancelable(true).setTitle(activity.getString(R.string.kyc_cert_photo_hint_title)).setMessage(string).setNegativeButton(activity.getString(R.string.asset_trust_dialog_bnt1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(activity.getString(R.string.reset_phone_bnt_submit), (dialogInterface, i) -> {
            Intent intent = new Intent(activity, MnemonicCardActivity.class);
            activity.startActivity(intent);
            dialogInterface.dismiss();

        });
        builders.show();
    }

    /**
     * The status is kept per account under the logged-in id read from the same SettingStore, and
     * getWalletStatus reads that same key.
     */
    public static void updateWalletStatus(Context context, int status) {
        SettingStore settingStore = new SettingStore(context);
        String id = settingStore.getString("id", "");//id为登录用户的id
        settingStore.put(id + "_wallet_status", status);
    }

    private static int getWalletStatus(Context context) {
        SettingStore settingStore = new SettingStore(context);
        String id = settingStore.getString("id", "");//id为登录用户的id
        // Returns -1 when nothing was stored, which isWalletCreated treats as not created and
        // isWalletActive as not active.
        return settingStore.getInt(id + "_wallet_status", -1);
    }

}
