/*
 * Builds WeChat share requests for text, images, music, video, web pages and app-extension data,
 * and passes each one to an IWXAPI that the caller supplies. Most methods run in the same order:
 * check the input and the api, and on bad input show the failure toast and return. Then they wrap
 * a media object in a WXMediaMessage, attach a square JPEG thumbnail from bmpToByteArray, set a
 * transaction id from buildTransaction, map sendWay to a scene and call sendReq. The class keeps
 * no per-call state and hands out a single instance through a holder class. The two methods that
 * download an image do that work, and the send, on a new thread.
 */
package com.talleza.wallets.wxapi;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.wallets.base.BaseAppActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URL;

/**
 * Description : 微信分享
 */
public class WeChatShareUtil {


    // 私有构造函数,单例模式
    private WeChatShareUtil() {}

    /**
     * Every share method maps a sendWay equal to this value to WXSceneTimeline. Any other int, not
     * only SHARE_PATH_WX_SCENESESSION, falls through to WXSceneSession.
     */
    public static final int SHARE_PATH_WX_SCENETIMELINE = 0;// 朋友圈
    public static final int SHARE_PATH_WX_SCENESESSION = 1;// 会话(对话)

    /**
     * Source-retained, so the marker is gone after compilation and nothing checks sendWay at
     * runtime; it also declares no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WXSendWay{}

//    获取缩略图
    private static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        // The side of a square crop is the shorter dimension. For example, 200 wide by 300 tall
        // gives 200x200, and 300 wide by 200 tall also gives 200x200; the top-left square is kept.
        int mW, mH;
        if (bmp.getHeight() > bmp.getWidth()) {
            mW = bmp.getWidth();
            mH = bmp.getWidth();
        } else {
            mW = bmp.getHeight();
            mH = bmp.getHeight();
        }
        // RGB_565 has no alpha channel, and the JPEG written below keeps none either.
        Bitmap bm = Bitmap.createBitmap(mW, mH, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bm);
        // 关闭流失败时以图片高度为边长重试
        while (true) {
            Rect rect;
            rect = new Rect(0, 0, mW, mH);
            // The same rect is used as source and destination, so the top-left square is copied
            // pixel for pixel without scaling.
            c.drawBitmap(bmp, rect, rect, null);
            // The source is recycled straight after the draw, so when needRecycle is true the
            // caller must not use bmp after this call.
            if (needRecycle) bmp.recycle();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Quality 100 does no extra shrinking here; the thumbnail's byte size comes from the
            // crop size, which callers set by scaling first (150x150 by default).
            bm.compress(Bitmap.CompressFormat.JPEG, 100, output);
            bm.recycle();
            byte[] result = output.toByteArray();
            try {
                output.close();
                return result;
            } catch (Exception e) {
                mW = bmp.getHeight();
                mH = bmp.getHeight();
            }
        }
    }

//    绑定事务
    private String buildTransaction(final String type) {
        // The ternary wraps the whole concatenation, so "img" gives "img" followed by the current
        // millis (e.g. "img12345"), and a null type gives the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

//    工具类单例
    private static class InstanceHolder {
        /**
         * The holder class is initialised on the first getInstance call, and the JVM's
         * class-initialisation rules make that creation happen once even across threads.
         */
        private static WeChatShareUtil wechartShareUtil = new WeChatShareUtil();
    }
    public static WeChatShareUtil getInstance() {
        return InstanceHolder.wechartShareUtil;
    }

//    分享文字
    public void shareTextMessageByWeChart(final BaseAppActivity activity, String textMessage,
                                          @WXSendWay int sendWay,
                                          IWXAPI wxapi)
            throws IllegalArgumentException, NullPointerException {

        // Empty or null text shows the toast and returns without sending. Valid text is used both
        // as the object's text and as the message description.
        if (textMessage == null || textMessage.length() == 0) {
            activity.showToast("分享失败");
            return;
        }
        if(wxapi == null){
            activity.showToast("分享失败");
            return;
        }
        WXTextObject textObj = new WXTextObject();
        textObj.text = textMessage;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = textMessage;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = (sendWay == SHARE_PATH_WX_SCENETIMELINE) ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
    }

//    分享网络图片
    public void shareImageByNetWork(final BaseAppActivity activity, final String imageUrl,
                                    @WXSendWay final int sendWay,
                                    final bitmapOption bitmapOption, final IWXAPI api){
        if(TextUtils.isEmpty(imageUrl)){
            activity.showToast("分享失败");
            return;
        }
        if(!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")){
            activity.showToast("分享失败");
            return;
        }

        if(api == null){
            activity.showToast("分享失败");
            return;
        }

        // The download and decode run off the calling thread. Any exception inside is only
        // printed; the share is dropped with no toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 将内存中的原始图片转换为byte[]压缩
                    Bitmap nativeBitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream()); //关键点
                    // The image object is built from the full-size bitmap here, before that bitmap
                    // can be recycled a few lines below.
                    WXImageObject imageObj = new WXImageObject(nativeBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObj;

                    // Scales to the bitmapOption size (150x150 unless changed). A width or height
                    // of zero or less makes createScaledBitmap throw, which the catch below
                    // absorbs.
                    Bitmap onlineBitmap = Bitmap.createScaledBitmap(nativeBitmap,
                            bitmapOption.getBitmapWith(), bitmapOption.getBitmapHeight(), true);
                    // createScaledBitmap can return the same instance when the size already
                    // matches, and recycling it then would destroy the thumbnail's source.
                    if (onlineBitmap != nativeBitmap) nativeBitmap.recycle();
                    // bmpToByteArray recycles onlineBitmap, so after this line both bitmaps are
                    // released whichever branch ran above.
                    byte[] bitmapByte = bmpToByteArray(onlineBitmap, true);
                    msg.thumbData = bitmapByte;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = (sendWay == SHARE_PATH_WX_SCENETIMELINE) ? SendMessageToWX.Req.WXSceneTimeline
                            : SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
//    分享本机图片路径
    public void shareImageByFilePath(final BaseAppActivity activity, final String imagePath,
                                     @WXSendWay final int sendWay,
                                     final bitmapOption bitmapOption,final IWXAPI api){
        // Unlike the other path checks, there is no empty or scheme test. The path must name an
        // existing entry that is not a directory.
        File file = new File(imagePath);

        if(!file.exists() || file.isDirectory()){
            activity.showToast("分享失败");
            return;
        }

        if(api == null){
            activity.showToast("分享失败");
            return;
        }
        WXImageObject imageObj = new WXImageObject();
        // The full image goes to WeChat by path; only the thumbnail is decoded into memory, on the
        // caller's thread.
        imageObj.setImagePath(imagePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        // 将内存中的原始图片转换为byte[]压缩
        Bitmap nativeBitmap = BitmapFactory.decodeFile(imagePath);
        // Example: with the default option, a 1080x1920 photo becomes a 150x150 bitmap, which
        // bmpToByteArray turns into a 150x150 JPEG.
        Bitmap onlineBitmap = Bitmap.createScaledBitmap(nativeBitmap,
                bitmapOption.getBitmapWith(), bitmapOption.getBitmapHeight(), true);
        byte[] bitmapByte = bmpToByteArray(onlineBitmap, true);
        msg.thumbData = bitmapByte;
        // Recycled only after the thumbnail bytes are made, because the scaled bitmap was derived
        // from it.
        nativeBitmap.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = (sendWay == SHARE_PATH_WX_SCENETIMELINE) ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
    /**
     * Takes ownership of bitmap. On the success path it is always recycled: at the identity check
     * below when a scaled copy was made, or inside bmpToByteArray when createScaledBitmap returned
     * the same instance.
     */
    public void shareImageByBinary(final BaseAppActivity activity, Bitmap bitmap,
                                   @WXSendWay int sendWay,
                                   bitmapOption bitmapOption,IWXAPI api) {
        // 数据源有问题
        if (bitmap == null || bitmap.getByteCount() == 0) {
            // A null bitmap or one reporting zero bytes is rejected before any request is built.
            activity.showToast("分享失败");
            return;
        }
        if(api == null){
            activity.showToast("分享失败");
            return;
        }
        // The image object is made from the caller's full bitmap before that bitmap is recycled
        // below.
        WXImageObject imageObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                bitmapOption.getBitmapWith(), bitmapOption.getBitmapHeight(), true);
        if (scaledBitmap != bitmap) bitmap.recycle();
        msg.thumbData = bmpToByteArray(scaledBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = (sendWay == SHARE_PATH_WX_SCENETIMELINE) ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

//    分享音乐
    public void shareMusicByNetWork(final BaseAppActivity activity,
                                    final String musicUrl,
                                    final Bitmap thumbBitmap, final String musicTitle,
                                    final String musicDescription, @WXSendWay int sendWay,
                                    bitmapOption bitmapOption,IWXAPI api) {
        // The URL gets the same empty and scheme checks as the image download. bitmapOption is not
        // read anywhere in this method.
        if(TextUtils.isEmpty(musicUrl)){
            activity.showToast("分享失败");
            return;
        }
        if(!musicUrl.startsWith("http://") && !musicUrl.startsWith("https://")){
            activity.showToast("分享失败");
            return;
        }
        // A missing title or description is replaced by fixed placeholder text rather than left
        // unset.
        String title = musicTitle;
        if (TextUtils.isEmpty(title)) {
            title = "歌曲名未知";
        }
        String description = musicDescription;
        if (TextUtils.isEmpty(description)) {
            description = "描述内容未知";
        }
        // Unlike the sibling methods, a null api throws instead of showing a toast. It is checked
        // only after the URL checks, so a bad URL with a null api still just shows the toast.
        if (api == null) {
            throw new NullPointerException("IWXAPI=null 非法空指针");
        }
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = musicUrl;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = title;
        msg.description = description;
        // The thumbnail is a square crop of the caller's bitmap at its own size with no scaling
        // here, and thumbBitmap is recycled by this call.
        msg.thumbData = bmpToByteArray(thumbBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = (sendWay == SHARE_PATH_WX_SCENETIMELINE) ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

//    分享小视频
    public void shareVideoByNetWork(final BaseAppActivity activity, String videoUrl,
                                    Bitmap thumbBitmap, String videoTitle,
                                    String videoDescription, @WXSendWay int sendWay,IWXAPI api){
        // The same three guards as the music method, but every failure here shows the toast.
        if(TextUtils.isEmpty(videoUrl)){
            activity.showToast("分享失败");
            return;
        }
        if(!videoUrl.startsWith("http://") && !videoUrl.startsWith("https://")){
            activity.showToast("分享失败");
            return;
        }

        if(api == null){
            activity.showToast("分享失败");
            return;
        }

        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);

        // An empty title or description is simply not set, leaving the message's own defaults.
        if (!TextUtils.isEmpty(videoTitle)) {
            msg.title = videoTitle;
        }

        if (!TextUtils.isEmpty(videoDescription)) {
            msg.description = videoDescription;
        }

        // thumbBitmap is cropped at its current size and then recycled, so the caller must not
        // reuse it.
        msg.thumbData = bmpToByteArray(thumbBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = (sendWay == SHARE_PATH_WX_SCENETIMELINE) ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

//    分享网络网页
    public void shareWebPageByNetWork(final BaseActivity activity, String webpageUrl,
                                      Bitmap thumbBitmap, String webTitle,
                                      String webDescription, @WXSendWay int sendWay,IWXAPI api){
        // Takes a BaseActivity rather than a BaseAppActivity, but uses the same validation and
        // message build as the video share.
        if(TextUtils.isEmpty(webpageUrl)){
            activity.showToast("分享失败");
            return;
        }
        if(!webpageUrl.startsWith("http://") && !webpageUrl.startsWith("https://")){
            activity.showToast("分享失败");
            return;
        }

        if(api == null){
            activity.showToast("分享失败");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        if (!TextUtils.isEmpty(webTitle)) {
            msg.title = webTitle;
        }

        if (!TextUtils.isEmpty(webDescription)) {
            msg.description = webDescription;
        }

        // As with video, the caller's thumbBitmap is recycled here.
        msg.thumbData = bmpToByteArray(thumbBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = (sendWay == SHARE_PATH_WX_SCENETIMELINE) ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    //分享本地文件的方式
    /**
     * @param bitmap 微信分享的小图标
     * @param title 微信分享标题
     * @param description 微信分享的介绍
     * @param extInfo 微信分享的额外信息
     * @param filePath 分享文件的路径
     * @param sendWay 分享方式
     * @param iwxapi 微信Api
     */
    public void shareAppInnerIncludeFileLocal(final BaseAppActivity activity, Bitmap bitmap, String title,
                                              String description, String extInfo, String filePath,
                                              @WXSendWay int sendWay, IWXAPI iwxapi){
        // Only the api is required; the bitmap, texts, extInfo and file path are all optional.
        if(iwxapi == null){
            activity.showToast("分享失败");
            return;
        }
        WXAppExtendObject appdata = new WXAppExtendObject();
        // extInfo is assigned only when non-empty; otherwise the field keeps its default.
        if(!TextUtils.isEmpty(extInfo)){
            appdata.extInfo = extInfo;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.setThumbImage(bitmap);
        if(!TextUtils.isEmpty(title)){
            msg.title = title;
        }

        if(!TextUtils.isEmpty(description)){
            msg.description = description;
        }

        if(!TextUtils.isEmpty(filePath)){
            // If reading the file fails, the error is printed and the request is still sent
            // without file bytes.
            try {
                appdata.fileData = FileUtil.readFileBytes(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        msg.mediaObject = appdata;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("appdata");
        req.message = msg;
        req.scene = (sendWay == SHARE_PATH_WX_SCENETIMELINE) ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;

        iwxapi.sendReq(req);
    }

    /**
     * Unlike the variant above, only the api is checked: title, description and extInfo are copied
     * as given, even when null or empty, and no thumbnail is attached.
     */
    public void shareAppInnerNoLocationfile(final BaseAppActivity activity,String title,
                                            String description, String extInfo,
                                            @WXSendWay int sendWay,IWXAPI iwxapi){
        if(iwxapi == null){
            activity.showToast("分享失败");
            return;
        }
        WXAppExtendObject appdata = new WXAppExtendObject();
        appdata.extInfo = extInfo;
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.description = description;
        msg.mediaObject = appdata;

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("appdata");
        req.message = msg;
        req.scene = (sendWay == SHARE_PATH_WX_SCENETIMELINE) ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        iwxapi.sendReq(req);
    }


//    分享缩略图样式配置
    public static class bitmapOption{
        /**
         * Defaults give a 150x150 thumbnail. Both values must stay above zero, because
         * createScaledBitmap rejects non-positive sizes.
         */
        private int bitmapWith = 150;
        private int bitmapHeight = 150;

        /**
         * Setters are public while the getters are package-private, so outside code can configure
         * the size but not read it back.
         */
        public void setBitmapHeight(int bitmapHeight) {
            this.bitmapHeight = bitmapHeight;
        }

        public void setBitmapWith(int bitmapWith) {
            this.bitmapWith = bitmapWith;
        }

        //        防止外部调用
        int getBitmapHeight() {
            return bitmapHeight;
        }

        int getBitmapWith() {
            return bitmapWith;
        }
    }

//    分享微信内置网页
    @SuppressLint("CheckResult")
    public void shareWebPageByNetWork(final BaseActivity activity, String webpageUrl,
                                      String bitmapNetWorkUrl, String webTitle,
                                      String webDescription, @WXSendWay int sendWay,IWXAPI api){
        // This overload takes a thumbnail URL instead of a Bitmap. That URL is not validated; a
        // bad one fails later inside Glide.
        if(TextUtils.isEmpty(webpageUrl)){
            activity.showToast("分享失败");
            return;
        }
        if(!webpageUrl.startsWith("http://") && !webpageUrl.startsWith("https://")){
            activity.showToast("分享失败");
            return;
        }

        if(api == null){
            activity.showToast("分享失败");
            return;
        }



        // The message text is filled in on the calling thread; only the thumbnail fetch and the
        // send happen on the worker thread.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);

        if (!TextUtils.isEmpty(webTitle)) {
            msg.title = webTitle;
        }

        if (!TextUtils.isEmpty(webDescription)) {
            msg.description = webDescription;
        }
        // Glide's get() blocks until the image is ready, so the fetch runs on its own thread. A
        // load failure throws from get() and is only printed, and nothing is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // submit(150,150) asks for a 150x150 target; bmpToByteArray then crops the
                    // result to a square of its shorter side.
                    Bitmap thumbBitmap = Glide
                            .with(activity)
                            .asBitmap()
                            .load(bitmapNetWorkUrl)
                            .submit(150,150)
                            .get();
                    // The bitmap returned by Glide belongs to its cache and is not recycled here.
                    msg.thumbData = bmpToByteArray(thumbBitmap, false);
                    // The request is built and sent only after the thumbnail bytes are in place,
                    // so a failed fetch never sends a partial message.
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = (sendWay == SHARE_PATH_WX_SCENETIMELINE) ? SendMessageToWX.Req.WXSceneTimeline
                            : SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
