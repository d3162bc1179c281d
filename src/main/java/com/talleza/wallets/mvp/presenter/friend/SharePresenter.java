package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.mvp.model.store.GoodsDetailBean;
import com.talleza.wallets.mvp.model.store.PriceBean;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.widget.HalfRoundImageView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

/**
 * Presenter for the share dialogs: builds a preview dialog for a news item or a goods item and, on
 * confirm, sends it as a chat message to one user or group.
 */
public class SharePresenter implements Presenter {

    /**
     * Cleared by detachView; the send callbacks check it before touching the UI, so a detached
     * presenter shows no toast and does not finish the activity.
     */
    private BaseView view;
    /**
     * Package-visible so the click listeners can dismiss it; each show call replaces it, so only
     * the most recently built dialog is reachable here.
     */
    Dialog dialog;

    /**
     * 分享资讯
     */
    private void shareNews(Activity activity, boolean isGroupChat, String toUser, NewsBean newsBean) {
        // The message is built for a single chat; the group type is applied further down, after
        // the callback is attached.
        EMMessage message = EaseCommonUtils.createShareNewsMessage(
                activity,
                toUser,
                newsBean.getId(),
                newsBean.getLogo(),
                newsBean.getTitle(),
                newsBean.getSubtitle()
        );
        // The status callback must be attached before sendMessage, or the result of this send is
        // never reported.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Reported on every successful send, even when the view is already detached.
                OperaController.getInstance().doPost(20005, null);
                if (view == null) return;
                // The callback may run off the main thread, so toast and finish are posted to the
                // UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) return;
                        view.showToast("资讯分享成功");
                        // RESULT_OK is set only on success; on failure the activity finishes
                        // without a result code.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                if (view == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) return;
                        view.showToast("资讯分享失败");
                        activity.finish();
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        // Without this the message stays a single chat and toUser is treated as a user, not a
        // group.
        if (isGroupChat) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 分享商品
     */
    private void shareGoods(Activity activity, boolean isGroupChat, String toUser, GoodsDetailBean goodsDetailBean) {
        // Postage text defaults to "包邮" and is replaced only when the item is not flagged free
        // (flag != 1) and a freight fee exists; a non-free item with no fee still shows "包邮".
        PriceBean freight_fee = goodsDetailBean.getFreight_fee();
        String sharePostage = "包邮";
        if (goodsDetailBean.getIs_free_shipping() != 1 && freight_fee != null) {
            String postage = freight_fee.getPrice();
            String postageUnit = freight_fee.getUnit();
            // The unit gets a leading space before it is formatted with the price into
            // store_postage.
            sharePostage = activity.getResources().getString(R.string.store_postage, " " + postageUnit, postage);
        }
        String pay = activity.getResources().getString(R.string.store_pay, goodsDetailBean.getSales_sum());

        PriceBean goods_price = goodsDetailBean.getGoods_price();
        // Empty when no goods price exists; otherwise price and unit are joined with no separator,
        // e.g. "12.5" and "元" give "12.5元".
        String sharePrice = "";
        if (goods_price != null)
            sharePrice = goods_price.getPrice() + goods_price.getUnit();

        EMMessage message = EaseCommonUtils.createShareGoodsMessage(
                activity,
                toUser,
                goodsDetailBean.getGoods_id(),
                goodsDetailBean.getOriginal_img(),
                goodsDetailBean.getGoods_name(),
                sharePostage,
                sharePrice,
                pay
        );
        // Same UI rules as the news share, except that nothing is reported through OperaController
        // here.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (view == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) return;
                        view.showToast("商品分享成功");
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                if (view == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) return;
                        view.showToast("商品分享失败");
                        activity.finish();
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        if (isGroupChat) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    // Lets the click listeners in this package reach the private share methods.
    static void callShareNews(SharePresenter presenter, Activity activity, boolean isGroupChat, String toUser, NewsBean newsBean) {
        // Static bridges so the listener classes can reach the private share methods.
        presenter.shareNews(activity, isGroupChat, toUser, newsBean);
    }

    static void callShareGoods(SharePresenter presenter, Activity activity, boolean isGroupChat, String toUser, GoodsDetailBean goodsDetailBean) {
        presenter.shareGoods(activity, isGroupChat, toUser, goodsDetailBean);
    }

    /**
     * 显示分享资讯dialog
     */
    public void showNewsShareDialog(Activity activity, boolean isGroupChat, String shareName, String toUser, NewsBean newsBean) {
        // News and goods share one layout; only the matching content block is made visible.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_share_goods, null);
        dialogView.findViewById(R.id.cl_content_good).setVisibility(View.GONE);
        dialogView.findViewById(R.id.cl_content_news).setVisibility(View.VISIBLE);

        TextView tvShareName = dialogView.findViewById(R.id.tv_share_name);
        HalfRoundImageView ivNewsImg = dialogView.findViewById(R.id.iv_news_new);
        TextView tvNewsTitle = dialogView.findViewById(R.id.tv_news_title);
        View tvCancel = dialogView.findViewById(R.id.tv_cancel);
        View tvSend = dialogView.findViewById(R.id.tv_send);
        ((TextView) tvSend).setText("分享");

        tvShareName.setText(shareName);

        ImageLoader.with(activity)
                .load(newsBean.getLogo())
                .placeholder(R.mipmap.holder_bg_store_goods)
                .error(R.mipmap.holder_bg_store_goods)
                .into(ivNewsImg);
        tvNewsTitle.setText(newsBean.getTitle());
        // The send listener shares the item and then dismisses the dialog; both listeners filter
        // repeated clicks.
        tvSend.setOnClickListener(new SharePresenter$1(this, activity, isGroupChat, toUser, newsBean));
        tvCancel.setOnClickListener(new SharePresenter$2(this));
        dialog = new Dialog(activity, R.style.store_dialog_style);
        dialog.setContentView(dialogView);
        // Cancelable by back press and outside touch; neither sends anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is set to fill the screen; the dialog is centred.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // Showing a dialog on a finishing activity can fail with a window token error, so the
        // dialog is shown only while the activity is alive.
        if (!activity.isFinishing()) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * 显示分享商品dialog
     */
    public void showGoodsShareDialog(Activity activity, boolean isGroupChat, String shareName, String toUser, GoodsDetailBean goodsDetailBean) {
        // Mirrors showNewsShareDialog; the preview texts are computed the same way as in
        // shareGoods so the preview matches the message sent.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_share_goods, null);
        dialogView.findViewById(R.id.cl_content_news).setVisibility(View.GONE);
        dialogView.findViewById(R.id.cl_content_good).setVisibility(View.VISIBLE);

        TextView tvShareName = dialogView.findViewById(R.id.tv_share_name);
        ImageView ivGoodsImg = dialogView.findViewById(R.id.iv_goods_img);
        TextView tvGoodsName = dialogView.findViewById(R.id.tv_goods_name);
        TextView tvPostage = dialogView.findViewById(R.id.tv_postage);
        TextView tvSaleNum = dialogView.findViewById(R.id.tv_sale_num);
        TextView tvPrice = dialogView.findViewById(R.id.tv_price);
        View tvCancel = dialogView.findViewById(R.id.tv_cancel);
        View tvSend = dialogView.findViewById(R.id.tv_send);

        tvShareName.setText(shareName);

        ImageLoader.with(activity)
                .load(goodsDetailBean.getOriginal_img())
                .placeholder(R.mipmap.holder_bg_store_goods)
                .error(R.mipmap.holder_bg_store_goods)
                .into(ivGoodsImg);
        tvGoodsName.setText(goodsDetailBean.getGoods_name());

        PriceBean freight_fee = goodsDetailBean.getFreight_fee();
        // When no postage applies, tvPostage keeps whatever text the layout gives it.
        if (goodsDetailBean.getIs_free_shipping() != 1 && freight_fee != null) {
            String postage = freight_fee.getPrice();
            String postageUnit = freight_fee.getUnit();
            tvPostage.setText(activity.getResources().getString(R.string.store_postage, " " + postageUnit, postage));
        }
        tvSaleNum.setText(activity.getResources().getString(R.string.store_pay, goodsDetailBean.getSales_sum()));

        PriceBean goods_price = goodsDetailBean.getGoods_price();
        if (goods_price != null)
            tvPrice.setText(goods_price.getPrice() + goods_price.getUnit());

        tvSend.setOnClickListener(new SharePresenter$4(this, activity, isGroupChat, toUser, goodsDetailBean));
        tvCancel.setOnClickListener(new SharePresenter$5(this));
        dialog = new Dialog(activity, R.style.store_dialog_style);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        if (!activity.isFinishing()) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Must be set before sharing, or the success and failure paths skip all UI work.
     */
    public void setView(BaseView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
