/*
 * Fetches a Weex app's version record by id, keeps its unpacked bundle in a per-package cache
 * folder and downloads it again only when the stored version differs. checkAppUpdate sets the
 * shared package name, which loadWeexFile then uses to find index.js. On a mismatch, downLoad
 * fetches and unzips the archive and records the version only after a successful load. Results
 * reach the activity through the attached IWeexExpandView, and each async callback checks for a
 * null view because detachView may already have run.
 */
package com.talleza.wallets.util.webexpand.weexexpand;

import android.content.Context;
import android.text.TextUtils;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.utilslibrary.util.ZipUtils;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.mine.WeexAppUpdateBean;
import com.taobao.weex.utils.WXLogUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WeexExpandPresenter extends BaseRequestPresenter implements Presenter {
    /**
     * Used as the Context for the cache paths, the settings store and the server API.
     */
    private final RxAppCompatActivity mActivity;
    private IWeexExpandView mView;
    /**
     * Holds the installed version per app id under key_weex_app_version_<id>.
     */
    private SettingStore mPreferenceManager;
    /**
     * Set by checkAppUpdate before loadWeexFile runs; loadWeexFile builds its path from it and
     * relies on it being non-empty.
     */
    private String mWeexPkgName;

    public WeexExpandPresenter(RxAppCompatActivity activity) {
        mActivity = activity;
        mPreferenceManager = new SettingStore(mActivity);
    }

    /**
     * Downloads link to zipName, unzips it into unZipName and then loads index.js. The version is
     * written under versionKey only if that load succeeds, so a failed unpack keeps the old value
     * and the next check downloads again.
     */
    private void downLoad(final Context context, final String link, final String version, final String versionKey, final String zipName, final String unZipName) {
        mView.showProgress("");
        com.maning.updatelibrary.InstallUtils.with(context).setApkUrl(link).setApkPath(zipName).setCallBack(new com.maning.updatelibrary.InstallUtils.DownloadCallBack() {
            @Override
            public void cancle() {

            }

            @Override
            public void onComplete(String path) {
                try {
                    // The archive is read from the zipName passed in, not from the path the
                    // callback reports.
                    ZipUtils.unzip(zipName, unZipName);
                    // If the activity closed during the download, the files stay unpacked but
                    // nothing is loaded or recorded.
                    if (mView == null) return;
                    if (loadWeexFile()) mPreferenceManager.put(versionKey, version);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success or any unpack failure, so the progress indicator is
                    // always hidden.
                    if (mView != null) mView.hideProgress();
                }
            }

            @Override
            public void onFail(Exception e) {
                if (mView != null) mView.hideProgress();
                e.printStackTrace();
            }

            @Override
            public void onLoading(long l, long l1) {

            }

            @Override
            public void onStart() {

            }
        }).startDownload();
    }

    /**
     * Looks for index.js under <package cache dir>/<package>/, hands its path to the view and
     * returns true; returns false when either the folder or the file is missing.
     */
    private boolean loadWeexFile() {
        String jsPath = FileUtil.getCacheSubDirPath(mActivity, mWeexPkgName);
        if (new File(jsPath).exists()) {
            String path = jsPath + File.separator + mWeexPkgName + File.separator + "index.js";
            if (new File(path).exists()) {
                mView.loadLocal(path);
                return true;
            }
        }
        return false;
    }

    /**
     * 对Presenter初始化
     */
    public void attachView(BaseView baseView) {
        mView = (IWeexExpandView) baseView;
    }

    public void checkAppUpdate(final int id) {
        // The request goes through BaseRequestPresenter.convert; on failure, progress is hidden
        // and the error message is shown as a toast.
        BaseRequestPresenter.convert(new BaseRequestPresenter().getServerApi(mActivity).getWeexAppVersion(id), new SimpleObserver<WeexAppUpdateBean>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mView == null) return;
                mView.hideProgress();
                mView.showToast(e.getMessage());
            }

            @Override
            public void onNext(WeexAppUpdateBean bean) {
                if (mView == null) return;
                if (bean != null) {
                    mWeexPkgName = bean.getProgram_pkg_name();
                    // An empty package name stops the flow here because every cache path is built
                    // from it.
                    if (TextUtils.isEmpty(mWeexPkgName)) {
                        mView.hideProgress();
                        mView.showToast("参数错误，小程序包名为空");
                        return;
                    }
                    mView.updateWeexAppInfo(bean);
                    if (TextUtils.isEmpty(mWeexPkgName)) return;
                    String appPath = FileUtil.getCacheSubDirPath(mActivity, mWeexPkgName);
                    String versionName = "key_weex_app_version_" + id;
                    File file = new File(appPath);
                    // Example: for id 7 the key is key_weex_app_version_7. If it holds the same
                    // version as the server and the cached index.js loads, no download happens; an
                    // empty stored value or a missing file forces the download branch.
                    if (TextUtils.equals(mPreferenceManager.getString(versionName, ""), bean.getVersion()) && loadWeexFile()) {
                        mView.hideProgress();
                    } else {
                        // The old cache and any earlier archive are removed so the fresh download
                        // does not mix with stale files.
                        if (file.exists()) {
                            file.delete();
                        }
                        String zipName = appPath + mWeexPkgName + ".zip";
                        File file1 = new File(zipName);
                        if (file1.exists()) file1.delete();
                        // Progress is hidden here, and downLoad shows it again.
                        mView.hideProgress();
                        downLoad(mActivity, bean.getLink(), bean.getVersion(), versionName, zipName, appPath + mWeexPkgName + File.separator);
                    }
                } else {
                    mView.hideProgress();
                    mView.showToast("加载小程序失败");
                }
            }
        });
    }

    /***
     * 解绑
     */
    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Reads the whole file as text with the platform default charset, in chunks of 4 KiB. It
     * returns null for an empty path and an empty string when reading fails; the available() size
     * is only a capacity hint for the builder.
     */
    public String loadAssetttt(String assetPathttttttt) {
        if (TextUtils.isEmpty(assetPathttttttt)) {
            return null;
        }

        BufferedReader br = null;
        InputStream in = null;

        try {
            File file = new File(assetPathttttttt);
            in = new FileInputStream(file);
            int len = 0;
            StringBuilder outputStream = new StringBuilder(in.available() + 10);

            br = new BufferedReader(new InputStreamReader(in));
            char[] cbuf = new char[4 * 1024];
            while ((len = br.read(cbuf)) > 0) {
                outputStream.append(cbuf, 0, len);
            }
            return outputStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
            WXLogUtils.e("", e);
        } finally {
            // The reader and the stream are closed in separate try blocks, so a close failure is
            // only logged and does not replace the returned text.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    WXLogUtils.e("WXFileUtils loadAssetttt: ", e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    WXLogUtils.e("WXFileUtils loadAssetttt: ", e);
                }
            }
        }
        return "";
    }
}
