package com.talleza.wallets.mvp.views.home.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talleza.utilslibrary.util.QrCodeUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;

/**
 * A full-screen QR code display. It closes when tapped. It redraws when event 20011 carries a new
 * code, and posts event 20012 when the user leaves through Home, Recents or the screensaver.
 */
public class QrCodeActivity extends CustomActivity implements OperaController.OperaListener {
    private ImageView qrImageView;
    private View contentLayout;
    private HomeKeyReceiver homeKeyReceiver;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.fade_out);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initDataRx() {
        // The bitmap is built at the x200 dimension on both sides, so the code is square.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String qrCode = getIntent().getStringExtra("qrCode");
        Bitmap bitmap = QrCodeUtils.createQrCode(qrCode,(int)getResources().getDimension(R.dimen.x200),
                (int)getResources().getDimension(R.dimen.x200),null);
        qrImageView.setImageBitmap(bitmap);
        // The receiver is registered here and unregistered in onDestroy. The two calls must stay
        // paired so the activity does not leak it.
        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver,filter);
        contentLayout.setOnClickListener(new QrCodeActivity$1(this));
    }

    @Override
    protected void initViewRx() {
        qrImageView = findViewById(R.id.iv_qr_code);
        contentLayout = findViewById(R.id.ll_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Only a non-null payload is redrawn. The payload is cast to String, so any other type
        // would throw here.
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
     * ACTION_CLOSE_SYSTEM_DIALOGS carries a "reason" extra. Only the home, recent apps and dream
     * reasons are acted on; any other reason, or none at all, is ignored.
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
                    OperaController.getInstance().doPost(20012,null);
                }
            }
        }
    }
}
