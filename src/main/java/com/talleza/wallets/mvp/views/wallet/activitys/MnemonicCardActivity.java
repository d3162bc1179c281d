/*
 * Lets the user import a wallet from a mnemonic card image, either a PNG saved under a file name
 * built from the current user's phone number or one picked from the gallery. Storage permission is
 * requested on open, and once granted the expected path is stored in cardPath, which the find
 * button, the picker result and the final animation step all read. A two-stage card animation then
 * shows the chosen image. The confirm button passes that path and the typed pay password to
 * MnemonicCardPresenter, and the showTransferResult callback shows a success toast and closes the
 * page.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.util.StoragePathUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.ImportWalletPresenter;
import com.talleza.wallets.mvp.presenter.MnemonicCardPresenter;
import com.talleza.wallets.mvp.views.wallet.WalletTransferView;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.RegisterInputViewUtil;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 助记卡页面
 */
public class MnemonicCardActivity extends BaseAppActivity implements View.OnClickListener, WalletTransferView {
    /**
     * Both presenters are attached to this activity as their view in initPresenter, so their
     * results come back through the WalletTransferView callbacks below.
     */
    private MnemonicCardPresenter cardPresenter;
    private ImportWalletPresenter importPresenter;

    private View animationLayout;
    private ImageView stateImage01;
    private ImageView stateImage02;
    private ImageView stateImage03;
    private ImageView stateImage04;
    /**
     * Shown in place of animationLayout once the success animation ends; updateStateViews switches
     * back to the animation layout.
     */
    private View importResultLayout;
    private ImageView myCardImage;
    private TextView sureButton;
    private View setPayPwdLayout;
    private EditText payPwdEdit;

    // 助记卡图片地址
    private String cardPath;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_mnemonic_card);
    }

    @Override
    public void initPresenter() {
        SettingStore settingStore = new SettingStore(this);
        // The import presenter gets a SettingStore built here; the card presenter only needs the
        // activity.
        importPresenter = new ImportWalletPresenter(this, settingStore);
        cardPresenter = new MnemonicCardPresenter(this);
        importPresenter.attachView(this);
        cardPresenter.attachView(this);
    }

    @Override
    public void initDagger() {

    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.statusBarColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).init();
        MeasureUtils.setLayoutPadding(this, findViewById(R.id.ly_title));
        // Pan mode shifts the window up so the password field stays visible above the keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ImageView backButton = findViewById(R.id.iv_top_back);
        backButton.setImageResource(R.drawable.ic_arrow_left_back_white);

        animationLayout = findViewById(R.id.ly_animations);
        importResultLayout = findViewById(R.id.ly_import_result);

        myCardImage = findViewById(R.id.img_my_card);

        sureButton = findViewById(R.id.tv_btn_sure);
        setPayPwdLayout = findViewById(R.id.ll_setPayPwd);

        payPwdEdit = findViewById(R.id.et_pay_pwd);

        stateImage01 = findViewById(R.id.img_state_01);
        stateImage02 = findViewById(R.id.img_state_02);
        stateImage03 = findViewById(R.id.img_state_03);
        stateImage04 = findViewById(R.id.img_state_04);
        loadCardBackgrounds();
        findViewById(R.id.iv_top_back).setOnClickListener(this);
        findViewById(R.id.btn_find_card).setOnClickListener(this);
        findViewById(R.id.tv_lost_card).setOnClickListener(this);
        findViewById(R.id.tv_btn_sure).setOnClickListener(this);

        // Enables the confirm button only while the password field is non-empty, so
        // decodeMnemonicCard is not reached with an empty password through the button.
        RegisterInputViewUtil.InputViewListener listener = new RegisterInputViewUtil.InputViewListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sureButton.setEnabled(!TextUtils.isEmpty(payPwdEdit.getText().toString()));
            }
        };
        RegisterInputViewUtil inputViewUtil = new RegisterInputViewUtil();
        inputViewUtil.setInputViewListener(listener, payPwdEdit, setPayPwdLayout, null, -1);
        // Both storage permissions are requested before looking for the card file. If they are
        // denied nothing happens, so cardPath stays null and a later tap on the find button opens
        // the not-found dialog.
        AndPermission.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        String phone = UserInfoHelper.getCurrentUser().getTel();
                        // 查找助记卡是否存在
                        cardPath = StoragePathUtils.getCardDirectory() + StoragePathUtils.getCardFileName(MnemonicCardActivity.this, phone) + ".png";
                        if (new File(cardPath).exists()) {
                            updateStateViews(ANIMATION_STATE_START);
                        } else {
                            updateStateViews(ANIMATION_STATE_START);
                            showNotFoundDialog();
                        }
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {

            }
        }).start();

    }

    /**
     * Loads all four card frames up front so that later visibility switches only show or hide
     * views that already have their images.
     */
    private void loadCardBackgrounds() {
        ImageLoader.with(stateImage01).load(R.drawable.bg_mn_card_01).into(stateImage01);
        ImageLoader.with(stateImage02).load(R.drawable.bg_mn_card_02).into(stateImage02);
        ImageLoader.with(stateImage03).load(R.drawable.bg_mn_card_03).into(stateImage03);
        ImageLoader.with(stateImage04).load(R.drawable.bg_mn_card_04).into(stateImage04);
    }

    /**
     * Only these two states are used; updateStateViews and playAnimation branch on them to pick
     * which frames and effects apply.
     */
    private static final int ANIMATION_STATE_START = 0x01;
    private static final int ANIMATION_STATE_SUCCESS = 0x03;

    /**
     * Plays one stage on layout and, for the start stage, chains the next stage on next. START on
     * stateImage02 moves it down 150 px over 1000 ms, then fades it from 1.0 to 0 between 1000 and
     * 1500 ms, hides it and starts SUCCESS on stateImage04. SUCCESS fades that view in from 0.3 to
     * 1.0 over 500 ms, leaves it visible and then calls showImportedCard.
     */
    private void playAnimation(final int state, final View layout, final View next) {
        // Passing true makes every child animation share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setRepeatCount(1);
        if (state != ANIMATION_STATE_START) {
            // 创建渐显动画
            Animation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
            alphaAnimation.setDuration(500);
            animationSet.addAnimation(alphaAnimation);
        }

        // Resets the stack so only the second frame shows before it starts to slide.
        if (state == ANIMATION_STATE_START) {
            // 设置卡片状态
            stateImage01.setVisibility(View.GONE);
            stateImage02.setVisibility(View.VISIBLE);
            stateImage03.setVisibility(View.GONE);
            stateImage04.setVisibility(View.GONE);

            // 创建向下移动动画
            Animation translateAnimation = new TranslateAnimation(0, 0, 0, 150);
            translateAnimation.setDuration(1000);
            animationSet.addAnimation(translateAnimation);
        }

        // SUCCESS has no fade-out, so the final frame stays on screen when the result layout
        // replaces the animation layout.
        if (state != ANIMATION_STATE_SUCCESS) {
            // 创建渐隐动画
            Animation alphaAnimation = new AlphaAnimation(1.0f, 0f);
            alphaAnimation.setStartOffset(1000);
            alphaAnimation.setDuration(500);
            animationSet.addAnimation(alphaAnimation);
        }
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("TAG", "onAnimationEnd: " + state);
                if (state != ANIMATION_STATE_SUCCESS) {
                    layout.setVisibility(View.GONE);
                }

                if (state == ANIMATION_STATE_START) {
                    playAnimation(ANIMATION_STATE_SUCCESS, next, null);
                } else if (state == ANIMATION_STATE_SUCCESS) {
                    showImportedCard();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The view is made visible first because a GONE view would not be drawn during the
        // animation.
        layout.setVisibility(View.VISIBLE);
        layout.startAnimation(animationSet);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadNoData(int requestCode) {

    }

    @Override
    public void loadData(int requestCode, Object obj) {

    }

    @Override
    public void loadMoreData(int requestCode, Object obj) {

    }

    @Override
    public void showTransferStatus(int state) {

    }

    /**
     * Shows the success toast and closes the page for any code and desc.
     */
    @Override
    public void showTransferResult(String code, String desc) {
        showToast("导入钱包成功");
        finish();
    }

    /**
     * Runs an import from a phrase and password through the import presenter, whose result arrives
     * through the same view callbacks.
     */
    public void importMnemonic(String phrase, String password) {
        importPresenter.importWallet(phrase, password);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the one passed to ImageSelector in requestStoragePermission. The
        // picker runs in single mode, so the first entry of "select_result" is the picked image
        // and becomes cardPath before the animation plays.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            cardPath = paths.get(0);
            updateStateViews(ANIMATION_STATE_START);
            playAnimation(ANIMATION_STATE_START, stateImage02, stateImage04);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.btn_find_card:
                // Checks the current cardPath again, so a file removed after the page opened also
                // leads to the dialog.
                if (TextUtils.isEmpty(cardPath) || !new File(cardPath).exists()) {
                    showNotFoundDialog();
                } else {
                    playAnimation(ANIMATION_STATE_START, stateImage02, stateImage04);
                }
                break;
            case R.id.tv_lost_card:
                // Lost-card path: opens the general import page and closes this one so back does
                // not return here.
                Intent importIntent = new Intent(this, ImportWalletActivity.class);
                startActivity(importIntent);
                finish();
                break;
            case R.id.tv_btn_sure:
                // 导入助记卡
                cardPresenter.decodeMnemonicCard(cardPath, payPwdEdit.getText().toString());
                break;
        }
    }

    /**
     * The positive button asks for storage access and opens the image picker; the negative one
     * only dismisses the dialog and resets the card stack to its first frame.
     */
    private void showNotFoundDialog() {
        new AlertDialog.Builder(this).setTitle("温馨提醒").setMessage("未找到你的助记卡，是否立即去查找助记卡？")
                .setPositiveButton("去查找", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestStoragePermission();
                        dialog.dismiss();
                    }
                }).setNegativeButton("再等等", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                updateStateViews(ANIMATION_STATE_START);
            }
        }).create().show();
    }

    /**
     * Always shows the animation layout and hides the result. START shows only frame 01 and hides
     * 02 to 04. SUCCESS hides 02 and shows 03 and leaves 01 and 04 as they are.
     */
    private void updateStateViews(int state) {
        animationLayout.setVisibility(View.VISIBLE);
        importResultLayout.setVisibility(View.GONE);
        stateImage02.setVisibility(View.VISIBLE);
        if (state == ANIMATION_STATE_SUCCESS) {
            stateImage02.setVisibility(View.GONE);
            stateImage03.setVisibility(View.VISIBLE);
        } else if (state == ANIMATION_STATE_START) {
            stateImage01.setVisibility(View.VISIBLE);
            stateImage02.setVisibility(View.GONE);
            stateImage03.setVisibility(View.GONE);
            stateImage04.setVisibility(View.GONE);
        }
    }

    /**
     * Displays the file at cardPath from a file URI; it is reached only at the end of the SUCCESS
     * stage, after cardPath has been checked or picked.
     */
    private void showImportedCard() {
        animationLayout.setVisibility(View.GONE);
        importResultLayout.setVisibility(View.VISIBLE);
        Uri uri = Uri.fromFile(new File(cardPath));
        myCardImage.setImageURI(uri);
    }

    /**
     * After permission is confirmed, opens a single-image picker without the camera option; its
     * result returns to onActivityResult with request code 10.
     */
    private void requestStoragePermission() {
        applyPermission(getString(R.string.kyc_cert_photo_hint_title), "查找助记卡需要读取相册权限", new BaseActivity.PermissionCallback() {
            @Override
            public void onAnalyzeSuccess() {
                ImageSelector.builder()
                        .useCamera(false)
                        .setSingle(true)
                        .setViewImage(true)
                        .start(MnemonicCardActivity.this, 10);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

}
