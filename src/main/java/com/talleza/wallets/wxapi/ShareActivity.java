/*
 * Shows the invite page: on load it sets up the WeChat API and asks the presenter for share data.
 * The data comes back through loadData and fills the link, the count and a QR image of the link.
 * The same shareUrl field then feeds the copy button and both WeChat share buttons. Clicks arrive
 * through onViewClicked from ShareActivity_ViewBinding.
 */
package com.talleza.wallets.wxapi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.QrCodeUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.mine.ShareBean;
import com.talleza.wallets.mvp.presenter.account.SharePresenter;
import com.talleza.wallets.mvp.views.mine.activitys.ShareDetailList;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 邀请分享：显示当前用户的邀请链接（二维码）和已邀请人数，可分享到微信或复制链接
 */
public class ShareActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.share_iv_qrcode)
    ImageView ivQrCode;
    @BindView(R.id.share_tv_link)
    TextView tvLink;
    @BindView(R.id.share_tv_recommend_total)
    TextView tvRecommendTotal;

    /**
     * Package-private so that ShareActivity_MembersInjector can set it; initDagger has to run
     * before initPresenter uses it.
     */
    SharePresenter presenter;

    private IWXAPI api;
    private String shareUrl;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_share);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.share_title);
    }

    @Override
    protected void initData() {
        // The API object is kept in a field because shareToWeChat passes it on with each share.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        presenter.loadShareInfo();
    }

    /**
     * Type 0 carries the ShareBean of the current user.
     */
    @Override
    public void loadData(int what, Object object) {
        // Other what values, and a null object, are ignored.
        if (what == 0 && object != null) {
            ShareBean shareBean = (ShareBean) object;
            shareUrl = shareBean.getShare_url();
            tvLink.setText(shareUrl);
            tvRecommendTotal.setText(shareBean.getRecommend_total());
            if (!TextUtils.isEmpty(shareUrl)) {
                // The QR code is a square half the screen width, e.g. 540 px on a 1080 px wide
                // screen; an empty link leaves the image as it was.
                int size = getResources().getDisplayMetrics().widthPixels / 2;
                ivQrCode.setImageBitmap(QrCodeUtils.createQrCode(shareUrl, size, size, null));
            }
        }
    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @OnClick({R.id.iv_top_back, R.id.share_ly_recommend, R.id.share_bnt_wechat, R.id.share_bnt_moments, R.id.share_bnt_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.share_ly_recommend:
                // Without extras ShareDetailList shows the current user's own list.
                startActivity(new Intent(this, ShareDetailList.class));
                break;
            case R.id.share_bnt_wechat:
                // The two WeChat buttons differ only in the scene constant passed as sendWay.
                shareToWeChat(WeChatShareUtil.SHARE_PATH_WX_SCENESESSION);
                break;
            case R.id.share_bnt_moments:
                shareToWeChat(WeChatShareUtil.SHARE_PATH_WX_SCENETIMELINE);
                break;
            case R.id.share_bnt_copy:
                // Nothing is copied until the link has loaded.
                if (TextUtils.isEmpty(shareUrl)) {
                    return;
                }
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", shareUrl));
                showToast(getString(R.string.copy_success));
                break;
        }
    }

    private void shareToWeChat(int sendWay) {
        // The thumbnail is recycled by the share call, so a new one is decoded each time.
        WeChatShareUtil.getInstance().shareWebPageByNetWork(this, shareUrl,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                getString(R.string.share_title), getString(R.string.share_content), sendWay, api);
    }
}
