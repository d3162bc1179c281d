/*
 * Fills a share Bundle from the given texts and image, then asks the passed Tencent instance to
 * share it with the listener; the util keeps no state of its own.
 */
package com.talleza.wallets.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Description : QQ分享
 */
public class QQShareUtil {

    private static QQShareUtil instance;

    // 私有构造函数,单例模式
    private QQShareUtil() {}

    /**
     * Synchronized lazy creation gives one shared instance across threads.
     */
    public static synchronized QQShareUtil getInstance() {
        if (instance == null) {
            instance = new QQShareUtil();
        }
        return instance;
    }

    /**
     * 图文分享：标题、摘要、点击后跳转的链接和图片（网络地址或本地路径），结果交给 listener
     */
    public void shareImageTextMessageByQQ2(final Activity activity, final IUiListener listener, String title, String summary,
                                           String targetUrl, String imageUrl, final Tencent tencent) {
        final Bundle params = new Bundle();
        //    分享类型：图文
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        // An empty or null link or image is left out of the bundle rather than sent empty.
        if (!TextUtils.isEmpty(targetUrl)) {
            params.putString("targetUrl", targetUrl);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            //分享图片的路径可以是本地路径
            if (imageUrl.startsWith("/")) {
                params.putString("imageLocalUrl", imageUrl);
            } else {
                params.putString("imageUrl", imageUrl);
            }
        }
        // The bundle is built on the calling thread, and only the share call is posted to the
        // given activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(activity, params, listener);
            }
        });
    }
}
