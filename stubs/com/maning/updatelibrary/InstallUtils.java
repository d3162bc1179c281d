/* Stand-in for MNUpdateAPK's InstallUtils (not served): with(context).setApkUrl(url)
 * .setApkPath(path).setCallBack(cb).startDownload() downloads the file with OkHttp into the path,
 * reporting start, progress, completion or failure on the main thread. Installing is the device's:
 * installAPK hands the file to the system installer, and the install-permission calls ask the
 * package manager (and open its settings screen). Written from the callers. */
package com.maning.updatelibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class InstallUtils {

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        /**
         * This stub never calls cancle, since it has no way to stop a download, unlike the
         * library.
         */
        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private String apkUrl;
    private String apkPath;
    private DownloadCallBack callBack;

    private InstallUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** The file the download is written to. */
    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startDownload() {
        final DownloadCallBack cb = callBack;
        final String path = apkPath;
        post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onStart();
                }
            }
        });
        Request request;
        try {
            request = new Request.Builder().url(apkUrl).build();
        } catch (RuntimeException e) {
            fail(cb, e);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(cb, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + apkUrl);
                    }
                    ResponseBody body = response.body();
                    final long total = body.contentLength();
                    File file = new File(path);
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        throw new IOException("can't create " + parent);
                    }
                    long current = 0;
                    long lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            // Progress is reported once per whole percent (or per read when the size is unknown).
                            long percent = total > 0 ? current * 100 / total : current;
                            if (percent == lastPercent) {
                                continue;
                            }
                            lastPercent = percent;
                            final long loaded = current;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cb != null) {
                                        cb.onLoading(total > 0 ? total : loaded, loaded);
                                    }
                                }
                            });
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onComplete(path);
                            }
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    fail(cb, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Whether this app may install packages (always on Android before 8). */
    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (canInstall(activity)) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }

    /**
     * Opens the system screen that lets this app install packages, and reports the setting once
     * the activity is back in front.
     */
    public static void openInstallPermissionSetting(final Activity activity, final InstallPermissionCallBack callBack) {
        if (canInstall(activity)) {
            callBack.onGranted();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            callBack.onDenied();
            return;
        }
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != activity) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                checkInstallPermission(activity, callBack);
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    /**
     * Hands the package file to the system installer (through the app's FileProvider,
     * authority "<package>.fileprovider", on Android 7 and later).
     */
    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                throw new IOException("no file at " + path);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } catch (IOException | RuntimeException e) {
            if (callBack != null) {
                callBack.onFail(e);
            }
            return;
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    private static boolean canInstall(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    private static void fail(final DownloadCallBack cb, final Exception e) {
        post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onFail(e);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
