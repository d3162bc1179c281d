/*
 * Reads a mnemonic card QR code, decrypts its text with the trade password through
 * AESCipher.aesDecryptString, and passes the mnemonic with the same password to the attached
 * MnemonicCardActivity for import. Every failure ends in a toast on that activity: QR analysis
 * failing, decryption returning an empty string, or decryption throwing. attachView must run
 * before decodeMnemonicCard, since the callbacks use the view directly.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.views.wallet.activitys.MnemonicCardActivity;
import com.talleza.wallets.util.encrypt.AESCipher;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 导入wallet
 */
public class MnemonicCardPresenter extends BaseRequestPresenter implements Presenter {
    private final RxAppCompatActivity activity;
    private MnemonicCardActivity view;

    public MnemonicCardPresenter(Activity activity) {
        // The cast makes construction throw ClassCastException unless the Activity is an
        // RxAppCompatActivity.
        this.activity = (RxAppCompatActivity) activity;
    }

    public void attachView(BaseView iview) {
        this.view = (MnemonicCardActivity) iview;
    }

    @Override
    public void detachView() {

    }

    /**
     * 解析二维码
     * @param content 二维码的内容
     * @param password 交易密码
     */
    public void decodeMnemonicCard(String content, final String password) {
        com.xuexiang.xqrcode.XQRCode.analyzeQRCode(content, new com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeFailed() {
                view.showToast("解析出错，请确认助记卡是否正确");
            }

            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {

                try {
                    // A wrong password can surface either as an empty result or as an exception,
                    // and both paths show the same toast.
                    String mnemonic = AESCipher.aesDecryptString(result, password);

                    if (TextUtils.isEmpty(mnemonic)) {
                        view.showToast("解析出错，请确认助记卡和交易密码是否正确");
                        return;
                    }

                    // The password is passed on unchanged along with the decrypted mnemonic.
                    view.importMnemonic(mnemonic, password);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showToast("解析出错，请确认助记卡和交易密码是否正确");
                }
            }
        });
    }
}
