/*
 * Exports a user's keystore and seed for a PagingView screen. requestKeystore asks the server to
 * generate keystore JSON from a mnemonic and payment password. getSeed decrypts the stored seed on
 * a background thread, and saveKeystore writes given content into a chosen folder on a background
 * thread. All three report back by posting a Message to handler, which updates the TextView passed
 * in last and the attached view. setView must be called before these methods, since they and the
 * handler use loadView.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.presenter.wallet.SettingsContract;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class KeystorePresenter extends BaseOperationPresenter implements SettingsContract {

    private PagingView loadView;
    private final RxAppCompatActivity activity;
    private final SettingStore prefs;
    /**
     * Message codes: 1 carries keystore JSON and 3 carries a seed; both are shown in resultText
     * and passed to loadData(0, ...) before the progress is hidden. Code 2 carries the saved file
     * path and only hides the progress and shows a toast, and any other code is ignored. Handler()
     * binds to the looper of the thread that constructs the presenter.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String str = null;
            switch(msg.what){
                case 1:
                    str = msg.getData().getString("keyStoreJson");
                    if(null!=resultText)
                        resultText.setText(str);
                    break;
                case 2:
                    loadView.hideProgress();
                    String path = msg.getData().getString("savePath");
                    Toast.makeText(activity,activity.getString(R.string.export_save_file)+ path,Toast.LENGTH_SHORT).show();
                    return;
                case 3:
                    str = msg.getData().getString("getSeed");
                    if(null!=resultText)
                        resultText.setText(str);
                    break;
                default:
                    return;
            }
            loadView.loadData(0,str);
            loadView.hideProgress();

        }
    };
    /**
     * The target for text results, replaced by each requestKeystore or getSeed call; handler
     * writes to whichever TextView was set last.
     */
    private TextView resultText;

    public KeystorePresenter(Activity activity, SettingStore settings) {
        this.activity = (RxAppCompatActivity) activity;
        this.prefs = settings;
    }

    /**
     * Runs on the thread started by getSeed. The seed is decrypted with the stored user id
     * (falling back to "0"), the password and a fixed third argument. Any exception hides the
     * progress and hands off to the key-pair error handling instead of posting a message.
     */
    private void fetchSeed(String pwd) {
        try {

            loadView.showProgress(activity.getString(R.string.login_dialog_progress1));
            Message msg = new Message();
            String seed = AccountUtils.decrySeed(prefs.getString("id", "0"), pwd, 1);
            msg.getData().putString("getSeed",seed);
            msg.what = 3;
            handler.sendMessage(msg);
        }catch (Exception e){
            loadView.hideProgress();
            AccountUtils.errorKeyPairData(activity);
        }
    }

    @Override
    public void detachView() {

    }

    /**
     * mnemonic and pwd are sent together with the user id and a fixed version string. The returned
     * JSON is routed through handler with code 1, so the text update happens on the handler's
     * thread. Errors hide the progress and show the exception message.
     */
    public void requestKeystore(TextView text,String pwd,String mnemonic) {
        this.resultText=text;
        Map<String, String> param = new HashMap<>();
        param.put("mnemonic", mnemonic);
        param.put("pay_pwd", pwd);
        param.put("user_id", prefs.getString("id", "0"));
        param.put("version", "3.0");
        RxAppCompatActivity rxAppCompatActivity = (RxAppCompatActivity) activity;
        Observable<ResponseBean<String>> request = getServerApi(rxAppCompatActivity).generateKeyStore(param);
        convert(request, new SimpleObserver() {
            public void handleKeystoreJson(String json) {
                Message msg = new Message();
                msg.getData().putString("keyStoreJson",json);
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex) {
                loadView.hideProgress();
                loadView.showToast(ex.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleKeystoreJson((String) o);
            }
        });
    }





    public void setView(BaseView base) {
        this.loadView = (PagingView) base;
    }

    public void getSeed(String pwd, TextView resultView) {
        this.resultText=resultView;
        // Decryption runs off the calling thread, and its result comes back through handler as
        // code 3.
        new Thread(() -> fetchSeed(pwd)).start();

    }


    /**
     * dirPath must name an existing directory; anything else shows export_not_folder and nothing
     * is written. The file name is the user's phone number plus a fixed keystore suffix. The path
     * that FileUtil returns is reported through handler with code 2.
     */
    public void saveKeystore(String dirPath, String content){

        File file = new File(dirPath);
        if(!file.isDirectory()){
            Toast.makeText(activity, R.string.export_not_folder,Toast.LENGTH_SHORT).show();
            return;
        }

        loadView.showProgress(activity.getString(R.string.login_dialog_progress1));
        new Thread(new Runnable() {

            @Override
            public void run() {
                Message msg = new Message();
                Bundle bundle = msg.getData();

                String tel = UserInfoHelper.getInstance(activity).getUserData().getTel();
                String fileName=tel+"_keystore_Acme_V3.0.wec";

                String path = FileUtil.writeStringToFile(activity, dirPath, fileName, content, true, false);
                bundle.putString("savePath",path);
                msg.what =2;
                handler.sendMessage(msg);
                // After writing, the media scanner is asked to scan the chosen directory path.
                MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
            }
        }).start();
    }

}
