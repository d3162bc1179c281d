/*
 * Supports a payment web page. It appends the user's phone, a millisecond stamp and a derived
 * verify token to page URLs, and tags the web view's user agent. It also turns a payment URL's
 * query into a PayConfirmActivity launch once the wallet holds assets. attachView must run before
 * openPayConfirm, because the toasts go to that view.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;
import android.content.Intent;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.views.login.BaseLoginView;
import com.talleza.wallets.mvp.views.megastore.ui.PayConfirmActivity;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.encrypt.BCSha3Utils;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.wallets.widget.JSBridgeWeb;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class PayWebPresenter extends BaseOperationPresenter implements Presenter {


    private final RxAppCompatActivity activity;
    private final SettingStore business;
    private final String signKey = "YOUR_PAY_SIGN_KEY";
    private final String uaSuffix = "ehewallet";
    private BaseLoginView view;

    public PayWebPresenter(Activity activity,SettingStore business){
        // The cast throws ClassCastException unless the activity is an RxAppCompatActivity.
        this.activity = (RxAppCompatActivity) activity;
        this.business = business;
    }


    public String buildSignedUrl(String url){
        StringBuffer urlSB = new StringBuffer();
        String stamp_time = String.valueOf(System.currentTimeMillis());
        String tel = UserInfoHelper.getInstance(activity).getUserData().getTel();
        // Takes characters 8 to 19 of stamp plus phone. With a 13-digit stamp, that is its last 5
        // digits and the first 7 of the phone; a combined length under 20 throws
        // StringIndexOutOfBoundsException.
        String md5 = BCSha3Utils.md5((stamp_time+tel).substring(8, 20));
        // Keeps 17 characters (indices 3 to 19) of the keyed digest; verify is the first digest
        // followed by these.
        String end = BCSha3Utils.md5(signKey+stamp_time).substring(3,20);
        String verify = md5+end;
        urlSB.append(url);
        // A URL without "?" becomes "url?&wallet_mobile=...", while one that already has a query
        // gets the three pairs appended after "&".
        if(!url.contains("?")) urlSB.append("?");
        urlSB.append("&wallet_mobile=").append(tel)
                .append("&stamp_time=").append(stamp_time)
                .append("&verify=").append(verify);
        return urlSB.toString();
    }

    public void attachView(BaseView view) {
        this.view = (BaseLoginView) view;
    }




    public void appendUserAgent(JSBridgeWeb webView){
      String ua = webView.getSettings().getUserAgentString();
      // Each call appends the suffix again, so calling twice on one web view adds it twice.
      webView.getSettings().setUserAgentString(ua+";"+uaSuffix);
    }


    public void openPayConfirm(String url){
        AccountAssetBean accountAssetBean = WalletHelper.getInstance(activity).getWalletAssetBean();
        // A missing asset bean, a null list or an empty list each stop here with the same toast.
        if(accountAssetBean == null){
            view.showToast(activity.getString(R.string.store_noasset_unpay));
            return;
        }
        List<AssetItemData> assets = accountAssetBean.getAssets();
        if(assets == null){
            view.showToast(activity.getString(R.string.store_noasset_unpay));
            return;
        }
        int walletSize = assets.size();
        if(walletSize == 0){
            view.showToast(activity.getString(R.string.store_noasset_unpay));
            return;
        }
        Intent intent;
        try {
            url = URLDecoder.decode(url,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        String[] split = url.split("\\?");
        if(1 < split.length){
            String param = split[1];
            intent = new Intent(activity, PayConfirmActivity.class);
            intent.putExtra("param", param);
            intent.putExtra("fromSDK",true);

            // The result returns to the activity under request code 103.
            activity.startActivityForResult(intent, 103);
        }
    }



    @Override
    public void detachView() {}
}
