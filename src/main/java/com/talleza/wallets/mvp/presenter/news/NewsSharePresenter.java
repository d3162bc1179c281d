/*
 * Loads a news item by id, shows a bottom share dialog for it, and carries out the chosen share:
 * copy link, send to a contact, WeChat friend, WeChat timeline or QQ. The dialog's item listeners
 * call performShareAction with the tapped index. The WeChat and QQ paths load the news logo on a
 * new worker thread, because the Glide wait blocks. They then post a Message to shareHandler,
 * whose what code picks the SDK call. setNewsId must be called before fetchData or the tip
 * requests, since all of them send newsId to the server.
 */
package com.talleza.wallets.mvp.presenter.news;

import android.Manifest;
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

import com.bumptech.glide.Glide;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.mvp.model.news.TipTaskBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.friend.activity.FriendContactActivity;
import com.talleza.wallets.mvp.views.news.NewsDetailView;
import com.talleza.wallets.wxapi.WeChatShareUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import io.reactivex.Observable;

import java.util.concurrent.ExecutionException;

/**
 * Holds the current news id, the open share dialog and one SDK client each for WeChat and QQ, all
 * reused across shares.
 */
public class NewsSharePresenter extends ResponseLoadPresenter<NewsBean> {
    /**
     * Stays null until setNewsId is called; fetchData, loadTipTask and loadTipStatus send it
     * without checking, and loadTipInfo skips an empty one.
     */
    private String newsId;

    public NewsSharePresenter(Activity activity) {
        super(activity);
        // Built once per presenter from the application context; only the QQ branch of
        // shareHandler uses it.
        this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
    }

    @Override
    public Observable<ResponseBean<NewsBean>> fetchData() {
        // Sends whatever newsId currently holds, so the id must be set before the load starts.
        return getServerApi(mContext).getNews(newsId);
    }

    @Override
    public Observable<ResponseBean<NewsBean>> fetchExtra() {
        return null;
    }

    /**
     * Paints the drawable at its intrinsic size onto a new bitmap; a null drawable gives null,
     * which lets loadLogo fall back to the launcher icon.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Transparent or translucent drawables keep an alpha channel; opaque ones use the 2-byte
        // format, so a 150x150 logo takes 45,000 bytes instead of 90,000.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);

        // Without bounds the drawable would draw into an empty rectangle and the bitmap would stay
        // blank.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 加载图片
     */
    private Bitmap loadLogo(NewsBean newsBean) {
        // Blocks the calling thread on the Glide request, so every caller here runs it on a new
        // worker thread and not on the main thread.
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(newsBean.getLogo())) {
            Drawable draw = null;
            try {
                // Waits for the logo scaled to 150x150; on failure draw stays null.
                draw =
                        (Drawable) Glide.with(mContext).load(newsBean.getLogo()).submit(150, 150).get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            bitmap = drawableToBitmap(draw);
        }
        if (bitmap == null) {
            // With no logo, or one that failed to load, the launcher icon is used, so the share
            // still carries an image.
            bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                    R.mipmap.ic_launcher);
        }

        return bitmap;
    }

    /**
     * QQ分享
     */
    public void shareToQq(final Activity activity, String title, String summary
            , String targetUrl, String imageUrl, final Tencent mTencent) {
        //qq
        final Bundle params = new Bundle();
        //    分享类型
        params.putInt("req_type", 1);
        //    分享的标题
        params.putString("title", title);
        //    分享的消息摘要
        params.putString("summary",
                summary);
        //    这条分享消息被好友点击后的跳转URL。
        if (!TextUtils.isEmpty(targetUrl)) {
            // With an empty target URL the key is left out of the bundle entirely.
            params.putString("targetUrl",
                    targetUrl);
        }

        //    分享的图片URL或者本地路径
        if (!TextUtils.isEmpty(imageUrl)) {
            // Any non-empty value goes under imageUrl, including the local JPEG path that the QQ
            // branch saves.
            params.putString("imageUrl", imageUrl);
        } else if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("/storage")) {
            params.putString("imageLocalUrl", imageUrl);
        }
        // The bundle is complete at this point; nothing below changes it.
        params.putString("cflag", "示例应用");

        // Posting to the UI thread keeps the SDK call on the activity's main thread whichever
        // thread calls shareToQq; the null listener means no result callback comes back.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ(activity, params, null);
            }
        });
    }

    /**
     * A single WeChat client per presenter, passed to both the friend share and the timeline
     * share.
     */
    private final IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);

    /**
     * Receives the messages posted by the worker threads in performShareAction; what 1 and 2 are
     * WeChat shares and what 3 is QQ, and msg.obj always carries the NewsBean.
     */
    @SuppressLint("HandlerLeak")
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // The logo bitmap loaded by the worker; the QQ case ignores it and uses the saved file
            // path instead.
            Bitmap bitmap = bundle.getParcelable("codeBitmap");
            final NewsBean newsBean = (NewsBean) msg.obj;
            switch (msg.what) {
                // Cases 1 and 2 differ only in the sixth argument, 1 here and 0 for the timeline
                // share.
                case 1:
                    //微信
                    WeChatShareUtil.getInstance().shareWebPageByNetWork((BaseActivity) activity,
                            newsBean.getLinkurl()
                            , bitmap
                            , newsBean.getTitle()
                            , newsBean.getSubtitle()
                            , 1, wxApi);

                    break;
                case 2:
                    //微信朋友圈
                    WeChatShareUtil.getInstance().shareWebPageByNetWork((BaseActivity) activity,
                            newsBean.getLinkurl()
                            , bitmap
                            , newsBean.getTitle()
                            , newsBean.getSubtitle()
                            , 0, wxApi);
                    break;
                case 3:
                    // Path of the JPEG the worker thread wrote; it reaches QQ as the imageUrl
                    // parameter.
                    String saveCodePath = bundle.getString("saveCodePath");
                    shareToQq(activity, newsBean.getTitle(),
                            newsBean.getSubtitle(),
                            newsBean.getLinkurl(), saveCodePath, tencent);
                    break;
                default:
            }

        }
    };

    /**
     * Set once in the constructor; read only by shareHandler's QQ case.
     */
    private final Tencent tencent;

    /**
     * Package-visible so the item and cancel click listeners can dismiss it; showShareDialog2
     * replaces it each time it runs.
     */
    DialogFragment shareDialog;

    /**
     * Index follows the dialog's button order: 0 copy link, 1 send to a contact, 2 WeChat friend,
     * 3 WeChat timeline, 4 QQ; any other value does nothing.
     */
    void performShareAction(int which, final NewsBean newsBean) {
        switch (which) {
            case 0:
                //复制链接
                String url = newsBean.getLinkurl();
                // An empty link copies nothing and shows no toast.
                if (TextUtils.isEmpty(url)) break;
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText(null, url);
                // Set the clipboard's primary clip.
                clipboardManager.setPrimaryClip(clip);
                view.showToast(mContext.getString(R.string.news_copty_succ));
                break;
            case 1:
                //好友
                FriendContactActivity.startShareNews(activity, newsBean);
                break;
            case 2:
                //微信好友
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();

                        // Runs the blocking logo load here, then hands the bitmap to shareHandler
                        // with what 1 for the WeChat friend share.
                        Bitmap bitmap = loadLogo(newsBean);
                        msg.getData().putParcelable("codeBitmap", bitmap);
                        msg.what = 1;
                        msg.obj = newsBean;
                        shareHandler.sendMessage(msg);
                    }
                }).start();
                break;
            case 3:
                //微信朋友圈
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();

                        // Same as the friend case, but what 2 makes shareHandler send to the
                        // WeChat timeline.
                        Bitmap bitmap = loadLogo(newsBean);
                        msg.getData().putParcelable("codeBitmap", bitmap);
                        msg.what = 2;
                        msg.obj = newsBean;
                        shareHandler.sendMessage(msg);
                    }
                }).start();

                break;
            // Storage read and write permissions are requested first; the worker thread starts
            // only from the success callback, so a denial skips the QQ share.
            case 4:
                //qq
                ((BaseActivity) activity).applyPermission(activity.getString(R.string.kyc_cert_photo_hint_title),
                        activity.getString(R.string.apply_permission_storage),
                        new BaseActivity.PermissionCallback() {
                            @Override
                            public void onAnalyzeSuccess() {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message msg = new Message();
                                        Bundle bundle = msg.getData();

                                        Bitmap bitmap = loadLogo(newsBean);
                                        bundle.putParcelable("codeBitmap", bitmap);
                                        // Writes the logo as a JPEG into the cache folder, named
                                        // by the current time in milliseconds so each share gets
                                        // its own file.
                                        String saveCodePath = FileUtil.saveBitmap(BaseRequestPresenter.mContext,
                                                "cache", bitmap,
                                                String.valueOf(System.currentTimeMillis()),
                                                Bitmap.CompressFormat.JPEG);

                                        bundle.putString("saveCodePath", saveCodePath);

                                        msg.what = 3;
                                        msg.obj = newsBean;
                                        shareHandler.sendMessage(msg);
                                    }
                                }).start();
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            default:
        }

    }

    /**
     * The activity must also implement PagingView, because ShareItemClickListener casts it to that
     * type on each click.
     */
    public void showShareDialog2(final com.trello.rxlifecycle2.components.support.RxAppCompatActivity activity,
                                 final NewsBean newsBean) {
        // Label and icon positions must match each other and the indices handled in
        // performShareAction; a longer label array would overrun the icon array in the body
        // listener.
        String[] bntTypesLabel = new String[]{activity.getString(R.string.share_dialog_bnt1),
                activity.getString(R.string.friend_list),
                activity.getString(R.string.share_dialog_bnt3),
                activity.getString(R.string.share_dialog_bnt4),
                activity.getString(R.string.share_dialog_bnt5),
        };
        int[] bntTypesImg = new int[]{R.mipmap.ic_share_link,
                R.mipmap.ic_share_friend,
                R.mipmap.ic_share_wechat,
                R.mipmap.ic_share_wechat_pyq,
                R.mipmap.ic_share_qq,
        };

        // Dismisses any dialog still open so that shareDialog only ever refers to the one now
        // showing.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        // Shown at the bottom at full width; ShareDialogBodyListener fills in the buttons when the
        // body view is created.
        shareDialog = new CircleDialog.Builder()
                .setCancelable(true)
                .setBodyView(R.layout.dialog_share_ways,
                        new ShareDialogBodyListener(this, bntTypesLabel, activity, bntTypesImg, newsBean))
                .setGravity(Gravity.BOTTOM)
                .setWidth(1.0F)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Must run before fetchData and the tip requests, all of which read this id.
     */
    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    /**
     * Sends a like for the current news; the view must implement NewsDetailView, since both the
     * success and the error result are cast and passed to it.
     */
    public void loadTipTask() {
        convert(getServerApi(mContext).likeNews(newsId), new SimpleObserver<TipTaskBean>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((NewsDetailView) view).onLikeFailed(e);

            }

            @Override
            public void onNext(TipTaskBean likeBean) {
                super.onNext(likeBean);
                ((NewsDetailView) view).onLikeSuccess(likeBean);
            }
        }, false);

    }

    public void loadTipStatus() {

        // Only a success reaches the view; on error the base observer handles it and the view gets
        // no callback.
        convert(getServerApi(mContext).markNewsRead(newsId), new SimpleObserver<TipTaskBean>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(TipTaskBean tipTaskBean) {
                super.onNext(tipTaskBean);
                ((NewsDetailView) view).onTipShown(tipTaskBean);
            }
        }, false);

    }


    public void loadTipInfo() {
        // With no id set, nothing is sent and the view gets no share callback.
        if (TextUtils.isEmpty(newsId)) return;
        convert(getServerApi(mContext).shareNews(newsId), new SimpleObserver<TipTaskBean>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(TipTaskBean tipTaskBean) {
                super.onNext(tipTaskBean);
                ((NewsDetailView) view).onShareSuccess(tipTaskBean);
            }
        }, false);

    }

}
