/*
 * Pages a column's news list from the server ten items at a time and runs the share menu for one
 * news item. showShareDialog3 records the item's id and shows a bottom dialog whose buttons map by
 * index to performAction: copy link, send to a chat contact, WeChat friend, WeChat timeline, or
 * QQ. The WeChat and QQ paths load the item's logo as a bitmap on a worker thread and post it in a
 * Message to shareHandler, whose what code (1, 2 or 3) picks the share call on the handler's
 * looper thread. requestTipTask later reports the share with the recorded id and clears it, and
 * requestNews sends a like.
 */
package com.talleza.wallets.mvp.presenter.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.mvp.model.news.NewsListBean;
import com.talleza.wallets.mvp.model.news.TipTaskBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.friend.activity.FriendContactActivity;
import com.talleza.wallets.mvp.views.news.NewsListView;
import com.talleza.wallets.wxapi.WeChatShareUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.util.concurrent.ExecutionException;

public class NewsSharePresenter2 extends BaseListPresenter<NewsListBean> {

    /**
     * Column that loadPage requests; null until setColumnId is called.
     */
    private String columnId;
    /**
     * Dialog now on screen. dismissDialog closes and clears it before a new one is built, and both
     * click listeners dismiss it through this field.
     */
    DialogFragment shareDialog;

    @SuppressLint("HandlerLeak")
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // May be null when the logo load failed; it is passed on as is.
            Bitmap codeBitmap = data.getParcelable("codeBitmap");
            NewsBean news = (NewsBean) msg.obj;
            switch (msg.what) {
                case 1://好友
                    WeChatShareUtil.getInstance().shareWebPageByNetWork((BaseActivity) activity, news.getLinkurl(), codeBitmap, news.getTitle(), news.getSubtitle(),  1, wxApi);
                    break;
                case 2://朋友圈
                    WeChatShareUtil.getInstance().shareWebPageByNetWork((BaseActivity) activity, news.getLinkurl(), codeBitmap, news.getTitle(), news.getSubtitle(),  0, wxApi);
                    break;
                case 3://QQ
                    String saveCodePath = data.getString("saveCodePath");
                    shareToQq(activity, news.getTitle(), news.getSubtitle(), news.getLinkurl(), saveCodePath, tencent);
                    break;
            }
        }
    };
    /**
     * Both SDK handles are made once in the constructor and passed to every share call.
     */
    private final IWXAPI wxApi;
    private final Tencent tencent;
    /**
     * Set by showShareDialog3 and cleared once requestTipTask succeeds.
     */
    private String newsId;
    private ClipboardManager clipboardManager;

    public NewsSharePresenter2(Activity activity) {
        super(activity);
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
    }

    /**
     * Runs on a worker thread because loadLogoBitmap blocks on Glide's future. Only the message
     * post happens here; the share call itself runs in shareHandler.
     */
    private void sendCodeBitmap(NewsBean obj) {
        Message message = new Message();
        Bundle data = message.getData();
        Bitmap bitmap = loadLogoBitmap(obj);
        data.putParcelable("codeBitmap", bitmap);
        message.what = 1;
        message.obj = obj;
        shareHandler.sendMessage(message);
    }

    @Override
    public Observable<ResponseBean<NewsListBean>> loadPage(int page) {
        // Fixed page size of 10; the page number is passed through unchanged.
        return getServerApi(mContext).getNewsList(columnId, page, 10);
    }

    /**
     * 请求分享任务
     */
    public void requestTipTask() {
        // Does nothing until showShareDialog3 has set newsId. On success the id is cleared, so one
        // share is reported once. On error it stays set, and a later call sends it again.
        if (TextUtils.isEmpty(newsId)) return;

        Observable<ResponseBean<TipTaskBean>> bean = getServerApi(mContext).shareNews(newsId);
        convert(bean, new SimpleObserver<TipTaskBean>() {
            @Override
            public void onNext(TipTaskBean bean) {
                super.onNext(bean);
                // listView must be a NewsListView here or the cast throws.
                NewsListView newsListView = (NewsListView) listView;
                newsListView.onShareSuccess(bean,newsId);
                newsId = "";
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }, false);
    }

    /**
     * Uses the newsId parameter, which shadows the field, so a like never touches the share id.
     * position is handed back so the view can update that row.
     */
    public void requestNews(int position,String newsId){
        Observable<ResponseBean<TipTaskBean>> tipTaskBean = getServerApi(mContext).likeNews(newsId);
        convert(tipTaskBean, new SimpleObserver<TipTaskBean>() {
            @Override
            public void onNext(TipTaskBean bean) {
                super.onNext(bean);
                NewsListView newsListView = (NewsListView) listView;
                newsListView.onLikeSuccess(position,bean);
            }
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                NewsListView newsListView = (NewsListView) listView;
                newsListView.onShareFailed(t);
            }
        }, false);
    }

    public void showShareDialog3(RxAppCompatActivity activity, NewsBean news) {
        // Recorded before the dialog opens so that requestTipTask can report this item afterwards.
        newsId = news.getId();
        // Labels and icons are parallel arrays. Their order sets the index performAction switches
        // on: 0 copy link, 1 chat contact, 2 WeChat friend, 3 timeline, 4 QQ.
        String[] btnTex_share = {
                activity.getString(R.string.share_dialog_bnt1),
                activity.getString(R.string.friend_list),
                activity.getString(R.string.share_dialog_bnt3),
                activity.getString(R.string.share_dialog_bnt4),
                activity.getString(R.string.share_dialog_bnt5)
        };
        int[] btn_Img = {R.mipmap.ic_share_link, R.mipmap.ic_share_friend, R.mipmap.ic_share_wechat, R.mipmap.ic_share_wechat_pyq, R.mipmap.ic_share_qq};

        // Closes any dialog left from an earlier call so shareDialog refers to one dialog only.
        dismissDialog();
        shareDialog = new CircleDialog.Builder().setCancelable(true)
                .setBodyView(R.layout.dialog_share_ways, new ShareButtonsBodyListener(this, btnTex_share, activity, btn_Img, news))
                .setGravity(Gravity.BOTTOM)
                .setWidth(1f)
                .show(activity.getSupportFragmentManager());
    }


    //根据type选择分享方式
    private void performAction(int type, final NewsBean news) {

        Thread thread;
        // Indices outside 0 to 4 match no case and do nothing.
        switch (type) {
            case 0://复制链接
                // A copy request for an item with no link is dropped with no toast.
                if (TextUtils.isEmpty(news.getLinkurl())) return;
                clipboardManager = (ClipboardManager) mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, news.getLinkurl()));
                listView.showToast(mContext.getString(R.string.news_copty_succ));
                break;
            case 1://分享会话
                // activity here is the presenter's own field, not the RxAppCompatActivity given to
                // showShareDialog3.
                FriendContactActivity.startShareNews(activity, news);
                break;
            case 2://微信好友
                // The timeline case below repeats these steps inline with what 2.
                thread = new Thread(() -> sendCodeBitmap(news));
                thread.start();
                break;
            case 3://微信朋友圈
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        Bundle data = message.getData();
                        Bitmap bitmap = loadLogoBitmap(news);
                        data.putParcelable("codeBitmap", bitmap);
                        message.what = 2;
                        message.obj = news;
                        shareHandler.sendMessage(message);
                    }
                });
                thread.start();
                break;
            // QQ needs the logo as a file, so storage permission is asked for first, and the cast
            // needs the presenter's activity to be a MainActivity. Only after the permission
            // callback succeeds does a worker thread load the logo, save it as a JPEG under cache
            // named by the current millisecond time, and post what 3.
            case 4://QQ
                ((MainActivity) activity).applyPermission(activity.getString(R.string.kyc_cert_photo_hint_title),
                        activity.getString(R.string.apply_permission_storage), new BaseActivity.PermissionCallback() {
                            @Override
                            public void onAnalyzeSuccess() {
                                Thread thread1 = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message message = new Message();
                                        Bundle data = message.getData();
                                        Bitmap bitmap = loadLogoBitmap(news);
                                        data.putParcelable("codeBitmap", bitmap);
                                        // Case 3 reads only this path; the bitmap also put in the
                                        // bundle goes unused there.
                                        String saveCodePath = FileUtil.saveBitmap(mContext, "cache", bitmap, String.valueOf(System.currentTimeMillis()), Bitmap.CompressFormat.JPEG);
                                        data.putString("saveCodePath", saveCodePath);
                                        message.what = 3;
                                        message.obj = news;
                                        shareHandler.sendMessage(message);
                                    }
                                });
                                thread1.start();
                            }
                        }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
        }
    }

    /**
     * Blocks the calling thread on a 150 by 150 Glide load, so it must run off the main thread. A
     * failed or interrupted load leaves drawable null, and the result is then null. An item with
     * no logo falls back to the launcher icon.
     */
    private Bitmap loadLogoBitmap(NewsBean news) {
        Bitmap bitmap;
        if (!TextUtils.isEmpty(news.getLogo())) {
            Drawable drawable = null;
            try {
                drawable = Glide.with(mContext).load(news.getLogo()).submit(150, 150).get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
            bitmap = toBitmap(drawable);
        } else {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        }
        return bitmap;
    }

    private void dismissDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * Fills the dialog body once CircleDialog inflates dialog_share_ways. It adds one inflated
     * button per label, each bound to its index, and wires the cancel view.
     */
    static class ShareButtonsBodyListener implements OnCreateBodyViewListener {

        private final NewsSharePresenter2 presenter;
        final String[] labels;
        final RxAppCompatActivity activity;
        final int[] icons;
        final NewsBean news;

        ShareButtonsBodyListener(NewsSharePresenter2 presenter, String[] btnTex_share, RxAppCompatActivity activity, int[] btn_Img, NewsBean news) {
            this.presenter = presenter;
            this.labels = btnTex_share;
            this.activity = activity;
            this.icons = btn_Img;
            this.news = news;
        }

        @Override
        public void onCreateBodyView(View view) {
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.share_dialog_bntGroup);
            // Clears whatever the layout already holds so only the generated buttons remain.
            layout.removeAllViews();
            // icons must be at least as long as labels, or icons[i] throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0, len = labels.length; i < len; i++) {
                View v = LayoutInflater.from(activity).inflate(R.layout.item_share_bnt_type, null);
                ImageView iv = (ImageView) v.findViewById(R.id.share_dialog_bntImg);
                iv.setImageResource(icons[i]);
                TextView tv = (TextView) v.findViewById(R.id.share_dialog_bntTex);
                tv.setText(labels[i]);
                layout.addView(v);
                // The loop index i becomes the type performAction switches on.
                v.setOnClickListener(new ShareOptionClickListener(this, i));
            }

            View cancelView = view.findViewById(R.id.share_dialog_cancel);
            cancelView.setOnClickListener(new DismissClickListener(this));
        }
    }

    /**
     * Static, so it reaches the presenter only through the body listener it is given. On click it
     * runs the chosen action and then closes the dialog.
     */
    static class ShareOptionClickListener implements View.OnClickListener {

        final int index;
        final ShareButtonsBodyListener listener;

        ShareOptionClickListener(ShareButtonsBodyListener listener, int index) {
            this.listener = listener;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            PagingView listView = (PagingView) listener.activity;
            listener.presenter.performAction(index, listener.news);
            // Threads or the permission request started by performAction keep running after this
            // dismiss.
            listener.presenter.shareDialog.dismiss();
        }
    }

    static class DismissClickListener implements View.OnClickListener {

        final ShareButtonsBodyListener listener;

        DismissClickListener(ShareButtonsBodyListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.presenter.shareDialog.dismiss();
        }
    }

    /**
     * Draws the drawable at its intrinsic size onto a new bitmap. Non-opaque drawables get
     * ARGB_8888 to keep alpha, and opaque ones get RGB_565 at two bytes per pixel. A drawable with
     * no positive intrinsic size, such as a color that reports -1, makes createBitmap throw.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Without bounds the drawable would draw nothing onto the canvas.
        drawable.setBounds(0, 0, width, height);
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Must be called before the first page load so that loadPage asks for the right column.
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    //qq分享
    private void shareToQq(final Activity activity, String title, String content, String targetUrl, String iconUrl, final Tencent tencent) {
        // Builds the bundle the QQ SDK reads: req_type 1 with title, summary, an optional target
        // link and an optional image.
        Bundle localBundle = new Bundle();
        localBundle.putInt("req_type", 1);
        localBundle.putString("title", title);

        localBundle.putString("summary", content);
        if (!TextUtils.isEmpty(targetUrl)) {
            localBundle.putString("targetUrl", targetUrl);
        }
        // The saved file path from the QQ case arrives here as iconUrl. An empty one adds no image
        // key.
        if (!TextUtils.isEmpty(iconUrl)) {
            localBundle.putString("imageUrl", iconUrl);
        } else {
            if (!TextUtils.isEmpty(iconUrl)) {
                //分享图片的路径可以是本地路径
                if (iconUrl.startsWith("/storage")) {
                    localBundle.putString("imageLocalUrl", iconUrl);
                }
            }
        }
        localBundle.putString("cflag", "\u667a\u6167\u94fe");

        // shareToQQ runs on the UI thread. The null listener means no share result comes back to
        // this class.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(activity, localBundle, null);
            }
        });

    }

}
