/*
 * Backs the user-center screen. It binds the avatar, checks and uploads nickname, gender and an
 * optional compressed avatar, and shows the QR-code, authentication-state, gender and logout
 * dialogs. The userData field is set by bindUserData, or filled by openKyc when it is still null.
 * showQrCodeDialog, showAuthState and the read-only branch of showGenderPicker all read it, so it
 * must be set before they run. An upload runs submitUserInfo, then an optional Compressor pass,
 * then uploadAvatarAndInfo, which posts editUser and caches the returned UserDataEntity in
 * UserInfoHelper.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageUtil;
import com.google.gson.Gson;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.RetrofitManager;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.QrCodeUtils;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.ScanBaseBean;
import com.talleza.wallets.mvp.model.usercenter.UserInfoData;
import com.talleza.wallets.mvp.presenter.business.UserCenterContract;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.friend.IMHelper;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.wallets.widget.RoundImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import image.compress.core.Compressor;
import image.compress.core.callback.CompressCallback;
import image.compress.core.config.CompressConfig;

import java.io.File;

public class UserCenterPresenter extends BaseRequestPresenter implements UserCenterContract{
    /**
     * Typed as BaseAppActivity so that the dialogs can use getSupportFragmentManager.
     */
    final BaseAppActivity activity;
    private PagingView view;
    final SettingStore prefs;
    /**
     * Profile shown by the dialogs and labels; bindUserData stores it and it is never cleared
     * here.
     */
    private UserDataEntity userData;

    /**
     * DI is used
     */
    public UserCenterPresenter(Activity activity, SettingStore prefs) {
        this.activity = (BaseAppActivity) activity;
        this.prefs = prefs;
    }

    public void attachView(BaseView baseView) {
        view = (PagingView) baseView;
    }

    @Override
    public void detachView() {

    }

    /**
     * Stores the entity for later dialogs and loads its head image, with the default avatar as
     * placeholder.
     */
    public void bindUserData(RoundImageView v, UserDataEntity userData) {
        this.userData = userData;
        ImageLoader.with(activity).load(this.userData.getHead_img()).placeholder(R.mipmap.ic_avatar_default).into(v);
    }

    /**
     * 提交用户信息
     * @param filePath 头像地址
     * @param nickName 昵称
     */
    public void submitUserInfo(String filePath, final String nickName, final String gender) {
        // The 20 limit counts UTF-16 chars through String.length, so a 21-char nickname is
        // rejected before any compression or request.
        if (StringUtils.isEmpty(nickName)) {
            view.showToast(activity.getResources().getString(R.string.user_center_toast_nickName));
            return;
        } else if (nickName.length() > 20) {
            view.showToast(activity.getString(R.string.nick_too_much));
            return;
        }
        // Compresses only when the path is non-empty and the file exists; otherwise the upload
        // goes on with a null bitmap, which sends an empty image string.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            Compressor.of(activity, new File(filePath)).setQuality(50)
                    .applyTo(CompressConfig.create()).asBitmap().setCallback(new CompressCallback<Bitmap>() {
                @Override
                public void onStart() {
                    // Shows progress with an empty message; uploadAvatarAndInfo later shows it
                    // again with the upload text.
                    view.showProgress("");
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    uploadAvatarAndInfo(bitmap, nickName, gender);
                }

                @Override
                public void onError(Throwable e) {
                    // On compression failure the progress view is hidden, this message is shown
                    // and no upload happens.
                    view.hideProgress();
                    view.showToast("头像上传失败");
                }

            }).start();
        } else {
            uploadAvatarAndInfo(null, nickName, gender);
        }
    }

    private void uploadAvatarAndInfo(Bitmap bitmap, String nickName, String gender) {
        // Any gender string other than the localized "man" text, an empty one included, is sent as
        // "female".
        String sex = activity.getString(R.string.kyc_sex_man).equals(gender) ? "male" : "female";

        String b64Img = "";
        if (bitmap != null) {
            // The bitmap is converted to RGB_565 before Base64 encoding, so alpha is dropped.
            Bitmap switchBitmap = ImageUtil.switchBitmapConfig(bitmap, 0, 0, 100, Bitmap.Config.RGB_565);
            b64Img = StringUtils.bitmapToBase64(switchBitmap);
        }

        String realImg = b64Img;
        // The data-URI prefix is added only for a non-empty encoding, so a missing avatar is sent
        // as "" rather than a bare prefix.
        if (!TextUtils.isEmpty(b64Img)) {
            realImg = "data:image/jpeg;base64," + b64Img;
        }

        view.showProgress(activity.getString(R.string.upload_info));
        // Integer.parseInt throws NumberFormatException when no id is stored, since the default is
        // "".
        int userId = Integer.parseInt(prefs.getString("id", ""));
        UserInfoData userData = new UserInfoData(userId, realImg, nickName, "", sex);
        convert(getServerApi(activity).editUser(userData), new SimpleObserver() {

            @Override
            public void onComplete() {
                // Hides the progress on completion; handleUserData also hides it on a result, so
                // both paths close it.
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgress();
                view.showToast(e.getMessage());
            }

            // A null entity shows the fetch-failed toast; otherwise the new data replaces the
            // cached user data before the success toast.
            public void handleUserData(UserDataEntity u) {
                view.hideProgress();
                if (u == null) {
                    view.showToast(activity.getString(R.string.get_newest_info_failed));
                } else {
                    UserInfoHelper.getInstance(activity).setUserData(u);
                    view.showToast(activity.getString(R.string.upload_succed));
                }
            }

            @Override
            public void onNext(Object o) {
                handleUserData((UserDataEntity) o);
            }
        });
    }

    public void openKyc() {
        Intent intent = new Intent(activity, KycActivity.class);
        // Fills userData from the UserInfoHelper cache only when bindUserData has not set it; the
        // intent itself carries no extras.
        if (null == userData) {
            userData = UserInfoHelper.getInstance(activity).getUserData();
        }
        activity.startActivity(intent);
    }

    /**
     * Builds a 300x300 QR code from the JSON of ScanBaseBean(2, person), where person holds
     * userData's tel and nick and the stored id. userData must already be set, or getTel throws.
     */
    public void showQrCodeDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View myView = LayoutInflater.from(activity).inflate(R.layout.dialog_person_qrcode_dialog, null);
        alertDialog.setView(myView);
        ImageView qrImgView = myView.findViewById(R.id.dialog_user_qrcode_img);
        PersonEntity personEntity = new PersonEntity();
        String tel = userData.getTel();
        String id = prefs.getString("id", "");
        String nickName = userData.getNick();
        personEntity.setTel(tel);
        personEntity.setId(id);
        personEntity.setNick(nickName);
        String json = new Gson().toJson(new ScanBaseBean(2, personEntity));
        Bitmap qrCode = QrCodeUtils.createQrCode(json, 300, 300, null);
        ImageLoader.with(activity).load(qrCode).into(qrImgView);
        alertDialog.show();
    }

    /**
     * 根据认证状态显示文字和颜色
     * @param userAuthen
     */
    public void showAuthState(TextView userAuthen) {
        // Maps states 0 to 4 to a label and a resolved color int, not a resource id. Any other
        // value leaves textId 0, and the TextView is left unchanged.
        int authorized = userData.getAuthorized();
        int textId = 0;
        int colorId = 0;
        switch (authorized) {
            case 0:
                textId = R.string.un_trust;
                colorId = activity.getResources().getColor(R.color.red600);
                break;

            case 1:
                textId = R.string.examineing;
                colorId = activity.getResources().getColor(R.color.text_color_tier_two);
                break;

            case 2:
                textId = R.string.Authented;
                colorId = activity.getResources().getColor(R.color.lightgreen500);
                break;

            case 3:
                textId = R.string.not_pass;
                colorId = activity.getResources().getColor(R.color.red600);
                break;

            case 4:
                textId = R.string.freezed;
                colorId = activity.getResources().getColor(R.color.text_color_tier_two);
                break;
            default:
                break;
        }

        if (textId == 0) {
            return;
        }
        userAuthen.setText(textId);
        userAuthen.setTextColor(colorId);
    }

    /**
     * In edit mode a dialog shows two checkboxes that act as a radio pair and write the localized
     * choice into userGender. Otherwise the text comes from userData, where "male" maps to man and
     * any other value to woman.
     */
    public void showGenderPicker(final TextView userGender, EditText userNick, boolean editing) {
        if (editing) {
            dialog = new CircleDialog.Builder()
                    .setTitle(activity.getString(R.string.set_gender))
                    .setBodyView(R.layout.dialog_body_set_sex, new OnCreateBodyViewListener() {
                        @Override
                        public void onCreateBodyView(View view) {
                            TextView manText = view.findViewById(R.id.dialog_setSexManText);
                            TextView wManText = view.findViewById(R.id.dialog_setSexWManText);
                            manText.setText(mContext.getString(R.string.kyc_sex_man));
                            wManText.setText(mContext.getString(R.string.kyc_sex_woman));

                            final CheckBox checkBoxMan = view.findViewById(R.id.dialog_setSexMan);
                            final CheckBox checkBoxWMan = view.findViewById(R.id.dialog_setSexWMan);

                            // Pre-checks the box that matches the current text; anything but the
                            // localized woman text checks man.
                            String gender = userGender.getText().toString();
                            if (activity.getString(R.string.kyc_sex_woman).equals(gender)) {
                                checkBoxWMan.setChecked(true);
                            } else {
                                checkBoxMan.setChecked(true);
                            }


                            checkBoxMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                                    // Checking man unchecks woman, and woman's listener then
                                    // re-checks man with no new event, since it is already
                                    // checked. Unchecking man directly re-checks woman, so exactly
                                    // one box stays checked. The later setText overrides the
                                    // checkbox label with the localized string.
                                    if (check) {
                                        userGender.setText(compoundButton.getText());
                                        checkBoxWMan.setChecked(false);
                                        userGender.setText(mContext.getString(R.string.kyc_sex_man));
                                    } else {
                                        checkBoxWMan.setChecked(true);
                                    }
                                }
                            });
                            checkBoxWMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                                    if (check) {
                                        userGender.setText(compoundButton.getText());
                                        checkBoxMan.setChecked(false);
                                        userGender.setText(mContext.getString(R.string.kyc_sex_woman));
                                    } else {
                                        checkBoxMan.setChecked(true);
                                    }
                                }
                            });
                        }
                    })
                    .setPositive(activity.getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes the dialog through the shared field; the gender is already
                            // written into userGender by the checkboxes.
                            dialog.dismiss();
                        }
                    }).show(activity.getSupportFragmentManager());
        } else {
            String sex = userData.getGender();
            int gender = sex.equals("male") ? R.string.kyc_sex_man : R.string.kyc_sex_woman;
            userGender.setText(activity.getString(gender));
        }
    }

    public void showLogoutDialog() {
        dialog = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle(activity.getString(R.string.user_center_bnt_logOut))
                .setText(activity.getString(R.string.ensure_logout))
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.gravity = Gravity.START | Gravity.TOP;
                        params.padding = new int[]{100, 0, 100, 50};
                    }
                })
                .setNegative(activity.getString(R.string.dialog_btn_cancel), null)
                .setPositive(activity.getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logout clears the token in prefs and in RetrofitManager, closes every
                        // activity and opens LoginActivity. It then logs out of IM and clears
                        // wallet data.
                        prefs.put("token", "");
                        RetrofitManager.getInstance(activity).setToken("");
                        dialog.dismiss();
                        ActivityStack.getInstance().finishAllActivities();
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        IMHelper.getInstance(activity).loginOut();
                        WalletHelper.getInstance(activity).clearData();
                    }
                })
                .setNegative(activity.getString(R.string.dialog_btn_cancel), null)
                .show(activity.getSupportFragmentManager());

    }

    /**
     * Holds whichever CircleDialog was shown last, the gender or the logout dialog, so that its
     * positive button can dismiss it.
     */
    DialogFragment dialog;
}
