/*
 * Abstract base screen that fixes the setup order in onCreate: subclass hooks, content view,
 * status bar styling, view wiring, data loading, and then registration in ActivityStack, which
 * onDestroy undoes along with dialog cleanup. The base context is wrapped for the stored language
 * and for Calligraphy fonts. It implements BaseView's toast and a single loading dialog held in a
 * field, and adds helpers for a captcha countdown button and the soft keyboard. applyPermission
 * keeps the requested permissions and callback in fields, so after a denial the app settings
 * screen can be opened and the grant rechecked in onActivityResult.
 */
package com.talleza.utilslibrary.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.talleza.utilslibrary.R;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.business.multilanguage.LanguageUtil;
import com.talleza.utilslibrary.countdown.CountdownTimer;
import com.mylhyl.circledialog.CircleDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * @describe: BaseActivity
 */

public abstract class BaseActivity extends RxAppCompatActivity implements BaseView {

    /**
     * The one loading dialog from showProgress; hideProgress and onDestroy dismiss it.
     */
    private DialogFragment dialogFragment;

    /**
     * Last non-null callback passed to applyPermission; onActivityResult and requestWriteSettings
     * call it.
     */
    private PermissionCallback permissionCallback;

    /**
     * Permissions from the latest applyPermission call, checked again when the settings screen
     * returns.
     */
    private String[] requestedPermissions;


    /**
     * Status bar controller built in onCreate and released in onDestroy; public so subclasses can
     * restyle it.
     */
    public ImmersionBar mImmersionBar;

    /**
     * 获取到权限之后的回调
     */
    public interface PermissionCallback {
        /**
         * Called once the permissions are granted, either straight from the request or after the
         * user returns from the settings screen with them granted.
         */
        void onAnalyzeSuccess();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language code stored under "multi_language" is read, with "zh" used when none is
        // stored.
        String language = new SettingStore(newBase).getString("multi_language", "zh");
        // The context is wrapped three times: Calligraphy, then the language wrapper, then
        // Calligraphy again around the result.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LanguageUtil.wrapContext(CalligraphyContextWrapper.wrap(newBase), language)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //该解决方案只适用于 API 26,即 8.0。
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            // The orientation is cleared through reflection before super.onCreate runs, so the
            // activity is created with an unspecified orientation; the boolean result is ignored
            // here.
            fixOrientation();
        }


        super.onCreate(savedInstanceState);

        // The hooks run in a fixed order: the prepare hook runs before the content view is set,
        // and the after hook runs once it is set but before the views are wired and data is
        // loaded.
        this.onSubCreatePrepare();

        initContentView();

        this.onSubAfterInitContentView();

        mImmersionBar = ImmersionBar.with(this);
        // Styling is applied after the content view exists: a white status bar with dark icons.
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true)
                .init();


        initViewsAndListener();

        initData();

        // 添加Activity到堆栈
        ActivityStack.getInstance().push(this);
    }

    protected void onSubCreatePrepare() {

    }

    protected void onSubAfterInitContentView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (dialogFragment != null) {
            // dismissAllowingStateLoss is used because by this point the activity state may
            // already be saved, and a plain dismiss could fail then.
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = null;
        }
        // 从堆栈中移除Activity
        ActivityStack.getInstance().removeActivity(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The decor view's window token is used, so the keyboard closes whichever view holds
        // focus.
        inputMethodManager.hideSoftInputFromWindow(BaseActivity.this.getWindow().getDecorView().getWindowToken(), 0);

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

    }

    protected abstract void initContentView();

    protected abstract void initViewsAndListener();

    protected abstract void initData();


    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    /**
     * 返回上一页面
     */
    public void back(View backIcon) {
        finish();
    }


    /**
     * 发送验证码倒计时
     */
    public void countTime(TextView resetSendCaptcha, int second, String sendCaptcha, int... btnBackgroundAndTextColor) {
        int pinkColor;
        // The varargs are optional: index 0 is the color resource used while counting and index 1
        // the one set at the end. A missing entry becomes -1 and leaves the color as it is; for
        // example, passing only one color tints the countdown and never restores the color
        // afterwards.
        if (null != btnBackgroundAndTextColor && btnBackgroundAndTextColor.length > 0) {
            pinkColor = btnBackgroundAndTextColor[0];
        } else {
            pinkColor = -1;
        }
        int CursorColor;
        if (null != btnBackgroundAndTextColor && btnBackgroundAndTextColor.length > 1) {
            CursorColor = btnBackgroundAndTextColor[1];
        } else {
            CursorColor = -1;
        }

        if (pinkColor != -1) {
            resetSendCaptcha.setTextColor(resetSendCaptcha.getResources().getColor(pinkColor));
        }

        // bindToLife ties the subscription to this activity's lifecycle, so updates stop once it
        // ends.
        CountdownTimer.countdown(second)
                .compose(bindToLife())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The button is disabled for the whole countdown so the code cannot be
                        // requested twice.
                        resetSendCaptcha.setEnabled(false);
                    }

                    @Override
                    public void onNext(Integer aLong) {
                        this.onTick(aLong);
                    }

                    public void onTick(Integer count) {
                        // Each emitted count is put into the rest_resent_time format string as the
                        // button text.
                        resetSendCaptcha.setText(String.format(getString(R.string.rest_resent_time),count));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // When the countdown ends the button is enabled again and gets its
                        // original label back.
                        resetSendCaptcha.setEnabled(true);
                        resetSendCaptcha.setText(sendCaptcha);
                        if (CursorColor != -1) {
                            resetSendCaptcha.setTextColor(resetSendCaptcha.getResources().getColor(CursorColor));
                        }
                    }
                });
    }

    /**
     * 隐藏键盘
     */
    public void showHideImm(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Hiding is only tried while the input method reports itself active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 自动打开键盘，接入200毫秒后自动弹出
     */
    public void openKeyBoard(EditText input) {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();

        // The 200 ms delay runs on the Timer's own background thread, giving the focus request
        // time to take effect before the keyboard is shown.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =  (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(input, 0);
            }
        }, 200);
    }

    /**
     * 网络错误
     */
    public void showNetError() {

    }

    @Override
    public void showToast(String msg) {

        // A finishing activity gets no toast; any other toast is centered on screen.
        if (!isFinishing()) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort(msg);

        }
    }

    @Override
    public void showProgress(String progressText) {

        // A dialog that is still showing is dismissed and replaced, so the field holds at most one
        // dialog.
        if (null != dialogFragment) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
        // The dialog cannot be closed by touching outside it; only hideProgress or onDestroy
        // closes it.
        dialogFragment = new CircleDialog.Builder().setBodyView(R.layout.dialog_loading, null)
                .setProgressText(progressText)
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .show(getSupportFragmentManager());
    }

    public void showProgress(String s, int normalDialog) {

    }

    @Override
    public void hideProgress() {
        if (dialogFragment != null && !isFinishing()) {
            dialogFragment.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started by requestWriteSettings is handled here.
        if (requestCode == REQUEST_CODE_WRITE_SETTINGS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If the requested permissions are still not granted when returning from the
                // settings screen, the activity is closed.
                if (!hasRequestedPermissions()) {
                    showToast(getString(R.string.apply_permission_toast1));
                    finish();
                } else {
                    permissionCallback.onAnalyzeSuccess();
                }
            } else {
                permissionCallback.onAnalyzeSuccess();
            }
        }

    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // The platform's internal Window styleable array is read through reflection, the
            // theme's window attributes are loaded with it, and the hidden static
            // ActivityInfo.isTranslucentOrFloating is called on them. Any exception along the way
            // leaves the result false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation() {
        try {
            // The private mActivityInfo field of Activity is changed in place, and true is
            // returned only if every step succeeds.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean hasRequestedPermissions() {
        // Null means no request has been made yet, so this returns false; an empty array returns
        // true because the loop has nothing to check.
        if (requestedPermissions == null) {
            return false;
        }
        for (String permission : requestedPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Request code that onActivityResult matches to recognise the return from the settings screen.
     */
    private final int REQUEST_CODE_WRITE_SETTINGS = 0x1024;

    final void requestWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // This opens this app's details page in system settings, and the result comes back to
            // onActivityResult. Below Marshmallow there is no such step and the callback runs at
            // once.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);

        } else {
            permissionCallback.onAnalyzeSuccess();

        }

    }

    /**
     * 弹出权限被拒绝后的提示框
     *
     * @param permissionName 权限提示名称
     */
    private void showNoPermissionTip(final String permissionName, String permissionTip) {
        // The positive button leads to the settings screen; the negative button closes the
        // activity.
        new CircleDialog.Builder().setTitle(permissionName).setText(permissionTip)
                .setPositive(getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestWriteSettings();


                    }
                }).setNegative(getString(R.string.dialog_btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show(getSupportFragmentManager());


    }

    /**
     * @param permissionName       请求的权限名称
     * @param permissionTip        权限被拒绝后的提示内容
     * @param permissionCallback   权限申请成功后的回调
     * @param requestPermissionArr 需要申请的权限
     */
    public void applyPermission(final String permissionName,
                                String permissionTip,
                                PermissionCallback permissionCallback,
                                String... requestPermissionArr) {


        // A null callback keeps the one stored earlier, but the permission list is always
        // replaced.
        if (null != permissionCallback) {
            this.permissionCallback = permissionCallback;
        }
        this.requestedPermissions = requestPermissionArr;
        AndPermission
                .with(this)
                .permission(requestPermissionArr)
                .onGranted(new Action() {

                    @Override
                    public void onAction(List<String> permissions) {
                        // The granted path uses the parameter, not the field, so with a null
                        // argument nothing is called here even if a callback was stored before.
                        if (null != permissionCallback) {
                            permissionCallback.onAnalyzeSuccess();
                        }

                    }
                }).onDenied(new Action() {

            @Override
            public void onAction(List<String> permissions) {

                showNoPermissionTip(permissionName, permissionTip);

            }
        }).start();

    }

}
