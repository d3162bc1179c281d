/*
 * Shows a wallet card: it displays the wallet address stored for the saved user id. When the
 * launching intent carries a mnemonic and a pay key, it AES-encrypts the mnemonic, draws the
 * ciphertext as a QR code and asks for storage permission. Once permission is granted, saveCard
 * snapshots the card view to a file and showSaveResult reports the outcome. The two nested
 * listeners build an AspectJ join point for each click and pass it through the ClickFilterHook
 * aspect's shared last-click time, so clicks inside its filter window are dropped. An accepted
 * click finishes the activity.
 */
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
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.util.encrypt.AESCipher;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 钱包卡片
 */
public class OutputCardActivity extends BaseAppActivity implements PagingView {

    // 卡片
    private View cardView;
    private ImageView qrImage;
    private TextView addressText; //钱包地址

    /**
     * Set only after encryption and QR creation both succeed; it stays null when an intent extra
     * is missing or an exception is thrown.
     */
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
        // The bar is transparent with light icons and content is not fitted to system windows,
        // which is why the title layout is then padded through MeasureUtils.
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
        btnSave.setOnClickListener(new SaveButtonClickListener(this));

        top_back.setOnClickListener(new BackButtonClickListener(this));

        // Must run after the views above are looked up, because it writes into addressText and
        // qrImage.
        showMnemonicCard();
    }

    /**
     * Snapshots cardView and writes it to the card directory under a file name built from the
     * current user's phone number. saved becomes true only when both the snapshot and the write
     * succeed, and every branch ends in showSaveResult. It is reached from the permission-granted
     * callback through a 500 ms delayed post.
     */
    public void saveCard() {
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
     * On success, shows a custom centered toast with no text. On failure, shows a plain text toast
     * through the base class.
     */
    private void showSaveResult(Boolean type) {


        if (type) {
            Toast toast = new Toast(this);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // The toast body is the inflated toast_save_card layout, passed with no parent.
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
        // Falls back to the id "0" when no user id is stored, and the address falls back to an
        // empty string. The address is shown even when the QR part below returns early.
        String userId = settings.getString("id", "0");
        String address = settings.getStringWithPrefix(userId, "wallet_address", "");
        addressText.setText(address);
        // A missing or empty mnemonic or pay key ends here, before any QR or permission request,
        // so nothing is saved automatically.
        if (TextUtils.isEmpty(mnemonic)) return;
        if (TextUtils.isEmpty(payKey)) return;
        try {
            // The QR holds the ciphertext, not the plain mnemonic, so turning a scanned card back
            // into words needs the same payKey.
            String encrypt = AESCipher.aesEncryptString(mnemonic, payKey);// 加密后的生成二维码
            Log.d("Card", "showMnemonic: qrcode created");
            // Requests a 600 by 600 code with null as the last argument.
            qrBitmap = QrCodeUtils.createQrCode(encrypt, 600, 600, null);
            ImageLoader.with(this).load(qrBitmap).into(qrImage);
            // A denial only shows guidance text. A grant schedules saveCard, so the card is
            // written to storage with no extra tap. Exceptions from encryption, QR creation or
            // this permission setup all fall into the catch below.
            AndPermission.with(this).onDenied(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    showToast("助记卡无法保存至本地相册请在“设置-隐私-照片”选项中，允许"+getString(R.string.app_name)+"访问您的手机相册。允许后可在我的钱包中再行导出组件卡");
                }
            }).onGranted(new Action() {
                @Override
                public void onAction(List<String> permissions) {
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
            // Any failure in the try block shows the create_card_failed string; qrImage is left
            // without the QR.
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

    /**
     * Click listener for the save view that runs the click-filter logic inline instead of calling
     * the action directly. Each click builds a join point and passes it to clickFilter, which may
     * run finishActivity.
     */
    static class SaveButtonClickListener implements View.OnClickListener {
        /**
         * Describes the onClick method execution. It is built once by the static initializer
         * below, and makeJP combines it with the listener and the clicked view on each click.
         */
        private static JoinPoint.StaticPart clickPointcut = null;

        final OutputCardActivity activity;

        private static void initPointcut() {
            Factory factory = new Factory("OutputCardActivity.java", SaveButtonClickListener.class);
            clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.wallet.activitys.OutputCardActivity$3", "android.view.View",
                                                            "v", "",
                                                            "void"), 118);
        }

        static {
            SaveButtonClickListener.initPointcut();
        }

        SaveButtonClickListener(final OutputCardActivity activity) {
            this.activity = activity;
        }

        /**
         * The action an accepted click runs: it closes the owning activity. The view and join
         * point arguments are not read.
         */
        private static final void finishActivity(final SaveButtonClickListener listener, final View view, final JoinPoint joinPoint) {
            listener.activity.finish();
        }

        private static final void clickFilter(final SaveButtonClickListener listener, final View view, final JoinPoint joinPoint,
                                              final ClickFilterHook clickFilterHook,
                                              final ProceedingJoinPoint proceedingJoinPoint) {
            View view2;
            // makeJP in onClick is given one argument, the clicked view, so view2 is that view
            // unless onClick received null.
            if (proceedingJoinPoint.getArgs().length == 0) {
                view2 = null;
            } else {
                view2 = (View) proceedingJoinPoint.getArgs()[0];
            }
            int n = 0;
            if (view2 != null) {
                final Object tag = view2.getTag();
                // n stays 0 for a missing tag or a tag that is not an Integer.
                if (tag != null && tag instanceof Integer) {
                    n = (int) tag;
                }
            }
            // A view tagged -100 skips the time check and leaves the stored last-click time
            // unchanged.
            if (-100 == n) {
                try {
                    finishActivity(listener, view, proceedingJoinPoint);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } else {
                final long lastClick =
                        ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick();
                final long filterTime =
                        ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME();
                final long currentTimeMillis = System.currentTimeMillis();
                // For example, if filterTime were 500 with the last click at 10000, a click at
                // 10300 gives 300 < 500 and is dropped, while a click at 10600 runs.
                if (currentTimeMillis - lastClick < filterTime) {
                    Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass() + "");
                } else {
                    // Stores the new time before running the action, so a second quick click is
                    // filtered even if the action throws.
                    ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                    try {
                        finishActivity(listener, view, proceedingJoinPoint);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onClick(final View view) {
            // Builds a fresh join point on every click. The cast to ProceedingJoinPoint relies on
            // makeJP returning an object that also implements it.
            final JoinPoint joinPoint = Factory.makeJP(SaveButtonClickListener.clickPointcut, this, (Object)this, (Object)view);
            clickFilter(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }

    /**
     * Same click-filter path as the save listener, bound to the back arrow. Because the last-click
     * time is read and written through ClickFilterHook's static accessors, a save click and a back
     * click inside one filter window also block each other.
     */
    static class BackButtonClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickPointcut = null;

        final OutputCardActivity activity;

        /**
         * Unlike the save listener's static part, this one uses the declaring-type name ending in
         * $4 and the number 125.
         */
        private static void initPointcut() {
            Factory factory = new Factory("OutputCardActivity.java", BackButtonClickListener.class);
            clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.wallet.activitys.OutputCardActivity$4", "android.view.View",
                                                            "v", "",
                                                            "void"), 125);
        }

        static {
            BackButtonClickListener.initPointcut();
        }

        BackButtonClickListener(final OutputCardActivity activity) {
            this.activity = activity;
        }

        /**
         * Closes the owning activity, which is the only effect of an accepted back click.
         */
        private static final void finishActivity(final BackButtonClickListener listener, final View view, final JoinPoint joinPoint) {
            listener.activity.finish();
        }

        private static final void clickFilter(final BackButtonClickListener listener, final View view, final JoinPoint joinPoint,
                                              final ClickFilterHook clickFilterHook,
                                              final ProceedingJoinPoint proceedingJoinPoint) {
            View view2;
            if (proceedingJoinPoint.getArgs().length == 0) {
                view2 = null;
            } else {
                view2 = (View) proceedingJoinPoint.getArgs()[0];
            }
            int n = 0;
            if (view2 != null) {
                final Object tag = view2.getTag();
                if (tag != null && tag instanceof Integer) {
                    n = (int) tag;
                }
            }
            // The -100 tag bypass works the same way here: the activity closes at once and the
            // stored time is not touched.
            if (-100 == n) {
                try {
                    finishActivity(listener, view, proceedingJoinPoint);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } else {
                final long lastClick =
                        ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick();
                final long filterTime =
                        ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME();
                final long currentTimeMillis = System.currentTimeMillis();
                // Filtered clicks are only logged, so the back arrow does nothing until the window
                // has passed.
                if (currentTimeMillis - lastClick < filterTime) {
                    Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass() + "");
                } else {
                    ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                    try {
                        finishActivity(listener, view, proceedingJoinPoint);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onClick(final View view) {
            // Wraps this listener and the clicked view into a join point, then hands it to the
            // aspect instance from ClickFilterHook.aspectOf.
            final JoinPoint joinPoint = Factory.makeJP(BackButtonClickListener.clickPointcut, this, (Object)this, (Object)view);
            clickFilter(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }
}
