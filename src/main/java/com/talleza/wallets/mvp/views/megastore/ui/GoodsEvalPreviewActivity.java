/*
 * Review entry for the goods of one order: the "order_id" extra goes to EvalUploadPresenter, whose
 * CartGoodsItemBean fills the list and reveals the confirm button. Each row gains photos from the
 * camera, after a permission check, or from the ImageSelector picker, and both results are
 * inserted into the image list of the row held in clickedPosition. Confirm checks every row for
 * text and three non-zero star ratings before the presenter uploads images. When the presenter
 * calls showSubmitting, the screen posts 20003 through OperaController and is replaced by
 * EvalSuccessActivity; errors surface as toasts.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.GoodsEvalPreviewAdapter;
import com.talleza.wallets.adapter.SimpleTextAdapter;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;
import com.talleza.wallets.mvp.model.store.SimpleTextBean;
import com.talleza.wallets.mvp.presenter.stroes.store.EvalUploadPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.SubmitView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.StoreDialogUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 评价预览
 */
public class GoodsEvalPreviewActivity extends CustomActivity implements View.OnClickListener, GoodsEvalPreviewAdapter.OnPreviewClickListener, SubmitView {

    private RecyclerView recyclerView;
    private List<CartGoodsBean> goodsList;
    private GoodsEvalPreviewAdapter goodsAdapter;
    private View confirmView;
    private TextView titleView;

    private Dialog chooseDialog;
    /**
     * Row whose image button opened the chooser; both activity results read it, so it must still
     * point at that row when a result returns.
     */
    private int clickedPosition;
    /**
     * Absolute path of the file the camera was told to write; read back when request 16 returns
     * OK.
     */
    private String cameraImagePath;

    @Override
    public void showSubmitting() {
        hideProgress();

        OperaController.getInstance().doPost(20003, null);

        Intent intent = new Intent(this, EvalSuccessActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onAddImage(final int position) {
        clickedPosition = position;
        // Two choices in fixed order, index 0 for the camera and index 1 for the album, matching
        // the check in the click listener.
        List<SimpleTextBean> texts = new ArrayList<>();
        texts.add(new SimpleTextBean(getString(R.string.service_take_photo), false));
        texts.add(new SimpleTextBean(getString(R.string.service_album), false));
        final SimpleTextAdapter adapter = new SimpleTextAdapter(texts);
        chooseDialog = StoreDialogUtil.showDialog(this, getString(R.string.service_dialog_title_1), "", adapter, getString(R.string.service_close), null, true, false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int itemPosition) {
                if (itemPosition == 0) {
                    requestCameraPermission();
                } else {
                    ImageSelector.builder()
                            .useCamera(true)
                            .setSingle(false)
                            .setCrop(false)
                            .setMaxSelectCount(7 - goodsList.get(position).getImageUrl().size())
                            .setViewImage(true)
                            .start(GoodsEvalPreviewActivity.this, 10);
                }
                // Dismisses after either choice; the permission prompt or the picker carries on by
                // itself.
                chooseDialog.dismiss();
            }
        });
        // Shows the dialog only if StoreDialogUtil has not already shown it.
        if (!chooseDialog.isShowing()) {
            chooseDialog.show();
        }
    }

    private void requestCameraPermission() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // Request code 18 ties the answer back to onRequestPermissionsResult, which opens the
            // camera only when the first grant result is granted; a denial does nothing.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 18 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app can handle the capture intent.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // A null file, from an IOException or from storage that is not mounted, silently
            // cancels the capture.
            if (photoFile != null) {
                cameraImagePath = photoFile.getAbsolutePath();
                // The file is exposed through a content URI from the app's ".fileprovider"
                // authority instead of a file path, and write permission is granted to the camera
                // app.
                Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePictureIntent, 16);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Names the file JPEG_ followed by a yyyyMMdd_HHmmss timestamp in the public Pictures
        // directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File image = new File(dir, imageFileName);
        // Returns null instead of the file when the storage holding it is not mounted.
        String state = android.support.v4.os.EnvironmentCompat.getStorageState(image);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        return image;
    }

    protected void onGoodsLoaded(CartGoodsItemBean cartGoodsItemBean) {
        if (cartGoodsItemBean != null) {
            List<CartGoodsBean> items = cartGoodsItemBean.getGoods_list();
            if (items != null) {
                goodsList.clear();
                goodsList.addAll(items);
                goodsAdapter.notifyDataSetChanged();

                // The confirm button stays hidden until a goods list has loaded; a null list
                // leaves it hidden.
                confirmView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_list_eval_preview;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new EvalUploadPresenter(this);
    }

    @Override
    protected void initDataRx() {
        titleView.setText(getString(R.string.store_eval_preview_title));

        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsEvalPreviewAdapter(goodsList, this);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setFocusable(false);

        String orderId = getIntent().getStringExtra("order_id");
        ((EvalUploadPresenter) mPresenter).setEvalId(orderId);
        refreshData();
    }

    @Override
    protected void initViewRx() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        confirmView = findViewById(R.id.tv_confirm);
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16 && resultCode == RESULT_OK) {
            List<String> files = goodsList.get(clickedPosition).getImageUrl();
            // Inserts before the last entry instead of appending, so whatever sits last in the
            // row's image list stays last; with 2 entries the new path goes to index 1.
            files.add(files.size() - 1, cameraImagePath);
            goodsAdapter.notifyDataSetChanged();
        }
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // Picked paths come in the "select_result" extra and are inserted as a block before
            // the last entry, the same way as a camera shot.
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            List<String> files = goodsList.get(clickedPosition).getImageUrl();
            files.addAll(files.size() - 1, images);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            boolean hasUnRate = false;
            // Stops at the first row that lacks text or any of the three ratings, so only one
            // toast is shown and nothing is submitted.
            for (CartGoodsBean bean : goodsList) {
                String content = bean.getEval_detail();
                if (TextUtils.isEmpty(content)) {
                    hasUnRate = true;
                    showToast("请输入评价内容");
                    break;
                }

                int goods_start = bean.getStart_goods();
                int base_start = bean.getStart_service();
                int service_start = bean.getStart_express_service();
                // A rating of 0 means none was chosen, and any of the three being 0 blocks
                // submission.
                if (goods_start == 0 || base_start == 0 || service_start == 0) {
                    hasUnRate = true;
                    showToast("请选择星级评分");
                    break;
                }
            }
            if (!hasUnRate) {
                // The progress shown here is hidden again in showSubmitting or showSubmitResult.
                showProgress("");
                ((EvalUploadPresenter) mPresenter).uploadEvalImages(goodsList);
            }
        }
    }

    @Override
    protected void showInfo(Object result) {
        CartGoodsItemBean cartGoodsItemBean = (CartGoodsItemBean) result;
        onGoodsLoaded(cartGoodsItemBean);
    }

    @Override
    protected void showError(Throwable e) {
        showToast(e.getMessage());
    }

    @Override
    public void showSubmitResult(String result) {
        hideProgress();
        showToast(result);
    }
}
