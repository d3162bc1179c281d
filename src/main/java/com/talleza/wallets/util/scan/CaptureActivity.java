/*
 * Runs the QR scan screen. It makes the status bar transparent, moves the title bar below it, and
 * asks for camera and storage permission. Only after permission is granted does it register a
 * light sensor listener and insert a CaptureFragment whose results go to MyScanCallBack. The
 * gallery button opens a single-image picker with request code 10, and onActivityResult decodes
 * the chosen file with the same callback, so both paths end in one result handler.
 */
package com.talleza.wallets.util.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.gyf.barlibrary.ImmersionBar;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.util.MeasureUtils;
import com.xuexiang.xqrcode.ui.CaptureFragment;

import java.util.ArrayList;

/**
 * 扫描工具类
 *
 * 扫一扫功能
 */

public class CaptureActivity extends BaseAppActivity {
    @BindView(R.id.topCapture_centerName)
    TextView topCaptureCenterName;
    @BindView(R.id.topCapture_rightBnt)
    ImageView topCaptureRightImgBnt;
    @BindView(R.id.topCapture_titleGroup)
    LinearLayout mTitleGroup;

    /**
     * Shared by the camera fragment and the gallery decode, so both paths handle results the same
     * way.
     */
    private MyScanCallBack myScanCallBack;
    /**
     * Both stay null unless permission was granted, which is why onDestroy checks them before
     * unregistering.
     */
    private SensorManager mSensorManager;
    private MySensorListener mSensorListener;

    @Override
    protected void initData() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_capture);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {
        // The "feedback" extra, false when absent, is handed to the scan callback.
        boolean isFromMine = getIntent().getBooleanExtra("feedback",false);


//        自定义的扫码回调，
        myScanCallBack = new MyScanCallBack(this, isFromMine);
        initCaptureFragment();
    }

    @Override
    public void loadData(int requestId, Object result) {

    }

    @Override
    public void loadNoData(int requestId) {

    }

    @Override
    public void loadMoreData(int requestId, Object result) {

    }

    @OnClick({R.id.topCapture_backBnt, R.id.topCapture_rightBnt})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.topCapture_backBnt) {
            finish();
        } else if (i == R.id.topCapture_rightBnt) {
            // Request code 10 must match the check in onActivityResult.
            ImageSelector.builder()
                    .useCamera(false)
                    .setSingle(true)  //设置是否单选
                    .setViewImage(true)
                    .start(CaptureActivity.this, 10);
        }
    }

    private void initCaptureFragment() {
        //配置扫码界面的标题
        topCaptureCenterName.setText(R.string.scan_code_title);
        topCaptureRightImgBnt.setVisibility(View.VISIBLE);
        ImmersionBar.with(this)
                .statusBarColor("#00000000")
                .statusBarDarkFont(false)
                .init();
        // The cast assumes the title group sits in a RelativeLayout; a top margin equal to the
        // status bar height keeps the title from being drawn under the transparent status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleGroup.getLayoutParams();
        layoutParams.topMargin = MeasureUtils.getStatusBarHeight(this);
        mTitleGroup.setLayoutParams(layoutParams);

        // The sensor and the camera fragment are set up only in the grant callback, so nothing
        // scans until permission is given.
        applyPermission(getString(R.string.kyc_cert_photo_hint_title), getString(R.string.apply_permission_camera), new BaseActivity.PermissionCallback() {
            @Override
            public void onAnalyzeSuccess() {
                mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                // The sensor listener is registered here and unregistered in onDestroy.
                mSensorListener = new MySensorListener();
                mSensorManager.registerListener(mSensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                //初始化
                CaptureFragment captureFragment = new CaptureFragment();
                captureFragment.setAnalyzeCallback(myScanCallBack);
                // replace rather than add keeps a single scan fragment in the container.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.capture_container, captureFragment)
                        .commit();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results returned with RESULT_OK are decoded; a cancelled pick does nothing.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            // The picker is set to single selection, so the first path is the chosen image.
            String path = result.get(0);
            com.xuexiang.xqrcode.XQRCode.analyzeQRCode(path, myScanCallBack);
        }
    }

    @Override
    protected void onDestroy() {
        if (mSensorManager != null && mSensorListener != null) {
            mSensorManager.unregisterListener(mSensorListener);
        }
        super.onDestroy();
    }

}
