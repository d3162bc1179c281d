/* Stand-in for the Hyphenate chat SDK's PathUtil (not served): the folders where chat media are kept, under the app's files folder once EMClient.init has run. */
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();
    private File root;

    public static PathUtil getInstance() {
        return instance;
    }

    public void initDirs(Context context) {
        root = new File(context.getFilesDir(), "chat");
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    private File dir(String name) {
        // Before initDirs runs, this stub uses a temp folder, where the SDK returns null.
        File base = root != null ? root : new File(System.getProperty("java.io.tmpdir"), "chat");
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
