/*
 * Builds a QR code bitmap with an optional center logo through XQRCode, logging an error and
 * returning null when the content is null or empty.
 */
package com.talleza.utilslibrary.util;

import android.graphics.Bitmap;

/**
 * @describe: 二维码生成
 */
public class QrCodeUtils {

    /**
     * 创建二维码
     */
    public static Bitmap createQrCode(String content, int width, int height, int backgroundColor, Bitmap logoImg) {
        if(!StringUtils.isEmpty(content)){
            return com.xuexiang.xqrcode.XQRCode.createQRCodeWithLogo(content, width, height,backgroundColor,logoImg == null ? null:logoImg);
        }else {
            LogUtils.error("QrCodeUtil", "createQRCode: 生成二维码的文字不能为空!");
            return null;
        }
    }

    /**
     * 创建二维码
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logoImg) {
        // -1 is passed as the background color.
        return createQrCode(content,width,height,-1,logoImg);
    }
}
