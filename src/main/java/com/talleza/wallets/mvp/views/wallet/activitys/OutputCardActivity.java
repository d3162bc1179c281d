package com.talleza.wallets.mvp.views.wallet.activitys;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.util.QrCodeUtils;
import com.talleza.utilslibrary.util.StoragePathUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.util.BitmapFromViewUtils;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.encrypt.AESCipher;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 钱包卡片
 */
public class OutputCardActivity extends BaseAppActivity implements PagingView {

    // 卡片
    private View cardView;
    private ImageView qrImage;
    private TextView addressText; //钱包地址

    Bitmap qrBitmap;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_output_card);
    }

    @Override
    public void initDagger() {

    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.statusBarColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).init();
        MeasureUtils.setLayoutPadding(this,findViewById(R.id.ly_title));
        // 设置返回按钮
        ImageView top_back = (ImageView) findViewById(R.id.iv_top_back);
        top_back.setImageResource(R.drawable.ic_arrow_left_back_white);
        addressText = (TextView) findViewById(R.id.tv_address);
        cardView = findViewById(R.id.ly_card);
        qrImage = (ImageView) findViewById(R.id.img_qr);

        // 保存
        View btnSave = findViewById(R.id.tv_btn_save);
        btnSave.setOnClickListener(new OutputCardActivity$3(this));

        top_back.setOnClickListener(new OutputCardActivity$4(this));

        showMnemonicCard();
    }

    /**
     * This captures cardView as a bitmap and writes it to the card directory, using a file name
     * built from the current user's phone number. Every path ends in exactly one call to
     * showSaveResult.
     */
    public void saveCard() {
        // This starts false, so both a failed capture and a failed write report failure.
        Boolean saved = false;
        // 截图
        Bitmap cardBitmap = BitmapFromViewUtils.getViewShot(cardView);
        if (cardBitmap != null) {
            String userName = UserInfoHelper.getCurrentUser().getTel();
            boolean success =  BitmapFromViewUtils.saveBitmapToSdCard(this, cardBitmap
                    , StoragePathUtils.getCardDirectory()
                    , StoragePathUtils.getCardFileName(this, userName), true);
            if (success) {
                Log.e("Card", "saveCard: 保存助记卡截图成功");
                saved = true;
            } else {
                Log.e("Card", "saveCard: 保存助记卡截图失败");
            }
        } else {
            Log.e("Card", "saveCard: 获取助记卡截图失败");
        }
        showSaveResult(saved);
    }

    /**
     * On success a centered custom toast layout is shown. On failure a plain text toast is shown.
     */
    private void showSaveResult(Boolean type) {


        if (type) {
            Toast toast = new Toast(this);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(getLayoutInflater().inflate(R.layout.toast_save_card, null, false));
            toast.show();

        } else {
            showToast("保存助记卡失败");
        }

    }

    // 初始化地址
    private void showMnemonicCard() {
        String mnemonic = getIntent().getStringExtra("mnemonic");
        String payKey = getIntent().getStringExtra("payKey");
        SettingStore settings = new SettingStore(this);
        // With no stored id, "0" is used as the prefix. The address then falls back to an empty
        // string.
        String userId = settings.getString("id", "0");
        String address = settings.getStringWithPrefix(userId, "wallet_address", "");
        addressText.setText(address);
        // Both extras are required. If either is missing, only the address is shown, with no QR
        // code and no automatic save.
        if (TextUtils.isEmpty(mnemonic)) return;
        if (TextUtils.isEmpty(payKey)) return;
        try {
            // The QR code carries the mnemonic encrypted with payKey, never the plain mnemonic.
            // Any exception from here through the permission request shows create_card_failed and
            // skips saving.
            String encrypt = AESCipher.aesEncryptString(mnemonic, payKey);// 加密后的生成二维码
            Log.d("Card", "showMnemonic: qrcode created");
            // The bitmap is 600 by 600 pixels and is kept in qrBitmap as well as shown in qrImage.
            qrBitmap = QrCodeUtils.createQrCode(encrypt, 600, 600, null);
            ImageLoader.with(this).load(qrBitmap).into(qrImage);
            // Storage permission is requested only after the QR code exists. One callback explains
            // how to allow photo access, and the other saves the card.
            AndPermission.with(this).onDenied(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    showToast("助记卡无法保存至本地相册请在“设置-隐私-照片”选项中，允许"+getString(R.string.app_name)+"访问您的手机相册。允许后可在我的钱包中再行导出组件卡");
                }
            }).onGranted(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    // The 500 ms delay gives the QR image time to appear in cardView before it is
                    // captured. Saving at once could capture a card without the code.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saveCard();// 保存数据
                        }
                    },500);
                }
            }).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).start();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.create_card_failed));
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData(int position, Object data) {

    }

    @Override
    public void loadMoreData(int position, Object data) {

    }

    @Override
    public void loadNoData(int position) {

    }


}
