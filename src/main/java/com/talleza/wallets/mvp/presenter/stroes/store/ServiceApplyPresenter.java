/*
 * Loads a service application preview by id, then submits the application. submitApplication
 * builds a field map from the order and consignee. If images are given, it fetches an upload token
 * and uploads the images one at a time. After the last upload it sends the map with the uploaded
 * URLs joined. uploadedImageUrls and retryCount carry state across these asynchronous steps, and
 * each outcome reaches the view cast to ActionView.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.QiNiuUploadTokenBean;
import com.talleza.wallets.mvp.model.store.AddressBean;
import com.talleza.wallets.mvp.model.store.ServicePreviewBean;
import com.talleza.wallets.mvp.model.store.ServiceResultBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreTradeView;
import com.talleza.wallets.mvp.views.megastore.ActionView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.talleza.utilslibrary.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ServiceApplyPresenter extends ResponseLoadPresenter<ServicePreviewBean> implements StoreTradeView {

    /**
     * Read once at construction from the "id" setting, defaulting to empty. It becomes part of
     * every upload key.
     */
    private final String userId;
    private String serviceId;
    /**
     * Field initializers run after super(activity), so the activity inherited from the superclass
     * is already set here. Uploads go to the single host AppConfig returns.
     */
    private final UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{AppConfig.uploadHost(activity)})).build());


    /**
     * Null when no images are sent. A new list is created for each token response and filled in
     * upload order.
     */
    private ArrayList<String> uploadedImageUrls;
    /**
     * Counts failed attempts on the current image and is reset to 0 after each successful upload.
     */
    private int retryCount;

    public ServiceApplyPresenter(Activity activity) {
        super(activity);
        userId = new SettingStore(activity).getString("id", "");
    }

    @Override
    public io.reactivex.Observable<ResponseBean<ServicePreviewBean>> fetchData() {
        return getStoreUrl(mContext).applyService(serviceId);
    }

    public void setServiceId(String id) {
        this.serviceId = id;
    }

    @Override
    public io.reactivex.Observable<ResponseBean<ServicePreviewBean>> fetchExtra() {
        return null;
    }


    /**
     * The consignee is dereferenced without a check, so it must be non-null. Each region id is
     * added only when that region object is present.
     */
    public void submitApplication(String skuKey, String reason, String type, String orderSn, String orderId, AddressBean consignee, ArrayList<String> image) {
        Map<String, String> params = new HashMap<>();
        params.put("spec_key", skuKey);
        params.put("reason", reason);
        params.put("type", type);
        params.put("order_sn", orderSn);
        params.put("order_id", orderId);
        params.put("consignee", consignee.getConsignee());
        params.put("mobile", consignee.getMobile());

        if (consignee.getProvince() != null) {
            params.put("province", String.valueOf(consignee.getProvince().getId()));
        }
        if (consignee.getCity() != null) {
            params.put("city", String.valueOf(consignee.getCity().getId()));
        }
        if (consignee.getDistrict() != null) {
            params.put("district", String.valueOf(consignee.getDistrict().getId()));
        }
        if (consignee.getTwon() != null) {
            params.put("twon", String.valueOf(consignee.getTwon().getId()));
        }

        params.put("address", consignee.getAddress());

        // With no images, the token request is skipped. Clearing uploadedImageUrls keeps URLs from
        // an earlier submission out of this one.
        if (image == null || image.size() == 0) {
            uploadedImageUrls = null;
            submitService(params);
            return;
        }

        convert(getStoreUrl(mContext).getQiniuUploadToken(), new SimpleObserver<QiNiuUploadTokenBean>() {
            @Override
            public void onNext(QiNiuUploadTokenBean jsonElement) {
                uploadedImageUrls = new ArrayList<>();
                // Uploading starts at index 0 with the token, domain and key prefix from the
                // response.
                uploadImageAt(0, image, jsonElement.getToken(), jsonElement.getDomain(), jsonElement.getImg_pre(), params);
            }

            @Override
            public void onError(Throwable e) {
                ((ActionView) view).showFailure(e.getMessage());
            }
        }, false);

    }

    /**
     * Uploads run in sequence: each completion callback calls this method again with the next
     * index, or with the same index to retry. When index reaches the list size, every image is
     * uploaded and the form is submitted.
     */
    private void uploadImageAt(int index, ArrayList<String> image, String token, final String domain, String preFix, Map<String, String> params) {
        if (index == image.size()) {
            //全部上传完毕
            submitService(params);
            return;
        }
        final File file = new File(image.get(index));
        // For example, prefix "a/", userId "12" and file photo.jpg give "a/12_<millis>_photo.jpg".
        // The timestamp keeps repeated uploads of the same file apart.
        String key = preFix + userId + "_" + System.currentTimeMillis() + "_" + file.getName();
        final int finalIndex = index + 1;
        uploadManager.put(image.get(index), key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A failure keeps the same index. With retryCount going 0→1→2→3, the fourth failed
                // attempt on one image shows the error and stops the chain without submitting.
                int retryIndex = index;
                if (info.isOK()) {
                    retryCount = 0;
                    retryIndex = finalIndex;
                    // The stored URL is the domain joined with the key the callback reports.
                    uploadedImageUrls.add(domain + key);
                } else {
                    if (retryCount == 3) {
                        ((ActionView) view).showFailure(info.error);
                        return;
                    }
                    retryCount++;
                }
                uploadImageAt(retryIndex, image, token, domain, preFix, params);
            }
        }, null);
    }

    /**
     * The fields map is built by submitApplication. It gains "imgs" only when at least one URL was
     * uploaded.
     */
    private void submitService(Map<String, String> fields) {
        StringBuilder builder = new StringBuilder();
        if (uploadedImageUrls != null && uploadedImageUrls.size() != 0) {
            for (String s : uploadedImageUrls) {
                builder.append(s).append(",");
            }
            // Drops the trailing comma, so ["u1","u2"] becomes "u1,u2".
            fields.put("imgs", builder.toString().substring(0, builder.length() - 1));
        }

        convert(getStoreUrl(mContext).confirmService(fields), new SimpleObserver<ServiceResultBean>() {
            @Override
            public void onNext(ServiceResultBean jsonElement) {
                ((ActionView) view).showSuccess(jsonElement.getReturn_sn());
            }

            @Override
            public void onError(Throwable e) {
                ((ActionView) view).showFailure(e.getMessage());
            }
        }, false);
    }

}
