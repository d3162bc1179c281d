/*
 * Builds the storage paths used for saved card images and group files.
 */
package com.talleza.utilslibrary.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * @describe 存储路径
 */
public class StoragePathUtils {

    /**
     * 获取卡片的文件夹路径
     *
     */
    public static String getCardDirectory() {
        // Result has the form <DCIM>/Wallet_Card/ with a trailing separator, so a file name can be
        // appended directly.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator +
        "Wallet_Card" +File.separator;
    }

    /**
     * 获取卡片的文件名
     */
    public static String getCardFileName(Context mContext, String fileName) {
        // A null or empty name gives null, not a path.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Debug builds get a separate prefix: for "a.png" this yields "Wec_debug_Card_a.png",
        // otherwise "Wec_Card_a.png".
        return DebugUtils.isDebug(mContext)? "Wec_debug_Card_" + fileName:"Wec_Card_" + fileName;
    }

    /**
     * 获取群组的文件路径
     */
    public static String getGroupsDirectory() {
        // Built from the external storage root, ending in a slash.
        return Environment.getExternalStorageDirectory() + "/" + "mygroups/";
    }
}
