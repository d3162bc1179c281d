/*
 * Base activity that carries out the actions web content requests through WebExpandHelper: sharing
 * to WeChat and QQ, map navigation, dialing, switching to native pages, chat, payment and picking
 * a photo. initData creates the WeChat and QQ APIs and the share presenter, then registers this
 * activity as the helper's callback; onDestroy calls the helper's destory. Sharing takes two
 * steps: onShare stores the share data and opens the dialog, and the presenter reports the tapped
 * item back through loadData. Photo picking is split too: onGetPhoto starts the album or camera,
 * onActivityResult collects the result, and onPhotoBack hands it to the helper.
 */
package com.talleza.wallets.util.webexpand;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.os.EnvironmentCompat;
import android.util.Log;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.WebNavigationBean;
import com.talleza.wallets.mvp.presenter.account.SharePresenter;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.megastore.ui.PayConfirmActivity;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity;
import com.talleza.wallets.mvp.views.mine.activitys.MyWalletActivity;
import com.talleza.wallets.util.webexpand.weexexpand.bean.WebContentShareBean;
import com.talleza.wallets.wxapi.QQShareUtil;
import com.talleza.wallets.wxapi.WeChatShareUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 *
 *
 * 功能描述: 功能相关帮助类 业务逻辑回调实现类
 */
public abstract class BaseWebExpandActivity extends BaseActivity implements PagingView,WebExpandCallback, IWXAPIEventHandler, IUiListener {

    /**
     * Builds the share dialog; it gets this activity as its PagingView, which is how the tapped
     * item reaches loadData.
     */
    private SharePresenter shareActivityIml;

    @Override
    protected void initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Passes the launch intent to WeChat so that a response which started this activity
        // reaches onReq or onResp.
        api.handleIntent(getIntent(), this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        shareActivityIml = new SharePresenter(this,new SettingStore(this));
        shareActivityIml.attachView(this);

        // Registered last, once the APIs and the presenter its callbacks rely on exist.
        WebExpandHelper.getInstance().setWeexExpandCallBack(this);
    }

    @Override
    public void loadData(int code, Object msg) {
        // Code 1 is the value onShare passes to showShareDialog, and msg is the position of the
        // tapped item. Every branch reads mShareBean and shreLinkUrl, so onShare must have run
        // first.
        if (code == 1) {
            switch ((Integer) msg) {
                case 0://微信朋友圈
                    WeChatShareUtil.getInstance().shareWebPageByNetWork(BaseWebExpandActivity.this, shreLinkUrl,
                            mShareBean.getShare_img(), mShareBean.getShare_title(), mShareBean.getShare_content(), SendMessageToWX.Req.WXSceneTimeline, api);
                    Log.e("========","\nurl:"+shreLinkUrl+"\nimg:"+mShareBean.getShare_img()+"\ntitle:"+mShareBean.getShare_title()+"\ncontent:"+mShareBean.getShare_content());
                    break;
                case 1://微信朋友
                    WeChatShareUtil.getInstance().shareWebPageByNetWork(BaseWebExpandActivity.this, shreLinkUrl, mShareBean.getShare_img(),
                            mShareBean.getShare_title(), mShareBean.getShare_content(), SendMessageToWX.Req.WXSceneSession, api);
                    break;
                case 2://QQ
                    // QQ sharing takes its title and text from string resources; only the link and
                    // image come from the page's share data.
                    QQShareUtil.getInstance().shareImageTextMessageByQQ2(this, this, getString(R.string.share_title), getString(R.string.share_content),
                            shreLinkUrl, mShareBean.getShare_img(), mTencent);
                    break;
                case 3://新浪微博
                    // The fourth item only shows an updating notice.
                    showToast(getString(R.string.be_updating));
                    break;
            }
        }
    }

    @Override
    public void loadMoreData(int code, Object msg) {
    }

    @Override
    public void loadNoData(int code) {
    }


    /**
     * Share data from the latest onShare; kept until the next one replaces it.
     */
    private WebContentShareBean mShareBean;
    private String shreLinkUrl;

    @Override
    public void onShare(WebContentShareBean shareBean) {
        // Null share data opens no dialog and leaves the previous share data in place.
        if (null == shareBean) {
            return;
        }
        mShareBean = shareBean;
        shreLinkUrl = mShareBean.getUrl();
        String[] sharTitles = new String[]{getString(R.string.share_dialog_bnt3),
                getString(R.string.share_dialog_bnt4),
                getString(R.string.share_dialog_bnt5),
                getString(R.string.share_dialog_bnt6),};

        int[] shareIcons = new int[]{R.mipmap.ic_share_wet_friend,
                R.mipmap.ic_share_wet_circle,
                R.mipmap.ic_share_bnt_qq,
                R.mipmap.ic_share_sina};
        // Four titles and four icons, so loadData receives positions 0 to 3.
        shareActivityIml.showShareDialog(this, sharTitles, shareIcons, 1);
    }

    @Override
    public void onRouteNavigation(WebNavigationBean navigationBean) {
        if (navigationBean != null) {
            // For example lat 22.54, lng 114.05 and name Park give geo:22.54,114.05?q=Park, which
            // any installed map app may handle.
            Uri gmmIntentUri = Uri.parse("geo:" + navigationBean.getLat() + "," + navigationBean.getLng() + "?q=" + navigationBean.getName());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            startActivity(mapIntent);
        }
    }

    @Override
    public void onCall(String phoneNumber) {
        Intent intent =new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:"+phoneNumber));
        startActivity(intent);
    }

    @Override
    public void onPage(String page) {
        // userCenter closes this page; walletAssets and marketAssets both open MyWalletActivity,
        // the latter with extra_intent_pager set to 1; userKyc opens KycActivity; any other value
        // is ignored.
        if ("userCenter".equals(page)) {
            finish();
        } else {
            Intent intent;
            if ("walletAssets".equals(page)) {
                intent = new Intent(this, MyWalletActivity.class);
            } else if ("userKyc".equals(page)) {
                intent = new Intent(this, KycActivity.class);
            } else {
                if (!"marketAssets".equals(page)) {
                    return;
                }
                intent = new Intent(this, MyWalletActivity.class);
                intent.putExtra("extra_intent_pager", 1);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onChat(String convesationId,int type) {
        Intent chatIntent = new Intent(this, ChatActivity.class);
        chatIntent.putExtra("extra_chat_convesation_id",convesationId);
        chatIntent.putExtra("extra_chat_type",type);
        startActivity(chatIntent);
    }

    @Override
    public void onPay(String param) {
        Intent payIntent=new Intent(this, PayConfirmActivity.class);
        // The raw param string goes to PayConfirmActivity unchanged, with web_callback and fromSDK
        // both true.
        payIntent.putExtra("web_callback", true);
        payIntent.putExtra("param", param);
        payIntent.putExtra("fromSDK", true);
        startActivity(payIntent);
    }


    /**
     * 微信 API
     */
    private IWXAPI api;
    /**
     * QQ SDK instance from initData, used by the QQ share in loadData.
     */
    private Tencent mTencent;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for later reads; WeChat then parses the new intent and
        // calls back onReq or onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        // Shows the request's openid; both request types are received but handled no further.
        Toast.makeText(this, "openid = " + baseReq.openId, Toast.LENGTH_SHORT).show();
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:

                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:

                break;
            default:
                break;
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        int result = 0;
        // Maps the WeChat error code to a string resource id; every branch assigns one, so the
        // initial 0 is never shown, and makeText uses its resource-id overload.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.msg_errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.msg_errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.msg_errcode_deny;
                break;
            default:
                result = R.string.msg_errcode_unknown;
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls destory on the helper this activity registered with in initData.
        WebExpandHelper.getInstance().destory();
    }

    // ================== 这里为QQ分享 ===========================

    @Override
    public void onComplete(Object o) {
        // These three IUiListener callbacks for QQ only show a toast.
        Toast.makeText(this, " QQ分享完成", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(this, " QQ分享功能在升级中...", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(this, "QQ分享取消", Toast.LENGTH_LONG).show();
    }

    /**
     * Set just before the camera starts and read back in onActivityResult, because the camera
     * writes to the EXTRA_OUTPUT file and returns no path.
     */
    protected String mPhotoPath;//照片的绝对路径

    /**
     * 创建拍照文件 复制地址
     */
    private File createImageFile() throws IOException {
        // Names have second precision, as JPEG_yyyyMMdd_HHmmss.jpg, so two captures in the same
        // second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            // mkdir creates only the last directory level.
            storageDir.mkdir();
        }
        File file = new File(storageDir, imageFileName);
        // Returns null unless storage is mounted; the file itself is not created here, since the
        // camera app writes it.
        String state = EnvironmentCompat.getStorageState(file);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        return file;
    }

    /**
     * 照相
     */
    public void selectPicFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 如果成功创建了文件
            if (photoFile != null) {
                mPhotoPath = photoFile.getAbsolutePath();
                // The authority must match a FileProvider declared for this package; the content
                // URI plus the write grant let the camera app write the file.
                Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Request code 11 is matched in onActivityResult.
                startActivityForResult(intent, 11);
            }
        }
    }


    /**
     * 相册
     */
    public void selectPicFromLocal() {
        // Single-selection album picker started with request code 10; the chosen path comes back
        // under select_result.
        ImageSelector.builder()
                .useCamera(false) // 设置是否使用拍照
                .setSingle(true)  //设置是否单选
                .setCrop(false)  // 设置是否使用图片剪切功能。
                .setViewImage(true) //是否点击放大图片查看
                .setMaxSelectCount(1) // 图片的最大选择数量
                .setWithVideo(false)
                .start(this, 10); // 打开相册
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result = null;
        int code = 200;
        // Code 10 is the album, 11 the camera and 10100 the QQ SDK; any other code is ignored.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                // An OK result with no path returns without calling onPhotoBack, so the page gets
                // no answer.
                if (images != null && images.size() > 0) {
                    result = images.get(0);
                    onPhotoBack(code, "success", result);
                }
                return;
            } else {
                // Cancel sets code 401 and a message, which the last line reports with a null url.
                code = 401;
                result = "取消图片选择";
            }
        } else if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                File file = new File(mPhotoPath);
                // A missing photo file also ends without a callback.
                if (!file.exists()) {
                    return;
                }
                result = file.getAbsolutePath();
                onPhotoBack(code, "success", result);
                return;
            } else {
                code = 401;
                result = "取消拍照";
            }
        } else if (requestCode == 10100) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
            // For these result codes the data is also passed to handleResultData with this
            // activity as listener.
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
            return;
        } else {
            return;
        }
        // Reached only by a cancelled album or camera result; the message goes in msg and url is
        // null.
        onPhotoBack(code, result, null);
    }


    @Override
    public void onGetPhoto() {
        // Position 0 opens the album; any other position opens the camera.
        String[] items = new String[]{"打开相册", "打开相机"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {
                dialogInterface.dismiss();
                if (index == 0) {//选择图库图片
                    // Each choice asks for its permissions first and starts the picker only in
                    // onAnalyzeSuccess.
                    applyPermission(getString(R.string.kyc_cert_photo_hint_title), getString(R.string.apply_permission_storage_chat), new PermissionCallback() {
                                @Override
                                public void onAnalyzeSuccess() {
                                    selectPicFromLocal();
                                }
                            },
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.READ_EXTERNAL_STORAGE
                            });
                } else {//选择相机拍照图片
                    applyPermission(getString(R.string.kyc_cert_photo_hint_title), getString(R.string.apply_permission_camera), new PermissionCallback() {
                                @Override
                                public void onAnalyzeSuccess() {
                                    selectPicFromCamera();
                                }
                            },
                            new String[]{
                                    Manifest.permission.CAMERA
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.READ_EXTERNAL_STORAGE
                            });
                }
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            // Closing the dialog without a choice reports 401 to the page; picking an item calls
            // dismiss, which does not trigger this listener.
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onPhotoBack(401, "取消图片选择", null);
            }
        });
        builder.create().show();
    }

    /**
     * Single exit for photo results: code 200 with the path in url, or 401 with a message and a
     * null url.
     */
    public void onPhotoBack(int code, String msg, String url) {
        WebExpandHelper.getInstance().onPhtotSelected(code, msg, url);
    }
}
