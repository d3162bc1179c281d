/*
 * Shows an identity verification form where the user can submit a name, gender and certificate
 * number. The form is either editable or read-only, depending on a stored authorization status.
 * The status is read once from UserInfoHelper, and updateViewsByStatus applies it. After the
 * presenter loads saved data, loadData fills the fields and applies that layout again. Photo
 * buttons either show a rules dialog that leads to the image picker or ask the presenter to
 * preview an existing photo.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.usercenter.UserKycData;
import com.talleza.wallets.mvp.presenter.KycCertPresenter;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

public class KycActivity extends BaseAppActivity implements PagingView {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.tv_top_right_save)
    TextView topRightTvBtn;
    @BindView(R.id.kyc_cert_name)
    TextView kycCertName;
    @BindView(R.id.kyc_afterSubmit)
    TextView sexAfterSubmit;
    @BindView(R.id.kyc_certFront)
    TextView certFront;
    @BindView(R.id.kyc_certBack)
    TextView certBack;
    @BindView(R.id.kyc_edit_cert_num)
    EditText kycEditCertNum;
    @BindView(R.id.kyc_text_photo)
    TextView kycTextPhoto;
    @BindView(R.id.iv_top_back)
    ImageView topNormalBackBnt;
    @BindView(R.id.key_photo_warn)
    TextView key_photo_warn;
    @BindView(R.id.kyc_bnt_submit)
    TextView kycBntSubmit;
    @BindView(R.id.kyc_edit_name)
    EditText kycEditName;
    @BindView(R.id.kyc_user_sexWomen)
    RadioButton kycUserSexWomen;
    @BindView(R.id.kyc_user_sexMan)
    RadioButton kycUserSexMan;
    @BindView(R.id.kyc_user_sexGroup)
    RadioGroup kycUserSexGroup;
    /**
     * Set from the "fromRegister" intent extra. When true, exitPage and a successful submit start
     * MainActivity before finishing, and the top-right button is shown as a skip link.
     */
    private boolean fromRegister = false;
    /**
     * Records which side the picker was opened for: 1 for the front photo, 2 for the back.
     */
    private int photoType;
    /**
     * Copied from the cached user data. Values 0 and 3 make the form editable, and 2 turns the
     * photo buttons into previews.
     */
    private int authorizedStatus;
    KycCertPresenter presenter;

    //展示提示拍照规则弹框
    private void showCertPhotoDialog() {
        // The photo rules dialog is 80% of the screen width with left-aligned text. Its only
        // button, shown in blue, runs CertPhotoClickListener, so the picker is reached only
        // through this dialog.
        new CircleDialog.Builder()
                .setTitle(getResources().getString(R.string.kyc_cert_photo_hint_title))
                .setText(getResources().getString(R.string.kyc_cert_photo_hint))
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.gravity = Gravity.LEFT;
                    }
                })
                .setNegative(getResources().getString(R.string.dialog_btn_sure), new CertPhotoClickListener(this))
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = getResources().getColor(R.color.blue_dark);
                    }
                })
                .setGravity(Gravity.CENTER)
                .setMaxHeight(1f)
                .setWidth(0.8f)
                .show(getSupportFragmentManager());
    }


    /**
     * Single handler for the five clickable views. The skip button and the back arrow share the
     * exit path.
     */
    @OnClick({R.id.tv_top_right_save, R.id.iv_top_back, R.id.kyc_bnt_submit, R.id.kyc_getPhotoBack, R.id.kyc_getPhotoFront})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kyc_getPhotoFront://获取身份证正面照片
                // With status 2 the photo is previewed instead of retaken. Any other status,
                // including 0 and 3, shows the rules dialog.
                if (2 == authorizedStatus) {
                    presenter.previewPhoto(true);
                } else {
                    showCertPhotoDialog();
                    photoType = 1;
                }
                break;
            case R.id.kyc_getPhotoBack://获取身份证反面照片
                if (2 == authorizedStatus) {
                    presenter.previewPhoto(false);
                } else {
                    showCertPhotoDialog();
                    photoType = 2;
                }
                break;
            case R.id.kyc_bnt_submit://提交身份认证信息
                // The women button is used only when it is checked. Otherwise the man button is
                // read, which initViewsAndListener checks by default.
                RadioButton radioButton = kycUserSexWomen.isChecked() ? kycUserSexWomen : kycUserSexMan;
                // The gender sent is the checked button's label text, so it is whatever that
                // button displays. The certificate type is fixed at 1.
                presenter.submitKyc(kycEditCertNum.getText().toString(), 1, kycEditName.getText().toString(), radioButton.getText().toString(), "", "");
                break;
            case R.id.tv_top_right_save:
            case R.id.iv_top_back://退出本页
                exitPage();
                break;
        }
    }

    //系统返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exitPage, which already calls finish, so super.onKeyDown is
        // skipped for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //填充用户认证信息
    private void fillUserData(UserKycData kycData) {
        kycEditName.setText(kycData.getName());
        RadioButton radioButton;
        // "male".equals tolerates a null gender. Null or any other value shows and checks the
        // woman option.
        if ("male".equals(kycData.getGender())) {
            sexAfterSubmit.setText(R.string.kyc_sex_man);
            radioButton = kycUserSexMan;
        } else {
            sexAfterSubmit.setText(R.string.kyc_sex_woman);
            radioButton = kycUserSexWomen;
        }
        radioButton.setChecked(true);
        // Only type 1 changes the certificate label. Other types keep whatever text the label
        // already had.
        if (kycData.getCert_type() == 1) {
            kycCertName.setText(getResources().getString(R.string.kyc_cert_type_name1));
        }
        kycEditCertNum.setText(kycData.getCert_num());
    }

    private void exitPage() {
        if (fromRegister) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    private void updateViewsByStatus() {
        // Example: status 0 or 3 gives an editable form with photo buttons and a submit button.
        // Status 1 or 2 locks the inputs and shows gender as text instead of radio buttons.
        boolean state = authorizedStatus == 0 || authorizedStatus == 3;
        kycEditName.setEnabled(state);
        kycEditCertNum.setEnabled(state);
        kycUserSexMan.setEnabled(state);
        kycUserSexWomen.setEnabled(state);
        certFront.setVisibility(state ? View.VISIBLE : View.GONE);
        certBack.setVisibility(state ? View.VISIBLE : View.GONE);
        kycTextPhoto.setText(getString(state ? R.string.kyc_cert_photo : R.string.kyc_cert_show_photo));
        // INVISIBLE rather than GONE keeps the submit button's space in the layout while it is
        // hidden.
        kycBntSubmit.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
        kycUserSexGroup.setVisibility(state ? View.VISIBLE : View.GONE);
        sexAfterSubmit.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_kyc);
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(getResources().getString(R.string.kyc_act_title));
        fromRegister = getIntent().getBooleanExtra("fromRegister", false);
        if (fromRegister) {
            topRightTvBtn.setVisibility(View.VISIBLE);
            topRightTvBtn.setText(R.string.skip);
        }

        // Applies StringUtils' character filter to the name field and shows a toast whenever the
        // filter reports invalid input.
        StringUtils.applyInvalidCharFilter(kycEditName, new StringUtils.InvalidInputListener() {
            @Override
            public void onInvalidInput(boolean invalidState) {
                if (invalidState) {
                    showToast(getString(R.string.base_text_noemoji));
                }
            }
        });

        // The status comes from cached user data here, before the presenter's load, so the first
        // layout already reflects it.
        authorizedStatus = UserInfoHelper.getInstance(this).getUserData()
                .getAuthorized();
        kycUserSexMan.setChecked(true);
        updateViewsByStatus();
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        presenter.loadKycInfo();
    }

    @Override
    public void loadData(int status, Object data) {
        // Status 0 delivers saved KYC data, which is filled in before the view state is applied
        // again. Status 1 follows a successful submission.
        switch (status) {
            case 0: {//用户个人信息
                fillUserData((UserKycData) data);
                updateViewsByStatus();
                break;
            }
            case 1: {//认证信息提交成功
                // When opened from registration, the user lands on MainActivity. Otherwise the
                // screen just closes.
                if (fromRegister) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void loadMoreData(int status, Object data) {

    }

    @Override
    public void loadNoData(int status) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
