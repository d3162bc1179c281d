/*
 * Picks a profile photo. The album button opens a single-image selector. The camera button first
 * asks for the camera permission, then lets a camera app write into a cache file. Either result is
 * decoded, scaled down by powers of two to roughly screen size, and shown in the circle crop view.
 * Save takes the crop, writes it as a JPEG and returns its path to the caller.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.widget.CircleCropView;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择头像：从相册或相机取图，在圆形框内裁剪，保存后以结果码 19 和 "headImgPath" 返回
 */
public class SelectPhotoActivity extends BaseAppActivity {

    /**
     * The title bar's scan icon is hidden and its text button reused as "save".
     */
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.tv_top_right_save)
    TextView topNormalRightTextBnt;
    @BindView(R.id.select_photoCrop)
    CircleCropView selectPhotoCrop;
    @BindView(R.id.iv_top_right_scan)
    ImageView topNormalRightBnt;

    /**
     * Request codes telling the two sources apart in onActivityResult().
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;

    /**
     * UserCenterActivity reads the cropped image path only with this result code.
     */
    private static final int RESULT_PHOTO = 19;

    /**
     * Path of the file the camera was told to write; set just before launch, null until the camera
     * has been started once.
     */
    private String cameraPath;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_select_photo);
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.select_photo_title);
        topNormalRightBnt.setVisibility(View.GONE);
        topNormalRightTextBnt.setVisibility(View.VISIBLE);
        topNormalRightTextBnt.setText(R.string.user_center_bnt_save);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData(int what, Object object) {

    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @OnClick({R.id.tv_top_right_save, R.id.iv_top_back, R.id.select_fromAlbum, R.id.select_fromCamera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.select_fromAlbum:
                // The selector's own crop is off because the circle crop view does the cropping.
                ImageSelector.builder()
                        .useCamera(false)
                        .setSingle(true)
                        .setCrop(false)
                        .setViewImage(true)
                        .start(this, REQUEST_ALBUM);
                break;
            case R.id.select_fromCamera:
                // takePicture() runs only from the permission callback, so the camera is never
                // launched without it.
                applyPermission(getString(R.string.kyc_cert_photo_hint_title), getString(R.string.apply_permission_camera), new BaseActivity.PermissionCallback() {
                    @Override
                    public void onAnalyzeSuccess() {
                        takePicture();
                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.tv_top_right_save:
                savePhoto();
                break;
        }
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app installed the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        // The timestamp gives each shot its own file in the cache directory.
        File photoFile = new File(FileUtil.getCacheDirPath(this), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraPath = photoFile.getAbsolutePath();
        // The authority must match a FileProvider declared for "<package>.fileprovider", or
        // getUriForFile throws.
        Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Lets the camera app write to the content URI it was handed.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void showPhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without loading any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int imageSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // E.g. screen 1080x1920 gives maxSide 1920, image 4000x3000 gives 4000; 4000 > 1920, 2000
        // > 1920, 1000 ≤ 1920, so inSampleSize becomes 4.
        while (imageSide / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable file yields no bitmap and only a toast; the view keeps its old image.
        if (bitmap == null) {
            showToast(getString(R.string.get_data_failed));
            return;
        }
        selectPhotoCrop.setImageBitmap(bitmap);
    }

    private void savePhoto() {
        // Null while no image has been loaded into the crop view.
        Bitmap cropped = selectPhotoCrop.getCroppedBitmap();
        // Nothing picked yet: there is no image to crop.
        if (cropped == null) {
            showToast(getString(R.string.select_photo_empty));
            return;
        }
        // Saved under the cache sub directory "head"; the media store gets no copy.
        String headImgPath = FileUtil.saveBitmapAndNotify(this, "head", cropped,
                "head_" + System.currentTimeMillis(), Bitmap.CompressFormat.JPEG, false);
        Intent intent = new Intent();
        intent.putExtra("headImgPath", headImgPath);
        // Result code 19, not RESULT_OK, is what the caller checks before reading "headImgPath".
        setResult(RESULT_PHOTO, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot leaves the current image in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            if (images != null && !images.isEmpty()) {
                // Only the first path is used; the selector was started in single mode.
                showPhoto(images.get(0));
            }
        } else if (requestCode == REQUEST_CAMERA && cameraPath != null) {
            // Reads the file the camera was told to write, since the camera's result carries no
            // path.
            showPhoto(cameraPath);
        }
    }
}
