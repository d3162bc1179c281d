/*
 * Shows a full-screen QR code drawn from the intent's "qrCode" string as an x200-square bitmap.
 * The activity registers with OperaController in onCreate and unregisters in onDestroy; in
 * between, event 20011 carrying a string redraws the code. A receiver for
 * ACTION_CLOSE_SYSTEM_DIALOGS, registered in initDataRx and unregistered in onDestroy, posts event
 * 20012 when the reason is the home key, recent apps or dream. Tapping the content layout closes
 * the screen with a fade-out, after passing ClickFilterHook's time throttle.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talleza.utilslibrary.util.QrCodeUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class QrCodeActivity extends CustomActivity implements OperaController.OperaListener {
    private ImageView qrImageView;
    private View contentLayout;
    private HomeKeyReceiver homeKeyReceiver;

    @Override
    public void finish() {
        super.finish();
        // Plays no enter animation for the next screen and fades this one out.
        overridePendingTransition(0,R.anim.fade_out);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        // No presenter is used, so showError and showInfo below do nothing.
        return null;
    }

    @Override
    protected void initDataRx() {
        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String qrCode = getIntent().getStringExtra("qrCode");
        Bitmap bitmap = QrCodeUtils.createQrCode(qrCode,(int)getResources().getDimension(R.dimen.x200),
                (int)getResources().getDimension(R.dimen.x200),null);
        qrImageView.setImageBitmap(bitmap);
        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The receiver is unregistered in onDestroy.
        registerReceiver(homeKeyReceiver,filter);
        // The tap listener holds this activity and finishes it.
        contentLayout.setOnClickListener(new ContentCloseClickListener(this));
    }

    @Override
    protected void initViewRx() {
        qrImageView = findViewById(R.id.iv_qr_code);
        contentLayout = findViewById(R.id.ll_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the default animation on entry and none for the screen underneath.
        overridePendingTransition(R.anim.default_anim,0);
        OperaController.getInstance().registerOperaListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OperaController.getInstance().unRegisterOperaListener(this);
        unregisterReceiver(homeKeyReceiver);
    }

    @Override
    protected void showError(Throwable throwable) {

    }

    @Override
    protected void showInfo(Object data) {

    }

    @Override
    public void onReceiveData(int eventCode, Object object) {
        // Only event 20011 is handled; a null payload is ignored, and any other payload is cast to
        // String.
        if(eventCode == 20011){
            if(null != object){
                String qrCode = (String) object;
                Bitmap bitmap = QrCodeUtils.createQrCode(qrCode,
                        (int)getResources().getDimension(R.dimen.x200),
                        (int)getResources().getDimension(R.dimen.x200),null);
                qrImageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Reads the "reason" extra of the system-dialog broadcast; other reasons are ignored.
     */
    class HomeKeyReceiver extends BroadcastReceiver{
        final String reasonKey = "reason";
        final String recentAppsReason = "recentapps";
        final String homeKeyReason = "homekey";
        final String dreamReason = "dream";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reason = intent.getStringExtra(reasonKey);
            if(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)){
                if(homeKeyReason.equals(reason) || recentAppsReason.equals(reason) || dreamReason.equals(reason)){
                    // Posts event 20012 with no payload.
                    OperaController.getInstance().doPost(20012,null);
                }
            }
        }
    }

    /**
     * Static nested listener that keeps a reference to the activity it closes.
     */
    static class ContentCloseClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint;
        final QrCodeActivity activity;

        ContentCloseClickListener(QrCodeActivity qrcodeactivity) {
            activity = qrcodeactivity;
        }

        static {
            ajc$preClinit();
        }

        @Override
        public void onClick(View view) {
            // Builds a JoinPoint for this click; handleClick runs only if the filter lets it
            // through.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ContentCloseClickListener.handleClickWithFilter(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("QrCodeActivity.java", ContentCloseClickListener.class);
            // Uses the AspectJ runtime Factory to describe onClick(View) as a method-execution
            // join point.
            clickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.QrCodeActivity$1", "android.view.View", "v", "", "void"), 86);
        }

        private static final void handleClick(ContentCloseClickListener listener, View view, JoinPoint joinPoint) {
            listener.activity.finish();
        }

        // Drops a click that follows the last one within the hook's filter time; views tagged -100 are never filtered.
        private static final void handleClickWithFilter(ContentCloseClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook hook,
                ProceedingJoinPoint proceedingJoinPoint) {
            View view2;
            // The view is taken from the join point's first argument; a non-Integer or absent tag
            // counts as 0.
            Object[] args = proceedingJoinPoint.getArgs();
            int tag;
            if (args.length == 0) {
                view2 = null;
            }
            else {
                view2 = (View) args[0];
            }

            if (view2 != null) {
                Object object = view2.getTag();
                tag = 0;
                if(object != null && object instanceof Integer){
                    tag = (Integer)object;
                }
            }
            else {
                tag = 0;
            }

            if (-100 == tag) {
                try {
                    handleClick(listener, view, proceedingJoinPoint);
                    return;
                } catch (Throwable exception) {
                    exception.printStackTrace();
                    return;
                }
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e(ClickFilterHook.class.getSimpleName(), "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + proceedingJoinPoint.getSignature().getClass());
                return;
            }
            // Stored before finishing, so the next tap within FILTER_TIME is ignored.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                handleClick(listener, view, proceedingJoinPoint);
                return;
            } catch (Throwable exception) {
                // Exceptions are printed and not rethrown.
                exception.printStackTrace();
                return;
            }
        }
    }
}
