/*
 * Lets the user view and edit their profile (avatar, nickname and gender), with links to identity
 * verification, bank cards and a QR code dialog. initDagger calls the activity component's inject,
 * initPresenter attaches this view to the presenter, and initData fills the fields through the
 * presenter from UserInfoHelper's stored user data. All three use the presenter, so it must be set
 * before initPresenter runs. A chosen avatar path arrives in onActivityResult and is kept until
 * Save sends it to submitUserInfo with the current nickname and gender text. onResume refreshes
 * the verification label each time the screen shows.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.UserCenterPresenter;
import com.talleza.wallets.mvp.views.bank.BindAndUnBindActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.wallets.widget.RoundImageView;

public class UserCenterActivity extends BaseAppActivity implements PagingView {

    /**
     * Handles data binding, dialogs and submission. initPresenter and every later call dereference
     * it.
     */
    UserCenterPresenter presenter;
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.iv_top_right_scan)
    ImageView topNormalRightBnt;
    @BindView(R.id.user_center_photo)
    RoundImageView userCenterPhoto;
    @BindView(R.id.user_center_sex)
    TextView userCenterSex;
    @BindView(R.id.user_center_certificationType)
    TextView userCenterCertificationType;
    @BindView(R.id.user_center_etNickName)
    EditText userCenterEtNickName;
    @BindView(R.id.tv_top_right_save)
    TextView topNormalRightTextBnt;

    /**
     * Request code matched in onActivityResult to recognise the photo picker's reply.
     */
    private final int photoRequestCode = 100;

    /**
     * Null until a photo is picked. Save passes it as is, so saving without picking sends null.
     */
    private String headImgPath;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_user_cecter);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {

        UserDataEntity data = UserInfoHelper.getInstance(this).getUserData();
        // Without stored user data the form stays empty and the gender setup call is skipped.
        if (null == data)
            return;

        presenter.bindUserData(userCenterPhoto, data);
        userCenterEtNickName.setText(data.getNick());
        // The false flag marks this as the initial setup call. The gender button's tap passes
        // true.
        presenter.showGenderPicker(userCenterSex, userCenterEtNickName, false);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.user_center_title);
        topNormalRightBnt.setVisibility(View.GONE);
        topNormalRightTextBnt.setText(getString(R.string.user_center_bnt_save));
        topNormalRightTextBnt.setVisibility(View.VISIBLE);

        // The nickname field shows the no-emoji toast whenever the filter reports invalid input.
        StringUtils.applyInvalidCharFilter(userCenterEtNickName, new StringUtils.InvalidInputListener() {
            @Override
            public void onInvalidInput(boolean hasInvalidInput) {
                if (hasInvalidInput) {
                    UserCenterActivity.this.showToast(getString(R.string.base_text_noemoji));
                }
            }
        });

    }

    @Override
    public void loadData(int type, Object data) {

    }

    @Override
    public void loadNoData(int type) {

    }

    @Override
    public void loadMoreData(int type, Object data) {

    }

    @OnClick({R.id.iv_top_back, R.id.user_center_photo, R.id.user_center_bnt_sex,
            R.id.user_center_bnt_certification,
            R.id.tv_top_right_save, R.id.ly_bank_card, R.id.user_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.user_center_photo:
                Intent intent = new Intent(this, SelectPhotoActivity.class);
                startActivityForResult(intent, photoRequestCode);
                break;
            case R.id.user_center_bnt_sex:
                presenter.showGenderPicker(userCenterSex, userCenterEtNickName, true);
                break;
            case R.id.user_center_bnt_certification:
                presenter.openKyc();
                break;
            case R.id.tv_top_right_save:
                // Sends the displayed texts rather than stored values, so whatever the gender
                // label shows is what gets submitted.
                presenter.submitUserInfo(headImgPath, userCenterEtNickName.getText().toString(),
                        userCenterSex.getText().toString());
                break;
            case R.id.ly_bank_card:
                // Without a created wallet the tap is ignored.
                if (!AccountUtils.isWalletCreated(this)) {
                    return;
                }
                intent = new Intent(this, BindAndUnBindActivity.class);
                intent.putExtra("goBindAndUnBindActivityType", 1);
                startActivity(intent);
                break;
            case R.id.user_qrcode:
                presenter.showQrCodeDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts the photo picker's reply only when its result code is 19. It stores the returned
        // path for Save and previews the image, with the default avatar as placeholder.
        if (requestCode == photoRequestCode && resultCode == 19) {
            headImgPath = data.getStringExtra("headImgPath");
            ImageLoader.with(this).load(headImgPath).placeholder(R.mipmap.ic_avatar_default).into(userCenterPhoto);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the verification label updates after returning from another
        // screen.
        presenter.showAuthState(userCenterCertificationType);

    }
}
