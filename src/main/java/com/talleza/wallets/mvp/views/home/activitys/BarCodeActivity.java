/*
 * Full-screen overlay that draws a numeric code both as a barcode image and as spaced text. The
 * code comes first from the "barCode" intent extra and later from OperaController event 20011.
 * While the screen is open it listens for the system-dialog close broadcast and turns home-key,
 * recent-apps and screensaver reasons into event 20012. Two click listeners route taps through
 * ClickFilterHook: the OK button hides the shade layer and a tap on the content layout finishes
 * the activity. Both listeners share the hook's last-click time, so a tap on one can suppress a
 * tap on the other within the filter window.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.xuexiang.xqrcode.XQRCode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

public class BarCodeActivity extends CustomActivity implements OperaController.OperaListener {

    private TextView barCodeText;

    private ImageView barCodeImage;

    private View okButton;

    View shadeLayer;

    private View contentLayout;

    private void showBarCode(String s) {
        // The image size comes from the y422 and x126 dimension resources, cut down to whole
        // pixels.
        Bitmap mBitmap = XQRCode.createBarCode(s, (int) getResources().getDimension(R.dimen.y422), (int) getResources().getDimension(R.dimen.x126));
        // Inserts three spaces after each four-digit run that is not at the end:
        // "1234567890123456" becomes "1234   5678   9012   3456", and "123456" becomes "1234
        // 56".
        barCodeText.setText(s.replaceAll("\\d{4}(?!$)", "$0   "));
        barCodeImage.setImageBitmap(mBitmap);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_barcode;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initDataRx() {
        // This registration must be paired with the unregister call in onDestroy.
        OperaController.getInstance().registerOperaListener(this);
        // Expects a non-null "barCode" extra, because showBarCode calls replaceAll on it.
        showBarCode(getIntent().getStringExtra("barCode"));
        // Hides the status bar so the code fills the screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The listeners are static nested classes with no implicit outer instance, so they get the
        // activity reference explicitly.
        okButton.setOnClickListener(new OkButtonClickListener(this));
        contentLayout.setOnClickListener(new ContentCloseClickListener(this));
    }

    @Override
    protected void initViewRx() {
        barCodeText = (TextView) findViewById(R.id.tv_bar);
        barCodeImage = (ImageView) findViewById(R.id.iv_bar);
        okButton = (View) findViewById(R.id.iv_ok);
        shadeLayer = (View) findViewById(R.id.ly_shade);
        contentLayout = (View) findViewById(R.id.ly_content);
        // The receiver created and registered here is unregistered in onDestroy, so that call
        // depends on this method having run.
        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, filter);
    }

    @Override
    protected void showInfo(Object value) {

    }

    @Override
    protected void showError(Throwable e) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OperaController.getInstance().unRegisterOperaListener(this);
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so this relies on initViewRx having run.
        unregisterReceiver(homeKeyReceiver);
    }

    @Override
    public void onReceiveData(int eventCode, Object value) {
        // Only event 20011 with a value redraws the code, and the value is cast to String.
        // FKSuccessActivity posts 20011 with null, which fails this check.
        if (eventCode == 20011 && null != value)
            showBarCode((String) value);
    }

    private BarCodeActivity.HomeKeyReceiver homeKeyReceiver;

    class HomeKeyReceiver extends BroadcastReceiver {
        /**
         * Key of the intent extra that says why the system dialogs are closing; the three
         * constants below are the reasons acted on.
         */
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        final String SYSTEM_DIALOG_REASON_DREAM = "dream";//屏保弹出

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // All three recognised reasons post the same event 20012 with no payload; any other
            // reason, or a null one, does nothing.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)){
                    OperaController.getInstance().doPost(20012, null);
                }else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                    OperaController.getInstance().doPost(20012, null);
                }else if (SYSTEM_DIALOG_REASON_DREAM.equals(reason)){
                    OperaController.getInstance().doPost(20012, null);
                }
            }
        }
    }

    static class OkButtonClickListener implements View.OnClickListener {
        /**
         * Built once per class in the static initializer and reused for the join point of every
         * click.
         */
        private static JoinPoint.StaticPart onClickStaticPart;

        final BarCodeActivity activity;

        static {
            initStaticPart();
        }

        OkButtonClickListener(BarCodeActivity activity) {
            this.activity = activity;
        }

        private static void initStaticPart() {
            Factory factory = new Factory("BarCodeActivity.java", OkButtonClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.BarCodeActivity$1", "android.view.View", "v", "", "void"), 65);
        }

        // Click body: hides the shade layer
        private static final void onClickBody(OkButtonClickListener listener, View view, JoinPoint joinPoint) {
            listener.activity.shadeLayer.setVisibility(View.GONE);
        }

        // Drops repeated clicks inside the filter time, unless the clicked view is tagged -100
        private static final void onClickAdvice(OkButtonClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
            // The join point's arguments are the onClick arguments, so args[0] is the tapped view;
            // with no arguments the tag check is skipped and the time filter applies.
            Object[] args = proceedingJoinPoint.getArgs();
            boolean hasArgs;
            if(args.length == 0) {
                hasArgs = false;
            } else {
                hasArgs = true;
            }

            View clickedView = null;
            if(hasArgs) {
                clickedView = (View)args[0];
            }

            int tagValue = 0;
            if(clickedView != null) {
                Object tag = clickedView.getTag();
                // Only an Integer tag counts; any other tag, or none, leaves tagValue at 0, which
                // goes through the time filter.
                if(tag != null && tag instanceof Integer) {
                    tagValue = ((Integer)tag).intValue();
                }
            }

            Throwable error;
            // A view tagged -100 skips throttling: the body runs without reading or updating the
            // shared last-click time.
            if(-100 == tagValue) {
                try {
                    onClickBody(listener, view, proceedingJoinPoint);
                } catch (Throwable caught) {
                    error = caught;
                    error.printStackTrace();
                    return;
                }
            } else {
                    long lastClick = ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick();
                    long filterTime = ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME();

                    // Example: with a filter time of F ms and the last accepted click at time t, a
                    // tap before t+F is logged and dropped; a tap at or after t+F stores the new
                    // time and runs the body.
                    if(System.currentTimeMillis() - lastClick < filterTime) {
                    Signature signature = proceedingJoinPoint.getSignature();
                    Log.e("ClickFilterHook", "重复点击,已过滤" + signature.getClass());
                } else {
                    long now = System.currentTimeMillis();
                    // The time is stored before the body runs, so even a click whose body throws
                    // starts a new filter window.
                    ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(now);

                    try {
                        onClickBody(listener, view, proceedingJoinPoint);
                    } catch (Throwable caught) {
                        error = caught;
                        // Throwables from the body are printed and swallowed, so none reach the
                        // view's click dispatch.
                        error.printStackTrace();
                    }
                }
            }
        }

        public void onClick(View view) {
            // Wraps this listener and the tapped view in a join point so the advice can read the
            // view back from its arguments.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }

    /**
     * Same throttling path as OkButtonClickListener, but the body finishes the activity; because
     * the last-click time is shared, an OK tap just before can drop this tap.
     */
    static class ContentCloseClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickStaticPart;

        final BarCodeActivity activity;

        static {
            initStaticPart();
        }

        ContentCloseClickListener(BarCodeActivity activity) {
            this.activity = activity;
        }

        private static void initStaticPart() {
            Factory factory = new Factory("BarCodeActivity.java", ContentCloseClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.BarCodeActivity$2", "android.view.View", "v", "", "void"), 71);
        }

        // Click body: closes the activity
        private static final void onClickBody(ContentCloseClickListener listener, View view, JoinPoint joinPoint) {
            // Closes the overlay; onDestroy then removes the OperaController listener and the
            // broadcast receiver.
            listener.activity.finish();
        }

        // Drops repeated clicks inside the filter time, unless the clicked view is tagged -100
        private static final void onClickAdvice(ContentCloseClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
            Object[] args = proceedingJoinPoint.getArgs();
            boolean hasArgs;
            if(args.length == 0) {
                hasArgs = false;
            } else {
                hasArgs = true;
            }

            View clickedView = null;
            if(hasArgs) {
                clickedView = (View)args[0];
            }

            int tagValue = 0;
            if(clickedView != null) {
                Object tag = clickedView.getTag();
                if(tag != null && tag instanceof Integer) {
                    tagValue = ((Integer)tag).intValue();
                }
            }

            Throwable error;
            if(-100 == tagValue) {
                try {
                    onClickBody(listener, view, proceedingJoinPoint);
                } catch (Throwable caught) {
                    error = caught;
                    error.printStackTrace();
                    return;
                }
            } else {
                    long lastClick = ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick();
                    long filterTime = ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME();

                    if(System.currentTimeMillis() - lastClick < filterTime) {
                    Signature signature = proceedingJoinPoint.getSignature();
                    Log.e("ClickFilterHook", "重复点击,已过滤" + signature.getClass());
                } else {
                    long now = System.currentTimeMillis();
                    ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(now);

                    try {
                        onClickBody(listener, view, proceedingJoinPoint);
                    } catch (Throwable caught) {
                        error = caught;
                        error.printStackTrace();
                    }
                }
            }
        }

        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }
}
