/*
 * Starts store-related screens from an Activity, each through an explicit Intent with the ids the
 * target reads as extras. RouterUtil calls the advance-sale helper for its code "51".
 */
package com.talleza.wallets.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.megastore.AdvanceSaleDetailActivity;
import com.talleza.wallets.mvp.views.megastore.ui.StoreMainActivity;

/**
 * 商城跳转路由
 */
public class StoreRouteUtil {
    /**
     * store_id is an int extra, as StoreMainActivity reads it.
     */
    public static void jumpToStoreMain(Activity context, int storeId){
        Intent intent = new Intent(context, StoreMainActivity.class);
        intent.putExtra("store_id", storeId);
        context.startActivity(intent);
    }

    public static void jumpToAdvanceSaleGoodDetail(Activity context, int advanceSaleId, boolean isHidden){
        Intent intent = new Intent(context, AdvanceSaleDetailActivity.class);
        // The advance-sale id goes under the key "extra_info" as an int, and isHidden is passed
        // through unchanged.
        intent.putExtra("extra_info", advanceSaleId);
        intent.putExtra("isHidden", isHidden);
        context.startActivity(intent);
    }

    public static void jumpToStoreChat(Activity context, String easeMob) {
        // An empty or null chat id opens nothing. Chat type 1 matches the extras RouterUtil sends
        // for code "83".
        if (!TextUtils.isEmpty(easeMob)) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("extra_chat_convesation_id", easeMob);
            intent.putExtra("extra_chat_type", 1);
            context.startActivity(intent);
        }
    }
}
