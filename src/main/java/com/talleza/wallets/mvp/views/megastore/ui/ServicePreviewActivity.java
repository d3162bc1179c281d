/*
 * Shows an after-sales application form for items of an order and submits it through
 * ServiceApplyPresenter. initViewRx binds the views, then initDataRx reads the intent extras,
 * builds the lists and adapters, and triggers loading; the loaded ServicePreviewBean reaches
 * showInfo and showPreview, which fill the goods summary, refund totals, editable goods list and
 * address. The user picks a service type, up to three photos, optionally edits goods or the
 * address through child activities matched by request code in onActivityResult, and confirms.
 * Submission goes through a confirmation dialog; showSuccess opens the detail screen and closes
 * this one.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.os.EnvironmentCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.AddressCodeSelectAdapter;
import com.talleza.wallets.adapter.ImageAdapter;
import com.talleza.wallets.adapter.PriceDetailAdapter;
import com.talleza.wallets.adapter.ServiceChangeAdapter;
import com.talleza.wallets.adapter.ServiceGoodsListAdapter;
import com.talleza.wallets.adapter.SimpleTextAdapter;
import com.talleza.wallets.mvp.model.store.AddressBean;
import com.talleza.wallets.mvp.model.store.AddressItemBean;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.ServicePreviewBean;
import com.talleza.wallets.mvp.model.store.SimpleTextBean;
import com.talleza.wallets.mvp.model.store.TotalPriceBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ServiceApplyPresenter;
import com.talleza.wallets.mvp.views.megastore.ActionView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.StoreDialogUtil;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for every clickable view, and as the ActionView that the
 * presenter reports to through showSuccess and showFailure.
 */
public class ServicePreviewActivity extends CustomActivity implements View.OnClickListener, ActionView {

    private TextView sumText, typeText;
    private ImageView sumIcon, statusIcon;
    private RecyclerView goodsRecycler, refundsRecycler, changeRecycler, imageRecycler;
    private TextView remarkTitle, confirmButton;
    private View sumLayout, refundsLayout, changeLayout, addressView, imageSelectView;
    /**
     * Ids from the "rec_id_list" extra; only its size is read here, for the collapsed summary
     * label.
     */
    private ArrayList<String> recIds;

    private ArrayList<TotalPriceBean> refundTotals;
    private PriceDetailAdapter refundAdapter;

    private ArrayList<CartGoodsBean> summaryGoods;
    private ServiceGoodsListAdapter summaryAdapter;

    private ArrayList<SimpleTextBean> serviceTypes;
    private AddressCodeSelectAdapter typeAdapter;

    /**
     * Chosen service type sent on submit: -1 means nothing chosen yet, otherwise 0, 1 or 2 as
     * mapped from the type dialog's position.
     */
    int serviceType = -1;

    private ServicePreviewBean preview;

    private String type;

    /**
     * Local paths of the attached photos, capped at three by the picker and camera flows, and sent
     * as they are with the application.
     */
    ArrayList<String> imagePaths;
    private ImageAdapter imageAdapter;

    private ArrayList<CartGoodsBean> goodsList;
    private ServiceChangeAdapter goodsAdapter;

    private SimpleTextAdapter photoAdapter;
    /**
     * Path of the file the camera is told to write into; set before the camera starts so that the
     * result for request 16 can add it.
     */
    private String photoPath;

    private Dialog photoDialog, typeDialog;

    private TextView receiverName, receiverTel, addressText;
    /**
     * Return address; first taken from the preview, then replaced by whatever the address list
     * returns for request 88.
     */
    AddressBean address;

    EditText remarkEdit;

    String orderSn;
    long orderId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_service_preview;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new ServiceApplyPresenter(this);
    }

    @Override
     protected void initDataRx() {

        // The single "recIds" string is what the presenter is given to load the preview, while
        // "rec_id_list" only feeds the count label.
        String id = getIntent().getStringExtra("recIds");
        recIds = getIntent().getStringArrayListExtra("rec_id_list");
        type = getIntent().getStringExtra("type");

        orderSn = getIntent().getStringExtra("order_sn");
        orderId = getIntent().getLongExtra("order_id", 0L);

        // The progress view stays up until showPreview or showError hides it.
        showProgress("");

        ((ServiceApplyPresenter) mPresenter).setServiceId(id);


        summaryGoods = new ArrayList<>();

        goodsRecycler.setLayoutManager(new LinearLayoutManager(ServicePreviewActivity.this));
        // Holds the collapsed or expanded goods summary; showPreview and the summary toggle refill
        // summaryGoods in place.
        summaryAdapter = new ServiceGoodsListAdapter(summaryGoods, null, false);
        goodsRecycler.setAdapter(summaryAdapter);


        refundTotals = new ArrayList<>();
        refundsRecycler.setLayoutManager(new LinearLayoutManager(ServicePreviewActivity.this));
        refundAdapter = new PriceDetailAdapter(refundTotals, false);
        refundsRecycler.setAdapter(refundAdapter);

        // By default the type can be chosen; the WAIT_SEND branch below turns this off.
        statusIcon.setVisibility(View.VISIBLE);
        typeText.setEnabled(true);
        statusIcon.setEnabled(true);

        imagePaths = new ArrayList<>();
        imageAdapter = new ImageAdapter(imagePaths);
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        ArrayList<SimpleTextBean> photoLists = new ArrayList<>();
        // The order matters: the click handler treats position 0 as the camera and any other
        // position as the album.
        photoLists.add(new SimpleTextBean(getString(R.string.service_take_photo), false));
        photoLists.add(new SimpleTextBean(getString(R.string.service_album), false));
        photoAdapter = new SimpleTextAdapter(photoLists);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    checkCameraPermission();
                } else {
                    // The album may pick only the photos still allowed, e.g. with one photo
                    // attached setMaxSelectCount gets 3 - 1 = 2; results come back under request
                    // 10.
                    ImageSelector.builder()
                            .useCamera(true)
                            .setSingle(false)
                            .setCrop(false)
                            .setMaxSelectCount(3 - imagePaths.size())
                            .setViewImage(true)
                            .start(ServicePreviewActivity.this, 10);
                }

                // The choice dialog is closed whatever option was picked.
                if (photoDialog != null && photoDialog.isShowing())
                    photoDialog.dismiss();
            }
        });

        goodsList = new ArrayList<>();
        goodsAdapter = new ServiceChangeAdapter(goodsList);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each goods row opens the spec editor with request 99; the returned bean and
                // position replace this row in onActivityResult.
                CartGoodsBean itemBean = goodsList.get(position);
                if (itemBean != null) {
                    Intent i = new Intent();
                    i.setClass(ServicePreviewActivity.this, CartSpecsActivity.class);

                    i.putExtra("CartGoodsBean", itemBean);
                    i.putExtra("position", position);
                    i.putExtra("goods_id", itemBean.getGoods_id());
                    i.putExtra("cartId", itemBean.getCart_id());
                    i.putExtra("goodsNum", itemBean.getGoods_num());
                    i.putExtra("isChange", true);

                    startActivityForResult(i, 99);
                }

            }
        });
        changeRecycler.setAdapter(goodsAdapter);


        serviceTypes = new ArrayList<>();
        // The list order is fixed by the mapping in the click handler: row 0 gives serviceType 0,
        // row 1 gives 2 and row 2 gives 1.
        serviceTypes.add(new SimpleTextBean(getString(R.string.service_type_1), false));
        serviceTypes.add(new SimpleTextBean(getString(R.string.service_type_2), false));
        serviceTypes.add(new SimpleTextBean(getString(R.string.service_type_3), false));

        typeAdapter = new AddressCodeSelectAdapter(serviceTypes);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Keeps exactly one row checked so the dialog shows the current choice.
                for (int i = 0; i < serviceTypes.size(); i++) {
                    serviceTypes.get(i).setCheck(i == position);
                }

                // Positions do not equal type codes: position 1 sends 2 and position 2 sends 1, so
                // reordering the list above means changing this mapping too.
                if (position == 0) {
                    serviceType = 0;
                } else if (position == 1) {
                    serviceType = 2;
                } else {
                    serviceType = 1;
                }

                typeAdapter.notifyDataSetChanged();

                typeText.setText(serviceTypes.get(position).getName());
                // Switches between the refund and the goods-change sections for the new type.
                updateRefundVisibility();

                if (typeDialog != null && typeDialog.isShowing())
                    typeDialog.dismiss();
            }
        });

        // For WAIT_SEND the type is fixed to 0 and both the icon and text are disabled so the type
        // dialog cannot be opened.
        if ("WAIT_SEND".equals(type)) {
            statusIcon.setVisibility(View.GONE);
            statusIcon.setEnabled(false);
            typeText.setEnabled(false);
            serviceType = 0;
            typeText.setText(getString(R.string.service_type_1));
        }

        updateRefundVisibility();

        // Loaded once the lists and adapters exist, since showPreview fills them.
        refreshData();
    }

    @Override
    protected void initViewRx() {
        goodsRecycler = findViewById(R.id.rv_list);
        sumText = findViewById(R.id.tv_sum);
        sumIcon = findViewById(R.id.iv_sum);
        sumLayout = findViewById(R.id.ll_sum);
        statusIcon = findViewById(R.id.iv_select_status);
        typeText = findViewById(R.id.tv_service_type);
        // The tag "1" marks the summary as collapsed; showDoubleClick reads and flips it.
        sumText.setTag("1");

        refundsRecycler = findViewById(R.id.rv_refunds_list);
        changeRecycler = findViewById(R.id.rv_change_list);

        remarkTitle = findViewById(R.id.tv_remark_title);

        refundsLayout = findViewById(R.id.ll_refunds);
        changeLayout = findViewById(R.id.ll_change);

        confirmButton = findViewById(R.id.tv_confirm);

        remarkEdit = findViewById(R.id.et_remark);

        receiverName = findViewById(R.id.tv_receiver_name);
        receiverTel = findViewById(R.id.tv_receiver_tel);
        addressText = findViewById(R.id.tv_address);

        addressView = findViewById(R.id.ll_address);

        imageSelectView = findViewById(R.id.ll_image_select);
        imageRecycler = findViewById(R.id.rv_imgs);
        // Photos are laid out in one horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(layoutManager);

        refundsRecycler.setLayoutManager(new LinearLayoutManager(this));
        changeRecycler.setLayoutManager(new LinearLayoutManager(this));

        sumText.setOnClickListener(this);
        sumIcon.setOnClickListener(this);
        statusIcon.setOnClickListener(this);
        typeText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        imageSelectView.setOnClickListener(this);
        addressView.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the spec editor: the edited bean replaces the row it came from and is marked
        // checked, which the type-1 check on confirm needs.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {


            CartGoodsBean cartGoodsBean = (CartGoodsBean) data.getSerializableExtra("CartGoodsBean");
            int mPosition = data.getIntExtra("position", 0);
            cartGoodsBean.setCheckStatus(true);

            goodsList.set(mPosition, cartGoodsBean);

            goodsAdapter.notifyDataSetChanged();
        }
        // Camera result: the photo was written to photoPath, so that path is added; the image
        // button is hidden once three photos exist.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            imagePaths.add(photoPath);
            imageAdapter.notifyDataSetChanged();

            if (imagePaths.size() >= 3) {
                imageSelectView.setVisibility(View.GONE);
            }

        }

        // Album result: the selected paths arrive under "select_result" and are appended, with the
        // same limit of three.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");

            imagePaths.addAll(result);
            imageAdapter.notifyDataSetChanged();

            if (imagePaths.size() >= 3) {
                imageSelectView.setVisibility(View.GONE);
            }
        }

        // Address list result: the chosen AddressBean replaces the current one and is shown at
        // once.
        if (requestCode == 88 && resultCode == Activity.RESULT_OK) {
            address = (AddressBean) data.getSerializableExtra("AddressBean");
            showAddress();
        }
    }

    @Override
    public void onClick(View view) {
        showDoubleClick(view);
    }

    /**
     * Handles all clicks by view id: the summary toggle, the type dialog, the photo dialog,
     * confirmation and the address picker.
     */
    private void showDoubleClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.iv_sum:
            case R.id.tv_sum:
                summaryGoods.clear();

                List<CartGoodsBean> goodsBeans = preview.getGoodsList();

                // Tag "1" (collapsed) expands to all goods; otherwise it collapses back to the
                // first item and a count label.
                if ("1".equals(sumText.getTag())) {
                    summaryGoods.addAll(goodsBeans);
                    sumText.setText("收起");
                    sumText.setTag("0");
                    sumIcon.setImageResource(R.mipmap.ic_store_cart_more_1);
                } else {
                    summaryGoods.addAll(goodsBeans.subList(0, 1));
                    sumIcon.setImageResource(R.mipmap.ic_store_cart_more);
                    sumText.setTag("1");
                    sumText.setText(getString(R.string.service_sum, String.valueOf(recIds.size())));
                }
                summaryAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_select_status:
            case R.id.tv_service_type:
                typeDialog = StoreDialogUtil.showDialog(ServicePreviewActivity.this, getString(R.string.service_dialog_title), "", typeAdapter, getString(R.string.service_close), null, true, true);
                break;
            case R.id.ll_image_select:
                photoDialog = StoreDialogUtil.showDialog(ServicePreviewActivity.this, getString(R.string.service_dialog_title_1), "", photoAdapter, getString(R.string.service_close), null, true, false);
                break;
            case R.id.tv_confirm:

                // Nothing is submitted until a service type has been chosen.
                if (serviceType == -1) {
                    showToast("请选择服务类型");
                    return;
                }

                // Maps each rec_id to a JSON string with spec_key, the joined spec names and
                // goods_id; this object is what MyConfirmClick submits.
                JSONObject recIdJson = new JSONObject();
                boolean isValid = true;

                for (CartGoodsBean bean : goodsList) {
                    try {
                        JSONObject bodyJson = new JSONObject();
                        bodyJson.put("spec_key", bean.getSpec_key());
                        ArrayList<String> keyArray = bean.getSpec_key_name();
                        StringBuilder spec = new StringBuilder();
                        if (keyArray != null) {
                            for (String s : keyArray) {
                                spec.append(s).append("_");
                            }
                        }
                        // Drops the trailing separator, e.g. spec names ["Red", "XL"] become
                        // "Red_XL_" and then "Red_XL"; with no names the builder stays empty and
                        // is left as is.
                        if (!TextUtils.isEmpty(spec)) {
                            spec.delete(spec.length() - 1, spec.length());
                        }

                        bodyJson.put("spec_key_name", spec);
                        bodyJson.put("goods_id", bean.getGoods_id());

                        // The value is the body's string form, not a nested object, so the server
                        // receives a JSON string inside the outer JSON.
                        recIdJson.put(bean.getRec_id(), bodyJson.toString());

                        // For type 1 every item must have come back from the spec editor
                        // (checkStatus true); the first unchecked item stops the loop and no
                        // dialog is shown.
                        if (serviceType == 1 && !bean.isCheckStatus()) {
                            isValid = false;
                            showToast("请选择换货的商品");
                            break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Submission needs a second confirmation; the JSON built above is captured by
                // MyConfirmClick.
                if (isValid) {

                    new CircleDialog.Builder()
                            .setText("确定提交售后申请")
                            .setPositive(getString(R.string.dialog_btn_sure), new MyConfirmClick(recIdJson))
                            .setNegative(getString(R.string.dialog_btn_cancel), null)
                            .show(getSupportFragmentManager());
                }
                break;
            case R.id.ll_address:
                Intent i = new Intent();
                i.setClass(ServicePreviewActivity.this, MyAddressListActivity.class);
                // The current address is passed so the list can show it; the chosen one returns
                // under request 88.
                i.putExtra("AddressBean", address);
                i.putExtra("showDefault", true);

                startActivityForResult(i, 88);
                break;
        }
    }

    /**
     * Hides both sections while no type is chosen, shows refunds for types 0 and 2, and shows the
     * editable goods list for type 1.
     */
    private void updateRefundVisibility() {
        if (serviceType == -1) {
            refundsLayout.setVisibility(View.GONE);
            changeLayout.setVisibility(View.GONE);
        } else if (serviceType == 0 || serviceType == 2) {
            // For types 0 and 2 the goods list is reset from the preview, dropping any spec edits
            // made while type 1 was chosen; the null checks cover calls made before the preview
            // has loaded.
            if (goodsList != null && preview != null) {
                goodsList.clear();
                goodsList.addAll(preview.getGoodsList());
                goodsAdapter.notifyDataSetChanged();
            }
            refundsLayout.setVisibility(View.VISIBLE);
            changeLayout.setVisibility(View.GONE);
        } else {
            refundsLayout.setVisibility(View.GONE);
            changeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Request code shared by checkCameraPermission and onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST_CODE = 18;

    /**
     * Opens the camera at once when permission is held; otherwise asks for it, and
     * onRequestPermissionsResult continues.
     */
    private void checkCameraPermission() {
        int checkPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Starts the camera only if some app can handle the capture intent and a target file could be
     * created; if not, nothing happens.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (photoFile != null) {
                // Stored before the camera starts because the capture result (request 16) has no
                // path of its own.
                photoPath = photoFile.getAbsolutePath();
                Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // The camera app needs write access to the FileProvider uri to save the photo
                // there.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, 16);
            }
        }
    }

    /**
     * Builds a file in the public Pictures folder named JPEG_ plus a yyyyMMdd_HHmmss timestamp;
     * the file itself is not created here.
     */
    private File createImageFile() throws IOException {
        // 创建一个文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);

        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File image = new File(storageDir, imageFileName);

        // Returns null when the storage holding the file is not mounted, so openCamera skips the
        // launch.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(image))) {
            image = null;
        }

        return image;
    }

    /**
     * Continues the camera flow only when the first requested permission was granted; otherwise
     * tells the user permission is missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                showToast(getString(R.string.no_permission));
            }
        }
    }


    //确定申请提交
    private class MyConfirmClick implements View.OnClickListener {

        /**
         * Confirm-button handler for the dialog, holding the JSON built when the confirm button
         * was pressed.
         */
        private final JSONObject recIdJson;

        MyConfirmClick(JSONObject recIdJson) {
            this.recIdJson = recIdJson;
        }

        /**
         * Remark, service type, order ids, address and photo paths are read when the dialog's
         * positive button is pressed, not when it was built.
         */
        @Override
        public void onClick(View view) {
            showProgress("");
            String remark = remarkEdit.getText().toString();
            ((ServiceApplyPresenter) mPresenter).submitApplication(recIdJson.toString(), remark, String.valueOf(serviceType), orderSn, String.valueOf(orderId), address, imagePaths);
        }
    }

    @Override
    protected void showError(Throwable e) {
        // Any error reported by the presenter hides progress, shows its message and closes the
        // screen.
        hideProgress();
        showToast(e.getMessage());
        finish();
    }

    @Override
    protected void showInfo(Object t) {
        showPreview((ServicePreviewBean) t);
    }

    /**
     * A null preview closes the screen; otherwise it fills the summary, refund totals, editable
     * goods and address from the bean.
     */
    protected void showPreview(ServicePreviewBean t) {
        hideProgress();
        preview = t;
        if (t != null) {
            summaryGoods.clear();
            List<CartGoodsBean> goodsBeans = t.getGoodsList();
            // The summary starts collapsed on the first item, matching the "1" tag set in
            // initViewRx.
            summaryGoods.addAll(goodsBeans.subList(0, 1));
            summaryAdapter.notifyDataSetChanged();
            sumText.setText(getString(R.string.service_sum, String.valueOf(goodsBeans.size())));
            sumLayout.setVisibility(View.VISIBLE);

            List<TotalPriceBean> beans = t.getRefundTotal();

            refundTotals.clear();
            if (beans != null) {
                // A missing refund list leaves the table empty rather than failing.
                refundTotals.addAll(t.getRefundTotal());
            }
            refundAdapter.notifyDataSetChanged();

            // The editable goods list starts as a copy of the preview goods; the spec editor
            // replaces entries by position.
            goodsList.clear();
            goodsList.addAll(goodsBeans);
            goodsAdapter.notifyDataSetChanged();

            address = t.getAddress();
            showAddress();

            // With a single item there is nothing to expand, so the toggle row is hidden.
            if (goodsBeans.size() == 1) {
                sumLayout.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    /**
     * Builds one line as province, city, district, twon names and the street address, each part
     * followed by a space and null parts skipped; a null address leaves the views unchanged.
     */
    private void showAddress() {
        if (address != null) {
            receiverName.setText(address.getConsignee());
            receiverTel.setText(address.getMobile());

            AddressItemBean provinceBean = address.getProvince();
            AddressItemBean cityBean = address.getCity();
            AddressItemBean district = address.getDistrict();
            AddressItemBean twon = address.getTwon();

            StringBuilder addressSb = new StringBuilder();

            if (provinceBean != null) {
                addressSb.append(provinceBean.getName()).append(" ");
            }
            if (cityBean != null) {
                addressSb.append(cityBean.getName()).append(" ");
            }
            if (district != null) {
                addressSb.append(district.getName()).append(" ");
            }
            if (twon != null) {
                addressSb.append(twon.getName()).append(" ");
            }

            addressSb.append(address.getAddress());

            addressText.setText(addressSb.toString());
        }
    }

    /**
     * On success posts event 20001 through OperaController, opens ServiceDetailActivity with the
     * returned sn, and closes this screen.
     */
    @Override
    public void showSuccess(String sn) {
        hideProgress();

        OperaController.getInstance().doPost(20001, null);

        Intent intent = new Intent();
        intent.setClass(ServicePreviewActivity.this, ServiceDetailActivity.class);
        intent.putExtra("return_sn", sn);

        startActivity(intent);

        finish();
    }

    /**
     * Unlike showError, a failure keeps the form open so the user can change it and submit again.
     */
    @Override
    public void showFailure(String message) {
        hideProgress();

        showToast(message);
    }
}
