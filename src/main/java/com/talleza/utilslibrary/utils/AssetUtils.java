/*
 * One static helper that copies an asset stream into memory in 4 KB chunks and decodes the result
 * as UTF-8.
 */
package com.talleza.utilslibrary.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files bundled in assets/.
 */
public class AssetUtils {

    /**
     * Returns the whole asset as UTF-8 text, or null when it is missing or cannot be read.
     */
    public static String readAssetText(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read may return fewer bytes than the buffer holds, so only n are copied, and -1 ends
            // the loop.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after every chunk is in keeps a multi-byte character that is split
            // across chunks whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed in every outcome; a failure to close is ignored, since the
            // result is already decided.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
