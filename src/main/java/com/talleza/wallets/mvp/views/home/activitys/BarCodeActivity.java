package com.talleza.wallets.mvp.views.home.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;
import com.xuexiang.xqrcode.XQRCode;

/**
 * Full-screen barcode display; the code comes from the "barCode" extra and can be replaced by
 * event 20011.
 */
public class BarCodeActivity extends CustomActivity implements OperaController.OperaListener {

    private TextView barCodeText;

    private ImageView barCodeImage;

    private View okButton;

    View shadeLayer;

    private View contentLayout;

    private void showBarCode(String s) {
        // Width uses dimension y422 and height x126.
        Bitmap mBitmap = XQRCode.createBarCode(s, (int) getResources().getDimension(R.dimen.y422), (int) getResources().getDimension(R.dimen.x126));
        // Inserts three spaces after every four digits except at the end, e.g. "12345678" becomes
        // "1234   5678".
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
        OperaController.getInstance().registerOperaListener(this);
        showBarCode(getIntent().getStringExtra("barCode"));
        // Window is made full screen after the first barcode is drawn.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        okButton.setOnClickListener(new BarCodeActivity$1(this));
        contentLayout.setOnClickListener(new BarCodeActivity$2(this));
    }

    @Override
    protected void initViewRx() {
        barCodeText = (TextView) findViewById(R.id.tv_bar);
        barCodeImage = (ImageView) findViewById(R.id.iv_bar);
        okButton = (View) findViewById(R.id.iv_ok);
        shadeLayer = (View) findViewById(R.id.ly_shade);
        contentLayout = (View) findViewById(R.id.ly_content);
        // Listens for system dialog closes to detect home, recent apps and screensaver.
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
        // Listener and receiver registrations from init are both released here; skipping either
        // leaks this activity.
        OperaController.getInstance().unRegisterOperaListener(this);
        unregisterReceiver(homeKeyReceiver);
    }

    @Override
    public void onReceiveData(int eventCode, Object value) {
        // Event 20011 with a non-null value is treated as a String barcode; null is ignored.
        if (eventCode == 20011 && null != value)
            showBarCode((String) value);
    }

    private BarCodeActivity.HomeKeyReceiver homeKeyReceiver;

    class HomeKeyReceiver extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        final String SYSTEM_DIALOG_REASON_DREAM = "dream";//屏保弹出

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // All three reasons post 20012 with no data; other reasons are ignored.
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
}
