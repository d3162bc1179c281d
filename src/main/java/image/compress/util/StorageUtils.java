/*
 * Finds a cache subfolder for compressed files, preferring the app's external cache and falling
 * back to its internal one.
 */
package image.compress.util;

import android.content.Context;

import java.io.File;

/**
 * Where compressed files are written.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The named folder in the app's external cache, or in its internal cache when there is no
     * external one; null when the folder cannot be made.
     */
    public static File getCacheDirectory(Context context, String dirName) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        if (root == null) {
            return null;
        }
        File dir = new File(root, dirName);
        // An existing folder is reused. Otherwise mkdirs also creates missing parents, and a
        // failure gives null instead of a path that cannot be written.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
