/*
 * Shows a group's QR code and lets the user save it as an image. The group entity arrives as a
 * parcelable intent extra in initViewsAndListener, and without it the screen closes at once. The
 * group's code and name are wrapped in a SimpleGroupData and put inside a ScanBaseBean. That bean
 * is serialized to JSON with Gson and encoded as a 300 by 300 QR bitmap, which is displayed. From
 * the top-right menu the same bitmap is built again and written to storage once storage
 * permissions are granted. View fields are filled by ButterKnife in onCreate, and clicks reach
 * onViewClicked through those bindings.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.util.QrCodeUtils;
import com.talleza.utilslibrary.util.StoragePathUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.ScanBaseBean;
import com.talleza.wallets.mvp.model.friend.SimpleGroupData;
import com.talleza.wallets.util.BitmapFromViewUtils;

public class GroupCodeActrivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.iv_top_right_scan)
    ImageView topNormalRightBnt;
    @BindView(R.id.titleBarGroup)
    ConstraintLayout titleBarGroup;
    @BindView(R.id.group_qrcode_name)
    TextView groupQrcodeName;
    @BindView(R.id.group_qr_code_img)
    ImageView groupQrCodeImg;
    /**
     * Both fields are set in initViewsAndListener; groupData copies only the code and name of
     * groupEntity and is what both the displayed and the saved QR code encode.
     */
    private GroupEntity groupEntity;
    private SimpleGroupData groupData;

    @Override
    public void loadData(int what, Object obj) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @Override
    public void loadMoreData(int what, Object obj) {

    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_group_code_actrivity);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initViewsAndListener() {
        mImmersionBar
                .statusBarColor(R.color.bg_market)//通知栏颜色
                .statusBarDarkFont(true)//状态栏字体是深色
                .fitsSystemWindows(true)
                .init();

        // GroupDetailActivity opens this screen with the same key; a missing extra leaves nothing
        // to encode, so the activity finishes and returns before any view is filled.
        groupEntity = getIntent().getParcelableExtra("extra_group_entity");

        if (groupEntity == null) {
            finish();
            return;
        }
        groupData = new SimpleGroupData(groupEntity.getGroup_code(), groupEntity.getGroup_name());
        topNormalCenterName.setText("群二维码");
        groupQrcodeName.setText(groupEntity.getGroup_name());
        // This bitmap is only displayed; the save action builds its own from the same payload, so
        // both images carry identical JSON.
        Bitmap bitmap = QrCodeUtils.createQrCode(new Gson().toJson(new ScanBaseBean(5, groupData)), 300, 300, null);
        ImageLoader.with(this).load(bitmap).into(groupQrCodeImg);
        // The top-right button is reused as the menu trigger, given a horizontal-dots icon and
        // made visible.
        topNormalRightBnt.setImageResource(R.drawable.ic_more_horiz_black_24dp);
        topNormalRightBnt.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both ids reach this method through debounced listeners set by the view binding; any other id
     * falls through to default and does nothing.
     */
    @OnClick({R.id.iv_top_back, R.id.iv_top_right_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.iv_top_right_scan:
                // The dialog has a single entry, so the item listener does not look at which.
                String[] items = {"保存图片"};
                AlertDialog.Builder dialogDetailType = new AlertDialog.Builder(this);
                dialogDetailType.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The bitmap is rebuilt from groupData rather than read back from the
                        // ImageView, giving the same payload as the displayed code.
                        Bitmap bitmap = QrCodeUtils.createQrCode(new Gson().toJson(new ScanBaseBean(5, groupData)), 300, 300, null);
                        applyPermission(getString(R.string.kyc_cert_photo_hint_title),
                                getString(R.string.apply_permission_storage_save_qrcode),
                                new BaseActivity.PermissionCallback() {
                                    @Override
                                    public void onAnalyzeSuccess() {
                                        // Runs only after the permissions are granted; the file
                                        // name is the group name, an underscore and the current
                                        // time in milliseconds, so saving twice gives two
                                        // different names.
                                        BitmapFromViewUtils.saveBitmapToSdCard(GroupCodeActrivity.this, bitmap, StoragePathUtils.getGroupsDirectory(), groupData.getGroup_name() + "_" + System.currentTimeMillis());
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                });
                dialogDetailType.show();
                break;
            default:
                break;
        }
    }
}
