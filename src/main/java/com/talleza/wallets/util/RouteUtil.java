/*
 * Chooses which screen starts when the user creates or must re-import a wallet. The choice depends
 * on the stored user data.
 */
package com.talleza.wallets.util;

import android.app.Activity;
import android.content.Intent;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetLoginPwdActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ImportWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.MnenmonicLanguageActivity;
import com.talleza.wallets.util.user.UserInfoHelper;

public class RouteUtil {

    public static void createWallet(Activity activity) {
        Intent intent = null;
        UserInfoHelper userInfoHelper = UserInfoHelper.getInstance(activity);
        // When user data exists without a pay password, the password screen opens with setLoginPwd
        // false. Otherwise, including when no user data is stored, mnemonic language selection
        // opens in create mode.
        if (userInfoHelper.getUserData() != null && !userInfoHelper.getUserData().getHas_pay_pwd()){
            intent = new Intent(activity, ReSetLoginPwdActivity.class);
            intent.putExtra("setLoginPwd", false);
        }else{
            intent = new Intent(activity, MnenmonicLanguageActivity.class);
            intent.putExtra("extra_is_create", true);
        }
        activity.startActivity(intent);
    }

    public static void requireReImportMnemonic(Activity activity) {
        Intent intent = new Intent(activity, ImportWalletActivity.class);
        // errorPairKeyData marks this import as a recovery from a key-pair error; the calling
        // screen is then finished through ActivityStack.
        intent.putExtra("errorPairKeyData", true);
        activity.startActivity(intent);
        ActivityStack.getInstance().finishCurrentActivity();
    }
}
