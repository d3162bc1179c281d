/*
 * Runs the app's self-update flow from a single shared instance. It keeps the latest update
 * record, compares its dotted version string with the installed versionName, and shows a dialog
 * that offers the download. The download goes through InstallUtils into a cache subfolder. The APK
 * is installed only after its package name and signing certificates match the running app. The
 * dialogs, download callbacks and install callbacks share mProgress, mDialogFrament and mAPKPath,
 * so a dialog must be shown first, because that sets mProgress and mDialogFrament before downLoad
 * or installApk read them.
 */
package com.talleza.wallets.util.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.logins.UpDataBean;
import com.maning.updatelibrary.InstallUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Arrays;
import java.util.HashSet;

public class UpDateHelper {

    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly constructed instance.
     */
    private static volatile UpDateHelper instance;

    private UpDateHelper() {
    }

    /**
     * Holds the last record passed to setUpDataBean; null means no update info is known, and
     * getmUpDataBean then only shows a toast.
     */
    private UpDataBean mUpDataBean;
    /**
     * 比较版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     */
    public static int compareVersions(String version1, String version2) {
        // Equal strings return early, which also covers identical strings whose segments are not
        // numeric and would otherwise reach parseInt.
        if (version1.equals(version2)) {
            return 0;
        }
        // The dot is escaped because split takes a regex, where a bare "." would match every
        // character.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int minNum = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        int i = 0;
        // Segments are compared as integers, not text. For example, "1.10.0" vs "1.9.5" gives 10 -
        // 9 = 1 at index 1, so the result is 1 even though "10" sorts before "9" as a string.
        for (i = 0; i < minNum; i++) {
            diff = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i]);
            if (diff != 0) {
                break;
            }
        }
        // If no segment differed, i equals minNum here, and only the longer array's extra segments
        // decide. "1.2.0" vs "1.2" returns 0 because trailing zeros are ignored, while "1.2.1" vs
        // "1.2" returns 1.
        if (diff == 0) {
            for (int k = i; k < version1Array.length; k++) {
                if (Integer.parseInt(version1Array[k]) > 0) {
                    return 1;
                }
            }
            for (int k = i; k < version2Array.length; k++) {
                if (Integer.parseInt(version2Array[k]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            // The raw difference is normalised to exactly 1 or -1.
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * The lock is taken only while the instance is still null, so later calls skip
     * synchronisation.
     */
    public static UpDateHelper getInstance() {
        if (instance == null) {
            synchronized (UpDateHelper.class) {
                if (instance == null) {
                    instance = new UpDateHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Label in the most recently built dialog that acts both as the download button and as the
     * status and progress text; every download callback writes to it.
     */
    TextView mProgress;
    /**
     * Most recently shown dialog; installApk dismisses it on every outcome.
     */
    DialogFragment mDialogFrament;

    /**
     * Only the update record is cleared, so getmUpDataBean reports no info until setUpDataBean
     * runs again; the dialog fields keep their last values.
     */
    public void destory() {
        if (mUpDataBean != null) {
            mUpDataBean = null;
        }
    }

    /**
     * 升级信息请求展示升级框
     *
     * @param isTip    为false时比较版本,有新版本弹出升级框,否则提示已是最新版本
     * @return 没有升级信息时返回null
     */

    public UpDataBean getmUpDataBean(final RxAppCompatActivity activity, boolean isTip) {
        // With isTip true, the stored record is returned without any UI. With isTip false, a
        // manual check either shows the update dialog or toasts that the app is current.
        if (mUpDataBean != null) {
            if (!isTip) {
                String vsersion = mUpDataBean.getVersion();
                // An empty server version becomes "0.0.0", which can never compare greater than
                // the installed version, so no dialog appears.
                if (StringUtils.isEmpty(vsersion)) {
                    vsersion = "0.0.0";
                }
                if (compareVersions(vsersion, packageName(activity)) > 0) {
                    showUpDateDialog(activity, mUpDataBean, null);
                } else {
                    Toast.makeText(activity, R.string.update_text2, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // A missing record produces the toast for either value of isTip.
            Toast.makeText(activity, R.string.update_text3, Toast.LENGTH_SHORT).show();
            return null;
        }
        return mUpDataBean;
    }

    /**
     * @return  有升级是返回true
     */
    public boolean setUpDataBean(final RxAppCompatActivity activity, UpDataBean bean, DialogInterface.OnDismissListener onDismissListener) {
        // The record is stored even when it is null, so passing null clears earlier info. The
        // method returns true, and attaches onDismissListener, only when the server version is
        // strictly newer.
        mUpDataBean = bean;
        if (bean != null) {
            String vsersion = mUpDataBean.getVersion();
            if (StringUtils.isEmpty(vsersion)) {
                vsersion = "0.0.0";
            }
            if (compareVersions(vsersion, packageName(activity)) > 0) {
                showUpDateDialog(activity, bean, onDismissListener);
                return true;
            }
        }
        return false;
    }


    /**
     * 有新版本显示框
     */
    public void showUpDateDialog(final RxAppCompatActivity activity, final UpDataBean upDataBean, DialogInterface.OnDismissListener onDismissListener) {
        // Back can cancel the dialog but outside taps cannot. The size is assumed to be in bytes
        // and becomes whole megabytes by integer division: 5,767,168 bytes gives 5M, and anything
        // under 1,048,576 bytes shows 0M.
        mDialogFrament = new CircleDialog.Builder()
                .setBodyView(R.layout.dialog_updata_download, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(String.format(activity.getString(R.string.version) + " %s", upDataBean.getVersion()));
                        if (0 < upDataBean.getSize()) {
                            sb.append(String.format("  " + activity.getString(R.string.size) + " %sM", String.valueOf((upDataBean.getSize() / 1024) / 1024)));
                        }

                        ((TextView) view.findViewById(R.id.update_dialog_version_size)).setText(sb.toString());
                        mProgress = (TextView) view.findViewById(R.id.upData_dialog_progress);
                        // Tapping the label starts the download into the "upData" cache subfolder
                        // under the fixed name wallet.apk.
                        mProgress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String cacheFile = FileUtil.getCacheSubDirPath(activity, "upData");
                                downLoad(activity, upDataBean.getLink(), cacheFile + "wallet.apk");
                            }
                        });
                    }
                })
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setOnDismissListener(onDismissListener)
                .setInputManualClose(true)
                .setGravity(Gravity.CENTER)
                .setWidth(1f)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * 显示版本介绍框,标题含介绍字样时可关闭且隐藏下载按钮
     */
    public void showUpDateinfoDialog(final RxAppCompatActivity activity, final String title, final UpDataBean upDataBean) {
        // Builds the same style of dialog from a different layout, with a caller-supplied title,
        // the release notes, the version and the size.
        mDialogFrament = new CircleDialog.Builder()
                .setBodyView(R.layout.dialog_updata_intro, new OnCreateBodyViewListener() {

                    @Override
                    public void onCreateBodyView(View view) {
                        ((TextView) view.findViewById(R.id.dialog_body_top_centerName)).setText(title);
                        StringBuffer sb = new StringBuffer();
                        TextView Infoview = (TextView) view.findViewById(R.id.upData_dialog_info);
                        String remark = upDataBean.getRemark();
                        if (!StringUtils.isEmpty(remark)) {
                            // The remark is split on "-" and each piece gets its own line, so "Fix
                            // login-New theme" shows as two lines.
                            String[] info = remark.split("-");
                            for (String str : info) {
                                sb.append(str);
                                sb.append("\n");
                            }
                        }

                        sb.append("\n").append(String.format(activity.getString(R.string.version) + ":%s", upDataBean.getVersion()));
                        if (0 < upDataBean.getSize()) {
                            ((TextView) view.findViewById(R.id.upData_dialog_total)).setText(String.format(activity.getString(R.string.size) + ":%sM", String.valueOf((upDataBean.getSize() / 1024) / 1024)));
                        }

                        Infoview.setText(sb.toString());
                        mProgress = (TextView) view.findViewById(R.id.upData_dialog_progress);
                        // A title containing the localized intro text turns the dialog into a
                        // read-only notes view. The download label is hidden (INVISIBLE keeps its
                        // layout space) and a close button appears; otherwise only back closes it.
                        if (title.contains(activity.getString(R.string.intro))) {
                            mProgress.setVisibility(View.INVISIBLE);
                            View leftBnt = view.findViewById(R.id.dialog_body_top_leftBnt);
                            leftBnt.setVisibility(View.VISIBLE);
                            leftBnt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialogFrament.dismiss();
                                }
                            });
                        }
                        // The listener is attached in both cases, but an invisible view receives
                        // no clicks, so the notes view cannot start a download.
                        mProgress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String cacheFile = FileUtil.getCacheSubDirPath(activity, "upData");
                                downLoad(activity, upDataBean.getLink(), cacheFile + "wallet.apk");
                            }
                        });
                    }
                })
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setInputManualClose(true)
                .setGravity(Gravity.CENTER)
                .setWidth(1f)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Target path of the last requested download, read after completion to install the same file.
     */
    String mAPKPath;

    final void downLoad(final RxAppCompatActivity context, String strurl, String savePath) {
        // Stored before the download starts so that the completion callback installs this file.
        mAPKPath = savePath;
        InstallUtils.with(context)//传入Activity
                .setApkUrl(strurl)//下载链接
                .setApkPath(savePath)//设置apk保存路径
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void onStart() {
                        // Status text on the shared label replaces the download prompt once the
                        // transfer begins.
                        mProgress.setText(R.string.update_text4);
                    }

                    @Override
                    public void onComplete(String path) {
                        // After a download completes, the permission to install unknown apps is
                        // checked. If it is granted, installation goes ahead at once. If it is
                        // denied, a non-cancelable explanation dialog appears, and confirming it
                        // opens the system setting; installation follows only if the user grants
                        // it there.
                        mProgress.setText(R.string.update_text5);
                        com.maning.updatelibrary.InstallUtils.checkInstallPermission(context, new InstallUtils.InstallPermissionCallBack() {
                            @Override
                            public void onGranted() {
                                installApk(context, mAPKPath);
                            }

                            @Override
                            public void onDenied() {

                                new CircleDialog.Builder()
                                        .setCanceledOnTouchOutside(false)
                                        .setCancelable(false)
                                        .setTitle(context.getString(R.string.kyc_cert_photo_hint_title))
                                        .setText(context.getString(R.string.update_text6))
                                        .setNegative(context.getString(R.string.cancel), null)
                                        .setPositive(context.getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                com.maning.updatelibrary.InstallUtils.openInstallPermissionSetting(context, new InstallUtils.InstallPermissionCallBack() {
                                                    @Override
                                                    public void onGranted() {
                                                        installApk(context, savePath);
                                                    }

                                                    @Override
                                                    public void onDenied() {
                                                        // The user returned from settings without granting
                                                        // the permission; the downloaded file stays in
                                                        // place.
                                                        Toast.makeText(context, R.string.update_text7, Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        })
                                        .show(context.getSupportFragmentManager());

                            }
                        });
                    }

                    @Override
                    public void onLoading(long total, long current) {
                        // current * 100 is computed in long before the cast, so large files do not
                        // overflow int; 3,000,000 of 12,000,000 bytes shows "25%".
                        int progress = (int) (current * 100 / total);
                        mProgress.setText(progress + "%");
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        // The label keeps its click listener, so tapping it again starts a fresh
                        // download to the same path.
                        mProgress.setText(context.getString(R.string.download_failed));
                    }
                }).startDownload();

    }

    final void installApk(final RxAppCompatActivity context, String savePath) {
        // The file is installed only if matchesInstalledSignature accepts it; otherwise the dialog
        // closes and the failure toast appears.
        if (!matchesInstalledSignature(context, savePath)) {
            mDialogFrament.dismiss();
            Toast.makeText(context, R.string.install_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        InstallUtils.installAPK(context, savePath, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                mDialogFrament.dismiss();
                Toast.makeText(context, R.string.update_text8, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Exception e) {
                mDialogFrament.dismiss();
                e.printStackTrace();
                Toast.makeText(context, R.string.install_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 校验下载的apk与当前应用包名及签名一致
     */
    private static boolean matchesInstalledSignature(Context context, String apkPath) {
        PackageManager manager = context.getPackageManager();
        try {
            // The downloaded file is parsed directly. A null result, from a file that cannot be
            // parsed, falls into the rejection below.
            PackageInfo archive = manager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Any missing or empty certificate list, on either side, rejects the file.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // The APK must carry the running app's own package name.
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Comparing sets makes certificate order irrelevant, while requiring exactly the same
            // certificates on both sides.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package info could not be found, so the file is rejected.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the installed versionCode, or 0 when the lookup throws.
     */
    public static int packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取当前本地apk的版本
     */
    public static String packageName(Context mContext) {
        // Returns the installed versionName, for example "1.2.3", or null when the lookup fails;
        // this is the second argument given to compareVersions.
        PackageManager manager = mContext.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
}
