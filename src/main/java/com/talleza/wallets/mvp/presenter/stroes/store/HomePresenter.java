/*
 * Drives the home screen. loadHomeData fetches the index data and loadHomeBlock fetches the block
 * layout. loadTipTask and loadTipTaskById send a like or a share of a news item and pass the
 * result to HomeView. shareHandler takes messages that carry a NewsBean and a thumbnail and shares
 * the item to WeChat moments, WeChat chat or QQ. The WeChat and QQ API objects are created once in
 * the constructor and used by every share.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.home.HomeBlockBean;
import com.talleza.wallets.mvp.model.home.HomeData;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.mvp.model.news.TipTaskBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreCouponView;
import com.talleza.wallets.mvp.views.home.HomeView;
import com.talleza.wallets.wxapi.WeChatShareUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import io.reactivex.Observable;

public class HomePresenter extends ResponseLoadPresenter<HomeData> implements StoreCouponView {

    private String cacheKey = "HOME_DATA";
    /**
     * Set by setTipTaskId, read by loadTipTaskById, and cleared only after that request succeeds.
     */
    private String tipTaskId;
    private final SettingStore helper;

    @SuppressLint("HandlerLeak")
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // 回传过来的消息
            super.handleMessage(msg);
            // getData returns an empty Bundle when none was set, so the thumbnail is then null.
            // msg.obj must be a NewsBean for all three cases.
            Bundle bundle = msg.getData();
            Bitmap thumb = bundle.getParcelable("codeBitmap");
            NewsBean news = (NewsBean) msg.obj;
            // Values of what other than 1, 2 and 3 are ignored.
            switch (msg.what) {
                case 1: // 分享到朋友圈
                    // The int argument selects the WeChat scene: case 1 passes 1 and case 2 passes
                    // 0. Everything else is the same.
                    WeChatShareUtil.getInstance().shareWebPageByNetWork((BaseActivity) activity,
                            news.getLinkurl(),
                            thumb,
                            news.getTitle(), news.getSubtitle(),
                            1,
                            wxApi);
                    break;
                case 2: // 分享到微信
                    WeChatShareUtil.getInstance().shareWebPageByNetWork((BaseActivity) activity,
                            news.getLinkurl(),
                            thumb,
                            news.getTitle(), news.getSubtitle(),
                            0,
                            wxApi);
                    break;
                case 3:
                    // QQ uses an image path from the bundle under saveCodePath, not the bitmap.
                    String saveCodePath = bundle.getString("saveCodePath");
                    shareToQQ(activity, news.getTitle(), news.getSubtitle(), news.getLinkurl(), saveCodePath, tencentApi);
                    break;
            }
        }
    };
    private final IWXAPI wxApi;
    private final Tencent tencentApi;

    public HomePresenter(Activity activity) {
        super(activity);
        helper = new SettingStore(activity.getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(mContext.getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
    }

    /**
     * Builds the QQ share bundle with req_type 1, title and summary. targetUrl and imageUrl are
     * added only when they are non-empty, so blank values leave their keys out.
     */
    private void shareToQQ(final Activity activity, String title, String summary, String targetUrl, String imageUrl, final Tencent tencent) {
        final Bundle parms = new Bundle();
        parms.putInt("req_type", 1);
        parms.putString("title", title);
        parms.putString("summary", summary);
        if (!TextUtils.isEmpty(targetUrl)) {
            parms.putString("targetUrl", targetUrl);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            parms.putString("imageUrl", imageUrl);
        } else if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("/storage")) {
            // 本地路径
            parms.putString("imageLocalUrl", imageUrl);
        }
        parms.putString("cflag", "智慧链");
        // runOnUiThread runs the share at once when already on the UI thread and posts it
        // otherwise. The null listener means the share result is not reported back here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(activity, parms, null);
            }
        });
    }

    @Override
    public Observable<ResponseBean<HomeData>> fetchData() {
        // Both fetch hooks return null; home content is requested by loadHomeData.
        return null;
    }

    @Override
    public Observable<ResponseBean<HomeData>> fetchExtra() {
        return null;
    }

    /**
     * type is not sent to the server; it is only handed back with the result to showTipTask.
     */
    public void loadTipTask(final int type, String taskId) {
        convert(getServerApi(mContext).likeNews(taskId),
                new SimpleObserver<TipTaskBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((HomeView) view).showError3(e);
                    }

                    @Override
                    public void onNext(TipTaskBean tipTaskBean) {
                        super.onNext(tipTaskBean);
                        ((HomeView) view).showTipTask(type, tipTaskBean);
                    }
                }, false);
    }

    public void setTipTaskId(String tipTaskId) {
        this.tipTaskId = tipTaskId;
    }

    public void loadHomeData(boolean fromRefresh) {
        Observable<ResponseBean<HomeData>> convertObservable = getServerApi(mContext).getAppIndex();
        // The request is skipped when getAppIndex returns null.
        if (convertObservable != null) {
            convert(convertObservable,
                    new SimpleObserver<HomeData>() {
                        @Override
                        public void onError(Throwable e) {
                            // super.onError is inside the check as well, so a finishing activity
                            // gets no default error handling either.
                            if (!activity.isFinishing()) {
                                super.onError(e);
                                view.showBaseErr(e);
                            }
                        }

                        @Override
                        public void onNext(HomeData homeData) {
                            if (!activity.isFinishing()) {
                                ((HomeView) view).showHomeData(homeData);
                            }
                        }
                    }, false);
        }
    }

    public void loadHomeBlock() {
        // convert is called without the false argument used everywhere else. On error only
        // super.onError runs and the view is not told.
        convert(getServerApi(mContext).getHomeBlocks(),
                new SimpleObserver<HomeBlockBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HomeBlockBean homeBlockBean) {
                        super.onNext(homeBlockBean);
                        ((HomeView) view).showHomeBlock(homeBlockBean);
                    }
                });
    }

    public void loadTipTaskById() {
        // Returns early when no id is stored, whether null or empty.
        if (TextUtils.isEmpty(tipTaskId)) return;
        convert(getServerApi(mContext).shareNews(tipTaskId),
                new SimpleObserver<TipTaskBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(TipTaskBean tipTaskBean) {
                        super.onNext(tipTaskBean);
                        ((HomeView) view).showTipTaskResult(tipTaskBean, tipTaskId);
                        // Cleared only on success. After a failure the next call sends the same id
                        // again; after a success, calls return early until setTipTaskId runs
                        // again.
                        tipTaskId = null;
                    }
                }, false);
    }

}
