/*
 * Shows a launch image or video and then hands control to the presenter to pick the next screen.
 * initData asks the presenter for the launch page, and the presenter answers through
 * setLaunchImage or setLaunchVideo. Each path ends in presenter.checkFirstLogin, after
 * LAUNCH_IMAGE_TIME for an image or when the video finishes or fails. presenter is null until
 * initDagger has injected it, so initPresenter and initData depend on that having run first.
 * onDestroy drops a pending delayed check so it cannot run after the page is gone.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.SplashPresenterImpl;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.login.RetryView;

/**
 * 启动页：显示缓存的启动广告（图片或视频），然后由 presenter 选择引导页、登录页或主页
 */
public class SplashActivity extends BaseAppActivity implements RetryView {

    @BindView(R.id.iv_splash_launch)
    ImageView ivLaunch;
    @BindView(R.id.vv_splash_launch)
    VideoView vvLaunch;

    SplashPresenterImpl presenter;

    /**
     * How long a launch image stays on screen before the start screen is chosen.
     */
    private static final long LAUNCH_IMAGE_TIME = 3000;

    /**
     * Created along with the activity, on the thread that builds it, so posted runnables run on
     * that thread's looper.
     */
    private final Handler handler = new Handler();

    /**
     * Set once a launch video starts; the presenter's closing empty-video call then waits for the
     * video to end instead of moving on at once.
     */
    private boolean videoStarted = false;

    private final Runnable checkFirstLoginRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.checkFirstLogin();
        }
    };

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        mImmersionBar
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    protected void initData() {
        presenter.showLaunchPage();
    }

    /**
     * 显示启动图片，停留后进入下一页
     */
    public void setLaunchImage(Bitmap bitmap) {
        ivLaunch.setImageBitmap(bitmap);
        ivLaunch.setVisibility(View.VISIBLE);
        // Example: an image set at time 0 calls checkFirstLogin at about 3000 ms. Each call posts
        // the runnable again, so two calls lead to two checks.
        handler.postDelayed(checkFirstLoginRunnable, LAUNCH_IMAGE_TIME);
    }

    /**
     * 播放启动视频；路径为空时直接进入下一页
     */
    public void setLaunchVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            // If a video is already playing, this call returns without moving on, and the
            // completion or error listener moves on later.
            if (!videoStarted) {
                presenter.checkFirstLogin();
            }
            return;
        }
        videoStarted = true;
        vvLaunch.setVisibility(View.VISIBLE);
        vvLaunch.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                presenter.checkFirstLogin();
            }
        });
        vvLaunch.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                presenter.checkFirstLogin();
                // Returning true marks the error as handled, so the completion listener is not
                // also called and checkFirstLogin runs once.
                return true;
            }
        });
        vvLaunch.setVideoPath(path);
        vvLaunch.start();
    }

    /**
     * 已登录用户：进入主页（presenter 随后关闭本页）
     */
    @Override
    public void onRetry() {
        // Only starts MainActivity; this page is not finished here.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void loadData(int what, Object object) {

    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(checkFirstLoginRunnable);
        super.onDestroy();
    }
}
