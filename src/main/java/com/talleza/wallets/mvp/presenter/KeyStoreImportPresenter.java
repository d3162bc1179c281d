/*
 * Imports a wallet from a keystore file, then creates or recovers the user's accounts, and reports
 * every outcome to a FlowLayoutView. Keystore paths containing "V3.0" are sent to the server for
 * decryption. Others are decrypted on a worker thread using scrypt, a SHA-256 MAC check and AES.
 * Both import paths and the account step end by posting a Message to the shared handler, whose
 * integer code picks the view update, so the bundle keys written by senders must match the ones
 * the handler reads. setView must be called before any import or create call, because every
 * callback dereferences view.
 */
package com.talleza.wallets.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.keystore.CryptoBean;
import com.talleza.wallets.mvp.model.keystore.KeyStoreBean;
import com.talleza.wallets.mvp.model.logins.CreateAccountBean;
import com.talleza.wallets.mvp.model.logins.KeyStorePairItem;
import com.talleza.wallets.mvp.presenter.contract.KeyStoreImportContract;
import com.talleza.wallets.mvp.views.wallet.FlowLayoutView;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.encrypt.AESOtherUtil;
import com.talleza.wallets.util.encrypt.BCSha3Utils;
import com.talleza.wallets.util.encrypt.HashUtils;
import com.talleza.wallets.util.encrypt.Scrypt;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public class KeyStoreImportPresenter extends BaseOperationPresenter implements KeyStoreImportContract {
    private final RxAppCompatActivity activity;
    private final SettingStore prefs;
    private FlowLayoutView view;

    public KeyStoreImportPresenter(Activity activity, SettingStore prefs) {
        // The cast throws ClassCastException if a plain Activity is passed; the Rx activity is
        // then used for getServerApi and for string resources.
        this.activity = (RxAppCompatActivity) activity;
        this.prefs = prefs;
    }

    @Override
    public void detachView() {

    }

    public void setView(BaseView view) {
        // Any BaseView that is not a FlowLayoutView fails here with ClassCastException.
        this.view = (FlowLayoutView) view;
    }

    /**
     * keyStore is treated as a file path and read by FileUtil in both branches; pwd is both the
     * keystore password and the value handed to the view as the pay password on success.
     */
    public void importKeyStore(final String keyStore, final String pwd) {
        // V3.0 keystores are decoded by the server
        if (keyStore.contains("V3.0")) {
            String keystoreCipher = FileUtil.readFileToString(keyStore);
            Map<String, String> map = new HashMap<>();
            map.put("key_store", keystoreCipher);
            map.put("pay_pwd", pwd);
            // Falls back to "0" when no user id is stored, whereas createWallet falls back to an
            // empty string.
            map.put("user_id", prefs.getString("id", "0"));
            map.put("version", "3.0");
            Observable<ResponseBean<KeyStorePairItem>> novate = getServerApi(activity).decryptKeyStore(map);
            convert(novate, new SimpleObserver() {

                @Override
                public void onError(Throwable e) {
                    view.hideProgress();
                    view.showToast(e.getMessage());
                }

                @Override
                public void onNext(Object t) {
                    // The server's mnemonic goes through the handler with code 1, the same route
                    // the local branch uses, so the view has a single success path.
                    KeyStorePairItem keyStorePairItem = (KeyStorePairItem) t;
                    Message message = new Message();
                    Bundle bundle = message.getData();
                    bundle.putString("memonicFromKeyStore", keyStorePairItem.getMnemonic());
                    bundle.putString("memonicPayPwd", pwd);
                    message.what = 1;
                    handler.sendMessage(message);
                }
            });
        } else {
            view.showProgress(activity.getString(R.string.decoding));
            // Scrypt is costly, so decoding runs off the calling thread, and results reach the
            // view only through handler messages.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    Bundle bundle = message.getData();
                    String stringData = FileUtil.readFileToString(keyStore);
                    Gson gson = new Gson();
                    try {
                        final Type type = new TypeToken<KeyStoreBean>() {
                        }.getType();
                        KeyStoreBean keyStoreBean = gson.fromJson(stringData, type);
                        // If scrypt throws GeneralSecurityException, the trace is printed and mk
                        // stays a zero-length array for the steps below.
                        byte[] mk = new byte[0];
                        try {
                            CryptoBean.Kdfparams kdfparams = keyStoreBean.getCrypto().getKdfparams();
                            // The salt is stored as hex and decoded to bytes; N, r, p and dklen
                            // are taken unchanged from the keystore so the derived key matches the
                            // one used when the file was written.
                            byte[] salt = BCSha3Utils.hexStringToByte(kdfparams.getSalt());
                            mk = Scrypt.scrypt(pwd.getBytes(), salt, kdfparams.getN(), kdfparams.getR(), kdfparams.getP(), kdfparams.getDklen());
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }
                        // AES receives the derived key as Base64 text, while the MAC below is
                        // computed over the raw bytes.
                        String enderiveKey = HashUtils.encodeBase64(mk);
                        String ciphertext = keyStoreBean.getCrypto().getCiphertext();
                        // The hex ciphertext becomes a string, and that one string is both hashed
                        // for the MAC and passed to decryption.
                        String plainText = BCSha3Utils.hexStr2Str(ciphertext);
                        // The hash input is the derived key bytes followed by the text bytes; with
                        // dklen 32 and a 64-byte text, sha256 runs over 96 bytes.
                        byte[] plainStr = BCSha3Utils.add(mk, plainText.getBytes());

                        byte[] tilesSha3 = BCSha3Utils.sha256(plainStr);

                        String tilesSha3Str = BCSha3Utils.toHexString1(tilesSha3);
                        String mac = keyStoreBean.getCrypto().getMac();

                        // the password is right when sha256(derived key + decoded ciphertext) matches the stored MAC
                        if (tilesSha3Str.equals(mac)) {
                            // The IV is read and decryption attempted only after the MAC matches,
                            // so a wrong password yields code 2 instead of a bad mnemonic.
                            byte[] iv = BCSha3Utils.hexStringToByte(keyStoreBean.getCrypto().getCipherparams().getIv());
                            String decrypted = AESOtherUtil.decrypt(enderiveKey, plainText, iv);
                            bundle.putString("memonicFromKeyStore", decrypted);
                            bundle.putString("memonicPayPwd", pwd);
                            message.what = 1;

                        } else {
                            // Code 2 means the file parsed but the password produced a different
                            // MAC.
                            message.what = 2;
                        }
                    } catch (Exception e) {
                        // Any other failure, such as unparsable JSON, a missing crypto section or
                        // a decryption error, becomes code 3.
                        message.what = 3;
                    }

                    // Each run sends exactly one message, with code 1, 2 or 3.
                    handler.sendMessage(message);
                }
            }).start();
        }
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    view.hideProgress();
                    final Bundle data = msg.getData();
                    final String keystoreMemonic = data.getString("memonicFromKeyStore");
                    String memonicPayPwd = data.getString("memonicPayPwd");
                    view.showFlowPair(keystoreMemonic, memonicPayPwd);
                    break;
                case 2:
                    view.hideProgress();
                    view.showToast(activity.getString(R.string.invalid_keystore_passward));
                    break;
                case 3:
                    view.hideProgress();
                    view.showToast(activity.getString(R.string.decode_failed_try_manual_input));
                    break;
                case 4:
                    final Bundle extras = msg.getData();
                    CreateAccountBean createAccountBean = extras.getParcelable("createAccountBean");
                    // A code 4 message without a parcel leaves the view as it is, including the
                    // progress shown by createWallet.
                    if (createAccountBean != null) {
                        view.loadData(0, createAccountBean);
                        view.hideProgress();
                    }
                    break;
            }
        }
    };

    /**
     * 生成钱包
     */
    public void createWallet(final String payPwd, String language, final boolean withoutPayPwd) {
        // With withoutPayPwd true, recoverAccounts is called with only user id and language;
        // otherwise createAccounts also gets the pay password. Both reply with a
        // CreateAccountBean.
        view.showProgress(activity.getString(R.string.creating_wallet));
        Observable<ResponseBean<CreateAccountBean>> novate;
        if (withoutPayPwd) {
            String userId = prefs.getString("id", "");
            Map<String,String> map = new HashMap<>();
            map.put("user_id", String.valueOf(userId));
            map.put("language",language);
            novate = getServerApi(activity).recoverAccounts(map);
        } else {
            Map<String,String> map = new HashMap<>();
            map.put("user_id", prefs.getString("id", ""));
            map.put("pay_pwd", payPwd);
            map.put("language", language);
            novate = getServerApi(activity).createAccounts(map);
        }
        convert(novate, new SimpleObserver() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the view goes back to its flow-loading state, then shows the error
                // text.
                view.showFlowLoading();
                view.showToast(e.getMessage());
                view.hideProgress();
            }

            @Override
            public void onNext(Object t) {
                CreateAccountBean bean = (CreateAccountBean) t;

                // The wallet status (created, activated) comes from the server's asset query.
                WalletHelper.getInstance(mContext).queryAllUserAssets();
                // Account data is saved on a worker thread, and code 4 is posted only after
                // saveAccountData returns, so loadData runs after the save.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AccountUtils.saveAccountData(prefs.getString("id", ""), bean, payPwd);

                        Message message = new Message();
                        Bundle data = message.getData();
                        message.what = 4;
                        data.putParcelable("createAccountBean", bean);
                        handler.sendMessage(message);
                    }
                }).start();

            }
        });
    }

}
