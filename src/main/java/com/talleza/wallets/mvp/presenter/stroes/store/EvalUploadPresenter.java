/*
 * Gets a goods item ready for review and then submits the review. fetchData loads the pre-comment
 * data for evalId. uploadEvalImages first gets an upload token. It then builds one review object
 * per goods item in evalJson and queues each local image for upload on a three-thread pool. When
 * the last upload succeeds, the whole JSON is posted with evalId through submitEvaluation. If no
 * image is queued, it is posted straight away. setEvalId must be called before fetchData or
 * uploadEvalImages.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.mvp.model.QiNiuUploadTokenBean;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;
import com.talleza.wallets.mvp.model.store.EvalResult;
import com.talleza.wallets.mvp.model.store.UploadImageBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreRewardView;
import com.talleza.wallets.mvp.views.megastore.SubmitView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.talleza.utilslibrary.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class EvalUploadPresenter extends ResponseLoadPresenter<CartGoodsItemBean> implements StoreRewardView {

    /**
     * Built with a single fixed zone whose host is read from AppConfig.uploadHost.
     */
    private final UploadManager uploadManager;
    /**
     * Images collected in the latest token response. The list is cleared at the start of each
     * response, so earlier images are not uploaded again.
     */
    private List<UploadImageBean> pendingImages;
    private final ExecutorService uploadExecutor;
    /**
     * Number of queued uploads that have not yet succeeded. The upload that brings it to zero
     * triggers the submission.
     */
    private int pendingCount;
    private String evalId;
    /**
     * Maps each goods rec_id to that item's review object, stored as a JSON string rather than as
     * a nested object.
     */
    private JSONObject evalJson;
    /**
     * Read once from SettingStore key "id", with an empty string as the default, and used in every
     * upload key.
     */
    private final String userId;

    public EvalUploadPresenter(Activity activity) {
        super(activity);
        uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{AppConfig.uploadHost(activity)})).build());
        pendingImages = new ArrayList<>();
        // At most three uploads run at once; further tasks wait in the executor queue.
        uploadExecutor = Executors.newFixedThreadPool(3);
        userId = new SettingStore(activity).getString("id", "");
    }

    private Runnable createUploadTask(final UploadImageBean image, final String token) {
        return new Runnable() {
            @Override
            public void run() {
                //文件路径 key token 要上传的回调
                uploadManager.put(image.getSourceUrl(), image.getKey(), token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A failed upload reports info.error and does not decrement the count. The
                        // count then stays above zero, so this batch is not submitted, while the
                        // other uploads keep running.
                        if (info.isOK()) {
                            // Example: three images set the count to 3, and the third successful
                            // upload takes it to 0 and submits evalJson once.
                            pendingCount--;
                            if (pendingCount == 0) {
                                submitEvaluation(evalJson.toString());
                            }
                        } else {
                            ((SubmitView) view).showSubmitResult(info.error);
                        }
                    }
                }, null);
            }
        };

    }

    /**
     * Posts the whole review JSON together with evalId. Success calls showSubmitting; an error
     * passes its message to showSubmitResult.
     */
    private void submitEvaluation(String data) {
        convert(getStoreUrl(mContext).createComment(evalId, data),
                new SimpleObserver<EvalResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((SubmitView) view).showSubmitResult(e.getMessage());
                    }

                    @Override
                    public void onNext(EvalResult resultBean) {
                        super.onNext(resultBean);
                        ((SubmitView) view).showSubmitting();
                    }
                }, false);
    }

    @Override
    public Observable<ResponseBean<CartGoodsItemBean>> fetchData() {
        return getStoreUrl(mContext).getPreComment(evalId);
    }

    @Override
    public Observable<ResponseBean<CartGoodsItemBean>> fetchExtra() {
        // Returns null, so this presenter makes no second request.
        return null;
    }

    public void setEvalId(String evalId) {
        this.evalId = evalId;
    }

    /**
     * Each CartGoodsBean supplies the review text, the goods, service and delivery scores, and
     * local image paths. Each item becomes one entry keyed by its rec_id.
     */
    public void uploadEvalImages(final List<CartGoodsBean> items) {
        convert(getStoreUrl(mContext).getQiniuUploadToken(),
                new SimpleObserver<QiNiuUploadTokenBean>() {
                    @Override
                    public void onError(Throwable e) {
                        ((SubmitView) view).showSubmitResult(e.getMessage());
                    }

                    @Override
                    public void onNext(final QiNiuUploadTokenBean tokenBean) {
                        // Both are rebuilt for each token response, so a repeated call starts from
                        // empty.
                        pendingImages.clear();
                        evalJson = new JSONObject();
                        for (int i = 0; i < items.size(); i++) {
                            CartGoodsBean cartGoodsBean = items.get(i);
                            JSONObject evalObject = new JSONObject();
                            try {
                                evalObject.putOpt("content", cartGoodsBean.getEval_detail());
                                evalObject.putOpt("describe_score", cartGoodsBean.getStart_goods());
                                evalObject.putOpt("seller_score", cartGoodsBean.getStart_service());
                                evalObject.putOpt("logistics_score", cartGoodsBean.getStart_express_service());
                                List<String> imageUrl = cartGoodsBean.getImageUrl();
                                // An item without images still gets an img_list, as an empty
                                // array.
                                if (imageUrl == null || imageUrl.size() == 0) {
                                    JSONArray array = new JSONArray();
                                    evalObject.putOpt("img_list", array);
                                } else {
                                    JSONArray array = new JSONArray();
                                    for (String url : imageUrl) {
                                        // Paths containing "EMPTY" are skipped: they get no
                                        // img_list entry and no upload.
                                        if (url.contains("EMPTY")) continue;
                                        File sourceImg = new File(url);
                                        // Key is the image prefix, then userId, "_", the current
                                        // millis, "_" and the file name. For example, prefix "p/",
                                        // user "7", millis 1000 and "a.jpg" give "p/7_1000_a.jpg".
                                        // img_list stores the domain followed by that key.
                                        String key = tokenBean.getImg_pre() + userId + "_" + System.currentTimeMillis()
                                                + "_" + sourceImg.getName();
                                        array.put(tokenBean.getDomain() + key);
                                        UploadImageBean imageBean = new UploadImageBean(url, key, tokenBean.getDomain() + key);
                                        pendingImages.add(imageBean);
                                    }
                                    evalObject.putOpt("img_list", array);
                                }
                                // Items with the same rec_id overwrite each other, keeping the
                                // last one. If a JSONException occurs, that item's review is left
                                // out and the loop continues.
                                evalJson.put(cartGoodsBean.getRec_id(), evalObject.toString());
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // The count is set before the first task is queued, so an early upload
                        // cannot reach zero before the others are counted.
                        if (pendingImages.size() != 0) {
                            pendingCount = pendingImages.size();
                            for (UploadImageBean image : pendingImages) {
                                uploadExecutor.execute(createUploadTask(image, tokenBean.getToken()));
                            }
                        } else {
                            // With no images to send, the review is submitted directly from the
                            // token callback.
                            submitEvaluation(evalJson.toString());
                        }
                    }
                }, false);
    }
}
