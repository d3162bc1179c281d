/*
 * Runs the splash screen. checkFirstLogin picks the next screen once: a first launch goes to the
 * guide, a known user with a saved token goes to the view's onRetry, and everyone else goes to
 * login. showLaunchPage picks the launch artwork from settings and cached files. Both read the
 * same SettingStore, including the id and token keys that RegisterPresenterImpl writes, so
 * attachView must precede checkFirstLogin because the token path uses the view.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.talleza.databaselibrary.dao.UserDataDao;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.LaunchPageModel;
import com.talleza.wallets.mvp.presenter.contract.SplashPresenter;
import com.talleza.wallets.mvp.views.login.RetryView;
import com.talleza.wallets.mvp.views.login.activitys.GuideActivity;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.login.activitys.SplashActivity;
import com.talleza.wallets.util.user.UserInfoHelper;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SplashPresenterImpl extends BaseRequestPresenter implements SplashPresenter {

    private final SplashActivity activity;
    private final SettingStore cacheHelper;
    private RetryView view;
    // guards against navigating more than once
    private boolean started = false;

    /**
     * Package-private, and the cast means only a SplashActivity can host this presenter, whose
     * setLaunchVideo and setLaunchImage are called below.
     */
    SplashPresenterImpl(Activity activity, SettingStore cacheHelper) {
        this.activity = (SplashActivity) activity;
        this.cacheHelper = cacheHelper;
    }

    /**
     * Looks the stored id up in the local user table. With no record the login screen opens. With
     * a record, that user becomes the current user, and a non-empty saved token hands control to
     * the view instead of opening login. The splash activity is finished in all three cases.
     */
    private void navigateByUser(String userId) {
        UserDataEntity data = UserDataDao.queryById(userId);
        if (data == null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            UserInfoHelper.getInstance(activity).setUserData(data);
            if (!TextUtils.isEmpty(cacheHelper.getString("token", ""))) {
                view.onRetry();
            } else {
                Intent i = new Intent(activity, LoginActivity.class);
                activity.startActivity(i);
            }
        }
        activity.finish();
    }

    public void checkFirstLogin() {
        // The flag makes repeated calls do nothing, so at most one screen is started.
        if (!started) {
            started = true;
            // first_login defaults to true, so with nothing saved the guide opens.
            if (cacheHelper.getBoolean("first_login", true)) {
                Intent i = new Intent(activity, GuideActivity.class);
                activity.startActivity(i);
                activity.finish();
            } else {
                // A missing id is read as "0". Any exception during lookup or navigation falls
                // back to the login screen and finishes the splash.
                try {
                    navigateByUser(cacheHelper.getString("id", "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent i = new Intent(activity, LoginActivity.class);
                    activity.startActivity(i);
                    activity.finish();
                }
            }
        }
    }

    public void attachView(BaseView view) {
        this.view = (RetryView) view;
    }

    @Override
    public void detachView() {

    }

    /**
     * A decoded cached image is shown and the method returns early. When the JSON is missing, the
     * status is not 1, a date is empty or out of range, or no image decodes, the method ends by
     * calling setLaunchVideo with an empty path.
     */
    public void showLaunchPage() {
        String launchPageInfoStr = cacheHelper.getString("KEY_START_PAGE_INFO", "");
        if (!TextUtils.isEmpty(launchPageInfoStr)) {
            Gson gson = new Gson();
            LaunchPageModel launchPageInfo = gson.fromJson(launchPageInfoStr, LaunchPageModel.class);
            if (launchPageInfo != null && launchPageInfo.getStatus() == 1) {
                // Only the digits of begin and end are kept and compared as numbers with the
                // current time in yyyyMMddHHmmss form, both ends inclusive. A begin written with
                // dashes, colons and a space therefore reduces to fourteen digits in the same
                // order as now.
                String begin = StringUtils.extractDigits(launchPageInfo.getBegin());
                String end = StringUtils.extractDigits(launchPageInfo.getEnd());
                String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
                //判断日期范围
                if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
                    BigDecimal b = new BigDecimal(begin);
                    BigDecimal e = new BigDecimal(end);
                    BigDecimal n = new BigDecimal(now);
                    if (b.compareTo(n) <= 0 && n.compareTo(e) <= 0) {
                        //如果在日期范围内
                        DisplayMetrics dm = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int screenWidth = dm.widthPixels;
                        int screenHeight = dm.heightPixels;

                        // The height-to-width ratio picks the nearer aspect. For 2340 by 1080 the
                        // ratio is 2.17, closer to 19/9 (2.11) than 16/9 (1.78), so the 19:9 path
                        // is used. A tie keeps 16:9.
                        float screenRate = (float) screenHeight / (float) screenWidth;
                        String launchPagePath = launchPageInfo.getSize_16_9();
                        double _16_9 = 16 / 9d;
                        double _19_9 = 19 / 9d;
                        if (Math.abs(_16_9 - screenRate) > Math.abs(_19_9 - screenRate)) {
                            launchPagePath = launchPageInfo.getSize_19_9();
                        }
                        // The query part is dropped so the extension test sees only the path. The
                        // media itself is loaded from the fixed launcher.mp4 or launcher.png in
                        // the cache folder, not from this path.
                        String launchPageUrl = launchPagePath.split("\\?")[0];
                        if(launchPageUrl.endsWith(".mp4")){
                            String fileName = FileUtil.getCacheDirPath(activity) + File.separator + "cache" + File.separator + "launcher.mp4";
                            File file = new File(fileName);
                            if(file.exists()){
                                activity.setLaunchVideo(file.getAbsolutePath());
                            }
                        }else {
                            Bitmap launchPageBitmap = BitmapFactory.decodeFile(FileUtil.getCacheDirPath(activity) + File.separator + "cache" + File.separator + "launcher.png");
                            if (launchPageBitmap != null) {
                                activity.setLaunchImage(launchPageBitmap);
                                return;
                            }
                        }
                    }
                }
            }
        }
        activity.setLaunchVideo("");
    }

}
