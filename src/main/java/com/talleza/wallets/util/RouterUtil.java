/*
 * Routes in-app navigation codes, given as string codes with an optional value, to the matching
 * screens. When asked, it first requires asset and authorization checks. Most codes build an
 * Intent in the switch and fall through to one shared startActivity at the end. Others launch
 * through their own helper, or abort with an early return. Numeric values are checked by a regex
 * and then parsed. Any failure there aborts the jump silently rather than starting a screen with a
 * bad extra.
 */
package com.talleza.wallets.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.talleza.wallets.TallezaWalletsApp;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.HomeTabItem;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.crowd.CrowdDetailActivity;
import com.talleza.wallets.mvp.views.crowd.CrowdTabActivity;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.home.activitys.TransferAccountActivity;
import com.talleza.wallets.mvp.views.market.activity.KLineDetailActivity;
import com.talleza.wallets.mvp.views.market.activity.MarketMainActivity;
import com.talleza.wallets.mvp.views.megastore.AdvanceSaleActivity;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsCategoryActivity;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsDetailActivity;
import com.talleza.wallets.mvp.views.megastore.ui.StoreMainActivity;
import com.talleza.wallets.mvp.views.mine.ShopMainActivity;
import com.talleza.wallets.mvp.views.mine.activitys.GameActivity;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity;
import com.talleza.wallets.mvp.views.mine.activitys.TasksActivity;
import com.talleza.wallets.mvp.views.mine.activitys.UserCenterActivity;
import com.talleza.wallets.mvp.views.news.views.NewsDetailActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.MnenmonicLanguageActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletWebBrowserActivity;
import com.talleza.wallets.mvp.views.webview.WebViewActivity;
import com.talleza.wallets.util.webexpand.jsexpand.WebContentActivity;
import com.talleza.wallets.util.webexpand.weexexpand.WeexExpandActivity;
import com.talleza.wallets.wxapi.ShareActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;
import java.util.regex.Pattern;

/**
 * @description 路由, app 内按照 code_type 跳转
 */

public class RouterUtil {

    /**
     * An empty string matches "[0-9]*", and a long digit string such as "99999999999" matches too.
     * Both then fail in Integer.parseInt, so the callers still wrap the parse in a
     * NumberFormatException catch.
     */
    private static boolean isNumeric(String str){
        String regex = "[0-9]*";
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * isLogin 0 skips all checks. isLogin 1 requires isAssetsAble first and then isUserAuthorized,
     * evaluated with short-circuit. Any other isLogin value does nothing. With isLogin 1, mContext
     * must be an Activity or the cast throws ClassCastException.
     */
    public static void jump(Context mContext, String codeType, String codeValues
            , HomeTabItem item, int isLogin){
        Log.e("========", "jump type = "+codeType);
        if (isLogin == 0 || (isLogin == 1 &&AccountUtils.isAssetsAble((Activity) mContext, true)
                && AccountUtils.isUserAuthorized(mContext, true))){
            Intent intent;
            // codeType must be non-null, because switching on a null String throws
            // NullPointerException. Cases that end in break fall through to the startActivity
            // below. Cases that end in return either launched something themselves or abort.
            switch (codeType){
                case "10":
                    intent = new Intent(mContext, MarketMainActivity.class);
                    break;
                case "11":
                    intent = new Intent(mContext, KLineDetailActivity.class);
                    // The pair code in codeValues is passed through as a String without any check.
                    intent.putExtra("EXTRA_CODE_PAIRE", codeValues);
                    break;
                case "20": // 购物
                    intent = new Intent();
                    intent.setClass(mContext, ShopMainActivity.class);
                    break;
                case "21":
                    intent = new Intent();
                    intent.setClass(mContext, GoodsCategoryActivity.class);
                    intent.putExtra("ID", codeValues);
                    break;
                case "22":
                    intent = new Intent();
                    intent.setClass(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", codeValues);
                    break;
                case "23":
                    intent = new Intent(mContext, StoreMainActivity.class);
                    // A non-numeric store id aborts the jump. The id is passed as an int, as
                    // StoreRouteUtil.jumpToStoreMain passes it and StoreMainActivity reads it.
                    if (isNumeric(codeValues)){
                        try {
                            intent.putExtra("store_id", Integer.parseInt(codeValues));
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }else {
                        return;
                    }
                    break;
                case "30":
                    intent = new Intent(mContext,CrowdTabActivity.class);
                    break;
                case "31":
                    intent = new Intent(mContext, CrowdDetailActivity.class);
                    // This uses the same guard as code 23. For example, "12a" fails the regex and
                    // returns at once, while "" passes the regex and then returns from the catch.
                    if (isNumeric(codeValues)){
                        try {
                            intent.putExtra("asset_dto_id",Integer.parseInt(codeValues));
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }else {
                        return;
                    }
                    break;
                case "40":
                    intent = new Intent(mContext, MainActivity.class);
                    // This opens MainActivity with page index 1; code 102 opens the same activity
                    // with index 2.
                    intent.putExtra("extra_intent_page", 1);
                    break;
                case "41":
                    intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("news_id", codeValues);
                    break;
                case "50":
                    intent = new Intent(mContext, AdvanceSaleActivity.class);
                    break;
                case "51":
                    // A null, empty or non-numeric codeValues aborts the jump.
                    try {
                        StoreRouteUtil.jumpToAdvanceSaleGoodDetail((Activity) mContext, Integer.parseInt(codeValues), false);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // This return is needed because StoreRouteUtil has already started the detail
                    // screen; falling through would reach startActivity with no Intent.
                    return;
                case "81":
                    intent = new Intent(mContext, TasksActivity.class);
                    break;
                case "82":
                    intent = new Intent(mContext, ShareActivity.class);
                    break;
                case "83":
                    intent = new Intent(mContext, ChatActivity.class);
                    // An empty or null codeValues falls back to a fixed conversation id. Chat type
                    // 1 matches what StoreRouteUtil.jumpToStoreChat sends.
                    intent.putExtra("extra_chat_convesation_id", TextUtils.isEmpty(codeValues) ? "008613551111111" : codeValues);
                    intent.putExtra("extra_chat_type", 1);
                    break;
                case "84":
                    //如果钱包存在，直接返回
                    if (AccountUtils.isWalletCreated((Activity) mContext)){
                        // The toast uses the application context through showToast, so it does not
                        // depend on the calling screen.
                        showToast(mContext.getString(R.string.wallet_existed));
                        return;
                    }
                    intent = new Intent(mContext, MnenmonicLanguageActivity.class);
                    // Both flags are read by the mnemonic screen to enter its create flow as if
                    // coming from registration.
                    intent.putExtra("extra_is_create", true);
                    intent.putExtra("fromRegister",true);
                    break;
                case "85":
                    intent = new Intent(mContext, UserCenterActivity.class);
                    break;
                case "86":
                    // Codes 82 and 86 both open ShareActivity with no extras.
                    intent = new Intent(mContext, ShareActivity.class);
                    break;
                case "87":
                    intent = new Intent(mContext, WalletWebBrowserActivity.class);
                    break;
                case "88":
                    try {
                        // The cast sits inside the try, so a non-Activity context is caught and
                        // printed instead of crashing. The captured activity is then used by both
                        // permission callbacks.
                        Activity activity = (Activity) mContext;
                        // GameActivity starts only from the granted callback, after both
                        // storage-read and camera permissions are granted. A denial shows a toast
                        // instead.
                        AndPermission.with(mContext)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        Intent intent = new Intent(activity, GameActivity.class);
                                        activity.startActivity(intent);
                                    }
                                })
                                .onDenied(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        showToast(activity.getString(R.string.whitout_galley_permission_hint));
                                    }
                                })
                                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                                .start();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // This return is needed because the launch happens later, inside the
                    // permission callback, and there is no Intent for the shared startActivity.
                    return;
                case "89":
                    intent = new Intent(mContext, KycActivity.class);
                    break;
                case "90":
                    intent = new Intent(mContext, WebViewActivity.class);
                    // The URL is passed unchanged, and an empty or null codeValues is forwarded as
                    // is.
                    intent.putExtra("url", codeValues);
                    break;
                case "99":
                    // An empty title is passed, and a non-numeric codeValues aborts the jump.
                    try {
                        WeexExpandActivity.startWeexAppById((Activity) mContext, Integer.parseInt(codeValues), "");
                    } catch (NumberFormatException e) {
                        return;
                    }
                    return;
                case "100":
                    // This code ignores codeValues and takes the URL and title from the tab item.
                    // A null item makes it a no-op.
                    if (item != null) WebContentActivity.startWebContentActivity(mContext, item.getJump_val(), item.getName(), false);
                    return;
                case "101":
                    // The asset check runs here even when isLogin is 0. When it fails, nothing
                    // opens.
                    if(AccountUtils.isAssetsAble((Activity) mContext, true)){
                        intent = new Intent(mContext, TransferAccountActivity.class);
                    }else {
                        return;
                    }
                    break;
                case "102":
                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("extra_intent_page", 2);
                    break;
                // Code "0" and any unknown code do nothing.
                case "0":
                    return;
                default:
                    return;
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * The toast is created with null text and the message set afterwards. It is built on the
     * application context and centred on screen.
     */
    private static void showToast(String message) {
        Toast toast = Toast.makeText(TallezaWalletsApp.getAppContext(), null, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(message);
        toast.show();
    }
}
