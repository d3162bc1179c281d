/*
 * Shows a two-tab screen for receiving and paying. The receive tab shows a QR code. It holds the
 * JSON of a ScanBaseBean that wraps a ReceiptCodeBean (asset, issuer, amount, user id) plus a
 * remark, with the user's avatar drawn in the center. The pay tab shows a bar code and a small QR
 * code, both from the auth code handed to showFKQr. The pay code is requested every minute by a
 * Timer whose task posts to a Handler, which calls requestReceiptCode. That only starts after
 * verifyPayPassword has stored an encrypted value and a status flag in SettingStore under the user
 * id. onResume restarts the timer when the flag is present and needReload is set, and
 * HomeKeyReceiver sets needReload again when the user leaves via home, recent apps or dream.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.config.SpManager;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.util.QrCodeUtils;
import com.talleza.utilslibrary.util.StoragePathUtils;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.walletlib.mvp.model.CurrentAssetData;
import com.talleza.walletlib.mvp.model.ReceiptCodeBean;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.ScanBaseBean;
import com.talleza.wallets.mvp.model.home.FKQrBean;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.SetReceiptPresenterImpl;
import com.talleza.wallets.mvp.views.home.FKQrView;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.BitmapFromViewUtils;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.encrypt.AESCoder;
import com.talleza.wallets.util.helpers.KeyboardStateHelper;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设置收款
 */
public class SetReceiptActivity extends BaseAppActivity implements FKQrView, OperaController.OperaListener {
    @BindView(R.id.tv_sk)
    TextView tv_sk;
    @BindView(R.id.tv_fk)
    TextView tv_fk;
    @BindView(R.id.sk_line)
    View sk_line;
    @BindView(R.id.fk_line)
    View fk_line;
    @BindView(R.id.cl_fk)
    View cl_fk;
    @BindView(R.id.ly_sk)
    View ly_sk;
    @BindView(R.id.iv_sk_qr_code)
    ImageView iv_sk_qr_code;
    // 付款的条形码
    @BindView(R.id.iv_bar_code)
    ImageView iv_bar_code;
    /**
     * Created in initViewsAndListener and read with userId as key prefix by requestReceiptCode,
     * verifyPayPassword and onResume, so it must exist before onResume runs.
     */
    SettingStore spHelper;
    //默认收款码相关
    private AccountAssetBean accountAsset;
    //默认收款码相关
    private ReceiptCodeBean receiptCode;
    /**
     * Built in initData with type 1 around receiptCode, so edits made to receiptCode or to its
     * message appear in the JSON on the next refreshQrCode.
     */
    private ScanBaseBean scanBean;
    /**
     * JSON of scanBean from the last refreshQrCode; renderQrCode encodes exactly this string.
     */
    private String qrContent;
    private Gson gson;
    /**
     * Center image for the receipt QR; while null, refreshQrCode loads the head image first, and
     * once set every later refresh renders straight away.
     */
    private Bitmap qrAvatar = null;
    /**
     * Read from SettingStore key "id" with default "-1" and used as the prefix for the per-user
     * keys.
     */
    String userId;
    @BindView(R.id.fl_receipt)
    View lyAmount;
    @BindView(R.id.sk_view_lock)
    View view_lock;
    @BindView(R.id.setReceiptCodeImg)
    ImageView setReceiptCodeImg;
    @BindView(R.id.tv_receipt_code)
    TextView tvSelectCode;
    @BindView(R.id.tv_set_amount)
    TextView tvSetAmount;
    @BindView(R.id.top_normal_center_name)
    TextView topNormalCenterName;
    /**
     * Latest 600x600 receipt QR; stays null until the first render, and the save button does
     * nothing while it is null.
     */
    private Bitmap qrBitmap;
    SetReceiptPresenterImpl presenter;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Chooses what tv_set_amount does: open SetAmountActivity when false, clear the amount when
     * true.
     */
    private boolean amountSet = false;

    /**
     * Starts true so the first onResume with an unlocked code starts the timer; onResume clears it
     * and HomeKeyReceiver sets it again.
     */
    private boolean needReload = true;
    /**
     * Replaced on every startTimer; the timer task sends message 0 here, so the request runs on
     * the looper of the thread that called startTimer, not on the Timer thread.
     */
    private SetReceiptActivity.ReceiptHandler timerHandler;
    private Timer timer;
    /**
     * True from onPause until the next onResume, and after onDestroy; HomeKeyReceiver only marks a
     * reload while this is false.
     */
    private boolean paused;
    private HomeKeyReceiver homeKeyReceiver;


    /**
     * The JSON is captured before any avatar load, so a later Glide callback renders the state as
     * of this call. The first time, the head image URL decides the path. An empty URL falls back
     * at once, while a URL goes through Glide, whose success and failure callbacks both reach
     * setCenterAvatar, so a QR is rendered either way.
     */
    private void refreshQrCode() {
        qrContent = gson.toJson(scanBean);
        if (qrAvatar == null) {
            String head_img = UserInfoHelper.getCurrentUser().getHead_img();
            if (TextUtils.isEmpty(head_img)) {
                setCenterAvatar(null);
            } else {
                Glide.with(this).asBitmap().load(head_img).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        setCenterAvatar(resource);
                    }

                    @Override
                    public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                        setCenterAvatar(null);
                    }
                });
            }
        } else {
            renderQrCode();
        }
    }

    /**
     * A null bitmap is replaced by the launcher icon. The prepared overlay is cached in qrAvatar
     * so later refreshes skip loading.
     */
    private void setCenterAvatar(Bitmap bitmap) {
        if (bitmap == null) {
            BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher);
            bitmap = drawable.getBitmap();
        }
        qrAvatar = BitmapFromViewUtils.drawQrCodeCenter(bitmap);
        renderQrCode();
    }

    /**
     * Changes only text colors, underlines and which of ly_sk or cl_fk is visible; the timer and
     * the codes are not touched.
     */
    private void switchTab(boolean isReceipt) {
        if (isReceipt) {
            tv_fk.setTextColor(getResources().getColor(R.color.color_B8C1D1));
            tv_sk.setTextColor(getResources().getColor(R.color.color_384454));
            sk_line.setVisibility(View.VISIBLE);
            fk_line.setVisibility(View.GONE);
            ly_sk.setVisibility(View.VISIBLE);
            cl_fk.setVisibility(View.GONE);
        } else {
            tv_fk.setTextColor(getResources().getColor(R.color.color_384454));
            tv_sk.setTextColor(getResources().getColor(R.color.color_B8C1D1));
            sk_line.setVisibility(View.GONE);
            fk_line.setVisibility(View.VISIBLE);
            ly_sk.setVisibility(View.GONE);
            cl_fk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Assets of the wallet bean, or null when there is no bean; passed to the presenter's asset
     * dialog.
     */
    List<AssetItemData> assets;

    /**
     * Encodes qrContent at 600x600 with qrAvatar in the middle and shows it in setReceiptCodeImg.
     */
    private void renderQrCode() {
        qrBitmap = QrCodeUtils.createQrCode(qrContent, 600, 600, qrAvatar);
        ImageLoader.with(this).load(qrBitmap).into(setReceiptCodeImg);
    }

    /**
     * Bottom sheet at full width and at most 70% of the height, closable by touching outside; its
     * body is driven by ReceiptAssetDialogBodyListener.
     */
    private void showAssetDialog() {
        lockDialog = new CircleDialog.Builder().setBodyView(R.layout.dialog_body_myreceipt, new ReceiptAssetDialogBodyListener(this)).configDialog(new ConfigDialog() {
            @Override
            public void onConfig(DialogParams params) {
                params.animStyle = R.style.popupWindowAnim;
            }
        }).setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setInputManualClose(true)
                .setGravity(Gravity.BOTTOM)
                .setMaxHeight(0.7f)
                .setWidth(1.0f)
                .show(getSupportFragmentManager());
    }

    DialogFragment lockDialog;
    DialogFragment settingDialog;

    /**
     * Bottom settings sheet at full width whose body is handled by
     * ReceiptSettingDialogBodyListener; it is kept in settingDialog.
     */
    private void showSettingDialog() {
        settingDialog = new CircleDialog.Builder().setBodyView(R.layout.dialog_sk_setting, new ReceiptSettingDialogBodyListener(this)).configDialog(new ConfigDialog() {
            @Override
            public void onConfig(DialogParams params) {
                params.animStyle = R.style.popupWindowAnim;
            }
        }).setInputManualClose(true)
                .setGravity(Gravity.BOTTOM)
                .setWidth(1.0f)
                .show(getSupportFragmentManager());
    }

    /**
     * The handler is assigned before scheduling because the task uses timerHandler on its first
     * run, which has zero delay. Any previous timer is cancelled so only one schedule runs. A code
     * is requested at once and then every 60000 ms, which is one minute.
     */
    final void startTimer() {
        timerHandler = new ReceiptHandler(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new RefreshTimerTask(this), 0, 60000);
    }

    /**
     * An empty stored value means the code was never unlocked, so nothing is requested. Otherwise
     * the value that verifyPayPassword saved is decrypted and sent with the user's wallet address.
     * The method returns silently when no key pair exists for userId.
     */
    private void requestReceiptCode() {
        String pwdCipherText = spHelper.getStringWithPrefix(userId, SpManager.sampleKey, "");
        if (!TextUtils.isEmpty(pwdCipherText)) {
            String payPwd = AESCoder.decrypt(pwdCipherText, SpManager.sampleKey);
            UserKeypairInfo keypairInfo = KeyPairDao.getKeypairInfo(userId);
            if (keypairInfo == null) return;
            String fromAddress = keypairInfo.getWalletAddress();
            presenter.getReceiptQrCode(fromAddress, payPwd);
        }
    }

    /**
     * Same effect as cancelTimer; a later startTimer resumes the schedule.
     */
    final void pauseTimer() {
        cancelTimer();
    }

    /**
     * Nulling the field lets startTimer and repeated calls see that no timer is running.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * After the pay password dialog, the entered password is used to derive the seed, which is
     * stored AES-encrypted under the user prefix. The result code is not checked. If deriving or
     * encrypting throws, the method returns before the status flag is written, so the lock overlay
     * stays and no timer starts. On success it writes flag "1", which onResume checks, hides the
     * lock and starts requests.
     */
    private void verifyPayPassword() {
        presenter.showPayPwdInputDialog(this, 1, new BaseOperationPresenter.CheckPayPwdCallBack() {
            @Override
            public void checkResult(int result, String payPwd) {
                try {
                    String aesSeed = AccountUtils.decrySeed(userId, payPwd, 1);
                    spHelper.putWithPrefix(userId, SpManager.sampleKey, AESCoder.encrypt(aesSeed.getBytes(), SpManager.sampleKey));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                spHelper.putWithPrefix(userId, SpManager.skCodeStatusKey, "1");
                view_lock.setVisibility(View.GONE);
                startTimer();
            }

            @Override
            public void closeDialog() {
            }
        }, userId);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_set_receipt);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    /**
     * The default asset is the first one whose code is "WEC". When found, it becomes the
     * presenter's selection and a current asset with amount 0 is created. The user id is then
     * parsed from the "walletSetting" file, which has to hold numeric text for Integer.valueOf. If
     * no asset matches, no current asset is set. refreshQrCode runs in every case, so a QR is
     * always drawn from whatever receiptCode holds.
     */
    @Override
    protected void initData() {
        accountAsset = WalletHelper.getInstance(this).getWalletAssetBean();
        receiptCode = new ReceiptCodeBean();
        scanBean = new ScanBaseBean(1, receiptCode);
        gson = new Gson();
        if (accountAsset != null) {
            assets = accountAsset.getAssets();
            if (assets != null) {
                AssetItemData defaultData = null;
                for (AssetItemData data : assets) {
                    if (data.getAsset_code().equals("WEC")) {
                        defaultData = data;
                        break;
                    }
                }
                if (defaultData != null) {
                    presenter.selectedAsset = defaultData;
                    tvCode.setText(defaultData.getAsset_code());
                    CurrentAssetData current_asset = new CurrentAssetData();
                    current_asset.setAsset(defaultData.getAsset_code());
                    current_asset.setIssuer(defaultData.getAsset_issuer());
                    current_asset.setAmount(0);
                    receiptCode.setCurrent_asset(current_asset);
                    // This local SharedPreferences shadows the SettingStore field and reads the
                    // separate "walletSetting" file.
                    SharedPreferences spHelper = getSharedPreferences("walletSetting", Context.MODE_PRIVATE);
                    int user_id = Integer.valueOf(spHelper.getString("id", "0"));
                    receiptCode.setUser_id(user_id);
                }
            }
        }
        refreshQrCode();
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    /**
     * spHelper and userId are set up here. The receiver and the OperaController listener
     * registered here are both removed in onDestroy.
     */
    @Override
    public void initViewsAndListener() {
        mImmersionBar.statusBarColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).init();
        MeasureUtils.setLayoutPadding(this, findViewById(R.id.ly_title));
        ((ImageView) findViewById(R.id.iv_top_back)).setImageResource(R.drawable.ic_arrow_left_back_white);
        topNormalCenterName.setText(R.string.receipt_cash);
        topNormalCenterName.setTextColor(getResources().getColor(R.color.white));
        spHelper = new SettingStore(getApplicationContext());
        userId = spHelper.getString("id", "-1");

        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, filter);

        OperaController.getInstance().registerOperaListener(this);
    }

    @Override
    public void loadData(int type, Object data) {
    }

    @Override
    public void loadMoreData(int type, Object data) {
    }

    @Override
    public void loadNoData(int type) {
    }

    /**
     * Shows only the throwable's message as a toast.
     */
    @Override
    public void showError(Throwable e) {
        showToast(e.getMessage());
    }

    /**
     * The auth code becomes the content for both full-screen views opened from the pay tab. It is
     * drawn as an x268 by x80 bar code and as an x141 square QR without avatar. It is then posted
     * with operation 20011 to OperaController listeners.
     */
    @Override
    public void showFKQr(FKQrBean fkQrBean) {
        barCodeContent = fkQrBean.getAuth_code();
        qrCodeContent = fkQrBean.getAuth_code();
        Bitmap AuthcodeBitmap = com.xuexiang.xqrcode.XQRCode.createBarCode(fkQrBean.getAuth_code(),
                (int) getResources().getDimension(R.dimen.x268),
                (int) getResources().getDimension(R.dimen.x80));
        Bitmap drawQrBitmap = QrCodeUtils.createQrCode(fkQrBean.getAuth_code(),
                (int) getResources().getDimension(R.dimen.x141),
                (int) getResources().getDimension(R.dimen.x141), null);
        iv_bar_code.setImageBitmap(AuthcodeBitmap);
        iv_sk_qr_code.setImageBitmap(drawQrBitmap);
        OperaController.getInstance().doPost(20011, fkQrBean.getAuth_code());
    }

    /**
     * Delegates to showHideImm from the base activity with the given view.
     */
    public void closeInputImm(View view) {
        showHideImm(view);
    }

    /**
     * Request code 18 matches the SetAmountActivity launch. Amount defaults to 0.0, and an empty
     * remark hides its label. The remark goes into scanBean's message, so it becomes part of the
     * QR JSON. For example, 12.5 becomes "12.5", and length 3 is passed to formatNumericString.
     * setAmount2 then rebuilds the QR and the button switches to clearing.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18 && resultCode == RESULT_OK) {
            lyAmount.setVisibility(View.VISIBLE);
            double amount = data.getDoubleExtra("amount", 0.0);
            remark = data.getStringExtra("remark");
            tvRemark.setText(remark);
            tvRemark.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
            scanBean.setMsg(remark);
            String amountString = String.valueOf(amount);
            tvAmount.setText(StringUtils.formatNumericString(amountString, amountString.length(), true));
            setAmount2(amount);
            tvSetAmount.setText(getString(R.string.clean_amount));
            amountSet = true;
        }
    }

    /**
     * Any exception from setting the amount is swallowed, for example when initData never set a
     * current asset. The QR is rebuilt regardless.
     */
    public void setAmount2(double money) {
        try {
            receiptCode.getCurrent_asset().setAmount(money);
        } catch (Exception ex) {

        }
        refreshQrCode();
    }

    /**
     * The timer is stopped before the presenter detaches, so no further scheduled requests reach
     * it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        paused = true;
        cancelTimer();
        presenter.detachView();
        unregisterReceiver(homeKeyReceiver);
        KeyboardStateHelper.releaseKeyboardStateHelper();
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    /**
     * Only marks the screen paused; the timer keeps running until onDestroy or a cancel.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive; only message 0 is
     * handled, and it triggers requestReceiptCode.
     */
    private final static class ReceiptHandler extends Handler {
        private WeakReference<SetReceiptActivity> activityRef;

        public ReceiptHandler(SetReceiptActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SetReceiptActivity act = activityRef.get();
            switch (msg.what) {
                case 0:
                    act.requestReceiptCode();
                    break;
            }
        }
    }

    /**
     * Runs on the Timer's thread. Once the activity is gone or finishing, the task cancels itself;
     * otherwise it hands the work to the handler.
     */
    private static class RefreshTimerTask extends TimerTask {
        private WeakReference<SetReceiptActivity> activityRef;

        public RefreshTimerTask(SetReceiptActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            SetReceiptActivity context = activityRef.get();
            if (context == null || context.isFinishing()) {
                this.cancel();
            } else {
                context.timerHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * With no status flag the lock overlay is shown and no timer starts. When unlocked, the timer
     * is restarted only if needReload is set, so returning from SetAmountActivity keeps the
     * running schedule.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (TextUtils.isEmpty(spHelper.getStringWithPrefix(userId, SpManager.skCodeStatusKey, ""))) {
            view_lock.setVisibility(View.VISIBLE);
        } else {
            if (needReload) {
                cancelTimer();
                view_lock.setVisibility(View.GONE);
                startTimer();
                needReload = false;
            }
        }
    }

    /**
     * Operation 20012 restarts the schedule, which also requests a code immediately because of the
     * zero delay; other operations are ignored.
     */
    @Override
    public void onReceiveData(int opera, Object data) {
        switch (opera) {
            case 20012:
                cancelTimer();
                startTimer();
                break;
            default:
                break;
        }
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and checks the "reason" extra; only the home key,
     * recent apps and dream reasons mark a reload.
     */
    class HomeKeyReceiver extends BroadcastReceiver {
        final String reasonKey = "reason";
        final String recentAppsKey = "recentapps";
        final String homeKeyKey = "homekey";
        final String dreamKey = "dream";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reason = intent.getStringExtra(reasonKey);
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                if (homeKeyKey.equals(reason) || recentAppsKey.equals(reason) || dreamKey.equals(reason)) {
                    if (!paused) needReload = true;
                }
            }
        }
    }

    /**
     * Centered full-width tip dialog whose body is driven by ReceiptUseTipDialogBodyListener.
     */
    final void showUseTipDialog() {
        useTipDialog = new CircleDialog.Builder()
                .setBodyView(R.layout.dialog_use_tip, new ReceiptUseTipDialogBodyListener(this))
                .setInputManualClose(true)
                .setGravity(Gravity.CENTER)
                .setWidth(1.0f)
                .show(getSupportFragmentManager());
    }

    DialogFragment useTipDialog;
    /**
     * Both stay null until showFKQr runs, so tapping a pay code earlier opens the full-screen view
     * with a null extra.
     */
    private String barCodeContent;
    private String qrCodeContent;
    private String remark;

    /**
     * One handler for every clickable view of both tabs, the title bar and the dialogs' entry
     * points.
     */
    @OnClick({R.id.iv_top_back, R.id.iv_sk_more, R.id.tv_sk, R.id.tv_fk, R.id.tv_use_tip,
            R.id.tv_mine_asset, R.id.tv_receipt_code, R.id.tv_open, R.id.tv_set_amount, R.id.tv_save_qrcode,
            R.id.iv_bar_code, R.id.iv_sk_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Storage permissions are asked first; the file is named by the current time in
            // milliseconds and written to the groups directory.
            case R.id.tv_save_qrcode:
                if (qrBitmap != null) {
                    applyPermission(getString(R.string.kyc_cert_photo_hint_title), getString(R.string.apply_permission_storage_save_qrcode), new BaseActivity.PermissionCallback() {
                        @Override
                        public void onAnalyzeSuccess() {
                            BitmapFromViewUtils.saveBitmapToSdCard(SetReceiptActivity.this, qrBitmap, StoragePathUtils.getGroupsDirectory(), System.currentTimeMillis() + "");
                        }
                    }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            // Clearing sets the amount to 0, rebuilds the QR and hides the amount block; the
            // remark label and message are left as they are.
            case R.id.tv_set_amount:
                if (amountSet) {
                    amountSet = false;
                    setAmount2(0.0);
                    lyAmount.setVisibility(View.GONE);
                    tvSetAmount.setText(R.string.set_amount);
                } else {
                    startActivityForResult(new Intent(SetReceiptActivity.this, SetAmountActivity.class), 18);
                }
                break;
            // A selected asset updates both labels and the current asset's code and issuer, and
            // rebuilds the QR; the entered amount is kept.
            case R.id.tv_receipt_code:
                presenter.showAssetDialog(assets, new SetReceiptPresenterImpl.OnAssetSelectedListener() {
                    @Override
                    public void onSelected(AssetItemData item) {
                        tvSelectCode.setText(String.format("使用%s收款", item.getAsset_code()));
                        tvCode.setText(item.getAsset_code());
                        receiptCode.getCurrent_asset().setAsset(item.getAsset_code());
                        receiptCode.getCurrent_asset().setIssuer(item.getAsset_issuer());
                        refreshQrCode();
                    }
                });
                break;
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.iv_sk_more:
                showSettingDialog();
                break;
            case R.id.tv_sk:
                switchTab(true);
                break;
            // Starts the pay password check that unlocks the pay code and its timed refresh.
            case R.id.tv_open:
                verifyPayPassword();
                break;
            case R.id.tv_fk:
                switchTab(false);
                break;
            case R.id.tv_use_tip:
                showUseTipDialog();
                break;
            case R.id.tv_mine_asset:
                showAssetDialog();
                break;
            // Opens a full-screen bar code with the last auth code from showFKQr.
            case R.id.iv_bar_code: {
                Intent intent = new Intent();
                intent.setClass(this, BarCodeActivity.class);
                intent.putExtra("barCode", barCodeContent);
                startActivity(intent);
                break;
            }
            case R.id.iv_sk_qr_code: {
                Intent intent = new Intent();
                intent.setClass(this, QrCodeActivity.class);
                intent.putExtra("qrCode", qrCodeContent);
                startActivity(intent);
                break;
            }
        }
    }
}
