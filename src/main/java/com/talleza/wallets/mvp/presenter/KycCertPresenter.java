/*
 * Fetches and submits the user's KYC identity data through the server API and reports progress and
 * results to an attached PagingView. The user id is read from the SettingStore key "id".
 * loadKycInfo writes the returned name, certificate number and photo paths back into the same
 * store, and previewPhoto later reads the photo paths from there, so it shows empty paths until a
 * load has succeeded. submitKyc and its callbacks call the view directly, so attachView must run
 * first.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.MediaImage;
import com.talleza.databaselibrary.dao.UserDataDao;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.usercenter.UserKycData;
import com.talleza.wallets.mvp.presenter.business.KycCertContract;

import java.util.ArrayList;

public class KycCertPresenter extends BaseRequestPresenter implements KycCertContract {

    private final Activity activity;
    private final SettingStore business;
    /**
     * Set only by attachView, whose cast means attaching a BaseView that is not a PagingView
     * throws ClassCastException.
     */
    private PagingView view;

    public KycCertPresenter(Activity activity, SettingStore business) {
        this.activity = activity;
        this.business = business;
    }

    public void attachView(BaseView iview) {
        view = (PagingView) iview;
    }

    @Override
    public void detachView() {
    }

    public void loadKycInfo() {
        //请求接口，获取KYC认证信息
        if (view != null)
            view.showProgress(activity.getResources().getString(R.string.kyc_cert_dialog_progress));

        // Falls back to "0" when no user id has been stored, and the request is still sent with
        // that id.
        String id = business.getString("id", "0");
        convert(getServerApi(activity).getUserKyc(id), new SimpleObserver<UserKycData>() {

            @Override
            public void onNext(UserKycData kycData) {

                String photo_front = kycData.getPhoto_front();
                String photo_back = kycData.getPhoto_back();

                // These four keys form the cache that previewPhoto reads, and photo_front and
                // photo_back decide which image it opens.
                business.put("photo_name", kycData.getName());
                business.put("photo_cert", kycData.getCert_num());
                business.put("photo_front", photo_front);
                business.put("photo_back", photo_back);

                if (view != null) {
                    view.hideProgress();
                    // Code 0 marks loaded KYC data, while submitKyc reports with code 1, so the
                    // view tells the two results apart by this first argument.
                    view.loadData(0, kycData);
                }
            }

            @Override
            public void onError(Throwable e) {

                if (view != null) {
                    view.hideProgress();
                    view.showToast(e.getMessage());
                }
            }
        });

    }

    /**
     * Stops with a toast when cert_num or name is empty, checked in that order, so an empty
     * certificate number is reported even if the name is also empty.
     */
    public void submitKyc(String cert_num, int cert_type, String name, String gender, String dateOfBirth, String address) {

        //请求接口，提交KYC认证信息
        if (TextUtils.isEmpty(cert_num)) {
            view.showToast(activity.getString(R.string.kyc_cert_toast_num));
            return;
        }

        if (TextUtils.isEmpty(name)) {
            view.showToast(activity.getString(R.string.kyc_cert_toast_name));
            return;
        }

        String userId = business.getString("id", "0");
        UserKycData kycData = new UserKycData();
        kycData.setCert_num(cert_num);
        kycData.setCert_type(cert_type);
        kycData.setName(name);
        // Compares against the localized R.string.man text, so any other value, including null or
        // a label in another language, is sent as "female".
        kycData.setGender(activity.getString(R.string.man).equals(gender) ? "male" : "female");
        // Integer.valueOf throws NumberFormatException if the stored id is not numeric, and the
        // default "0" becomes user 0.
        kycData.setUser_id(Integer.valueOf(userId));

        view.showProgress(activity.getString(R.string.upload_info));
        convert(getServerApi(activity).applyKyc(kycData), new SimpleObserver<Integer>() {

            @Override
            public void onNext(Integer response) {
                Log.e("=========", "next");
                view.showToast(activity.getString(R.string.upload_succed));
                view.loadData(1, response);

                // Marks the local user record as authorized = 1, which
                // UserInfoPresenter.showAuthorizedStatus shows as the under-review label. The
                // record is left alone when no local row exists.
                UserDataEntity data = UserDataDao.findById(userId);
                if(data != null) {
                    data.setAuthorized(1);
                    UserDataDao.update(data);
                }

                view.hideProgress();
            }

            @Override
            public void onComplete() {
                Log.e("=========", "complete");
                // Progress is hidden in both onNext and onComplete, so a successful call hides it
                // twice.
                view.hideProgress();
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("=========", "error:" + e.getMessage());
                super.onError(e);
                view.hideProgress();
                view.showToast(e.getMessage());
            }
        });
    }

    public void previewPhoto(boolean isPositive) {
        ArrayList<MediaImage> selected = new ArrayList<>();
        String photoFront = business.getString("photo_front", "");
        String photoBack = business.getString("photo_back", "");

        // isPositive selects the cached front photo and false selects the back; the path is ""
        // when nothing was cached.
        MediaImage mi = isPositive ?
                new MediaImage(photoFront, 0L, "", "") : new MediaImage(photoBack, 0L, "", "");
        selected.add(mi);

        // Passes the same one-element list as both image lists.
        PreviewActivity.openActivityWithType(activity, selected, selected, true, 1, 0, true);
    }
}
