/*
 * Shows a confirmation dialog for sharing a news item or a goods item with a chat user or group,
 * and on confirmation sends it as an EMMessage through EMClient. A caller attaches a BaseView with
 * setView, then calls showNewsShareDialog or showGoodsShareDialog. The dialog's send listener
 * calls the private share method through a static bridge and dismisses the dialog held in the
 * shared dialog field. The message status callback later shows a toast on the UI thread and
 * finishes the activity, unless detachView has cleared the view. All four button listeners pass
 * their click through a ClickFilterHook time filter that drops clicks arriving too soon after the
 * last one.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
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
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.widget.HalfRoundImageView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SharePresenter implements Presenter {

    /**
     * Set by setView and cleared by detachView; the send callbacks check it both before and after
     * switching to the UI thread, so a detached presenter neither shows a toast nor finishes the
     * activity.
     */
    private BaseView view;
    /**
     * Package-private so the nested listeners can dismiss it; each show method replaces it, so the
     * buttons dismiss whichever dialog was built last.
     */
    Dialog dialog;

    /**
     * 分享资讯
     */
    private void shareNews(Activity activity, boolean isGroupChat, String toUser, NewsBean newsBean) {
        // Builds the news share message from the bean's id, logo, title and subtitle, addressed to
        // toUser.
        EMMessage message = EaseCommonUtils.createShareNewsMessage(
                activity,
                toUser,
                newsBean.getId(),
                newsBean.getLogo(),
                newsBean.getTitle(),
                newsBean.getSubtitle()
        );
        // The status callback is attached before sendMessage so the send result, which arrives
        // later, reaches it. Each callback posts its work with runOnUiThread so the toast and
        // finish run on the main thread whatever thread the callback comes from.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Reports the successful share via OperaController with code 20005 before the view
                // check, so the report is made even after the view has been detached.
                OperaController.getInstance().doPost(20005, null);
                // This first null check skips posting at all once detached; the second check
                // inside run covers detachView happening between posting and running.
                if (view == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) return;
                        view.showToast("资讯分享成功");
                        // RESULT_OK tells the launching activity the share went through; the error
                        // path finishes without setting a result here.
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
        // Without this, the message keeps the chat type the helper gave it; the type must be set
        // before sendMessage.
        if (isGroupChat) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // Returns at once; the outcome arrives through the status callback set above.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 分享商品
     */
    private void shareGoods(Activity activity, boolean isGroupChat, String toUser, GoodsDetailBean goodsDetailBean) {
        // Postage text keeps the default free-shipping label unless is_free_shipping is not 1 and
        // a freight fee exists. In that case store_postage is formatted with the unit, prefixed by
        // a space, and then the price; for example, unit "x" and price "8" become the arguments "
        // x" and "8".
        PriceBean freight_fee = goodsDetailBean.getFreight_fee();
        String sharePostage = "包邮";
        if (goodsDetailBean.getIs_free_shipping() != 1 && freight_fee != null) {
            String postage = freight_fee.getPrice();
            String postageUnit = freight_fee.getUnit();
            sharePostage = activity.getResources().getString(R.string.store_postage, " " + postageUnit, postage);
        }
        // Sales text is formatted through store_pay with getSales_sum().
        String pay = activity.getResources().getString(R.string.store_pay, goodsDetailBean.getSales_sum());

        PriceBean goods_price = goodsDetailBean.getGoods_price();
        // A missing goods price leaves an empty string rather than failing; otherwise price and
        // unit are joined with no separator, so "12.50" and "x" give "12.50x".
        String sharePrice = "";
        if (goods_price != null)
            sharePrice = goods_price.getPrice() + goods_price.getUnit();

        // The postage, price and sales strings are computed as in showGoodsShareDialog, except
        // that here free shipping falls back to the default label and a missing price falls back
        // to an empty string.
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
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Uses the same double null check and UI-thread posting as shareNews.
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
        presenter.shareNews(activity, isGroupChat, toUser, newsBean);
    }

    static void callShareGoods(SharePresenter presenter, Activity activity, boolean isGroupChat, String toUser, GoodsDetailBean goodsDetailBean) {
        presenter.shareGoods(activity, isGroupChat, toUser, goodsDetailBean);
    }

    /**
     * 显示分享资讯dialog
     */
    public void showNewsShareDialog(Activity activity, boolean isGroupChat, String shareName, String toUser, NewsBean newsBean) {
        // Both dialogs inflate the same layout and toggle which content block is visible; here the
        // goods block is hidden and the news block is shown.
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

        // The placeholder shows while the logo loads, and the same image stays if loading fails.
        ImageLoader.with(activity)
                .load(newsBean.getLogo())
                .placeholder(R.mipmap.holder_bg_store_goods)
                .error(R.mipmap.holder_bg_store_goods)
                .into(ivNewsImg);
        tvNewsTitle.setText(newsBean.getTitle());
        // The listeners capture the activity, recipient and bean references now, and the later
        // click uses them.
        tvSend.setOnClickListener(new NewsShareSendListener(this, activity, isGroupChat, toUser, newsBean));
        tvCancel.setOnClickListener(new NewsShareCancelListener(this));
        // Replaces any earlier dialog in the field; touching outside it or pressing back also
        // dismisses it, and nothing is sent.
        dialog = new Dialog(activity, R.style.store_dialog_style);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // getWindow can return null, so the layout change is guarded; the MATCH_PARENT width
        // stretches the centered dialog across the screen.
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // Showing a dialog for a finishing activity can fail on its window token, so the dialog is
        // not shown in that case.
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
        // Same structure as showNewsShareDialog, with the news block hidden and the goods block
        // filled in.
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

        // Postage is written only when shipping is not free and a fee exists; otherwise tvPostage
        // keeps the layout's text.
        PriceBean freight_fee = goodsDetailBean.getFreight_fee();
        if (goodsDetailBean.getIs_free_shipping() != 1 && freight_fee != null) {
            String postage = freight_fee.getPrice();
            String postageUnit = freight_fee.getUnit();
            tvPostage.setText(activity.getResources().getString(R.string.store_postage, " " + postageUnit, postage));
        }
        tvSaleNum.setText(activity.getResources().getString(R.string.store_pay, goodsDetailBean.getSales_sum()));

        PriceBean goods_price = goodsDetailBean.getGoods_price();
        // Without a goods price, tvPrice keeps the layout's text.
        if (goods_price != null)
            tvPrice.setText(goods_price.getPrice() + goods_price.getUnit());

        // Same listener pairing as the news dialog, bound to the goods bean.
        tvSend.setOnClickListener(new GoodsShareSendListener(this, activity, isGroupChat, toUser, goodsDetailBean));
        tvCancel.setOnClickListener(new GoodsShareCancelListener(this));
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
     * The share callbacks show a toast and finish the activity only while a view is set; with no
     * view they return without doing anything.
     */
    public void setView(BaseView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Send button listener for the news dialog; it holds everything shareNews needs and routes
     * each click through the click filter before sharing and dismissing.
     */
    static class NewsShareSendListener implements View.OnClickListener {
        final Activity activity;
        final boolean isGroupChat;
        final String toUser;
        final NewsBean news;
        final SharePresenter presenter;
        /**
         * Static descriptor for the onClick join point, built once per class in the static
         * initializer and reused by every click.
         */
        private static JoinPoint.StaticPart joinPointStaticPart;

        NewsShareSendListener(final SharePresenter presenter, final Activity activity, final boolean isGroupChat, final String toUser, final NewsBean news) {
            this.presenter = presenter;
            this.activity = activity;
            this.isGroupChat = isGroupChat;
            this.toUser = toUser;
            this.news = news;
        }

        static {
            initPointcut();
        }

        /**
         * Builds that descriptor from the file name string, the onClick signature and the number
         * given, all kept as they are; ClickFilterHook receives it through the join point made in
         * onClick.
         */
        private static void initPointcut() {
            final Factory factory = new Factory("ShareToFriendPresenter.java", NewsShareSendListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.presenter.friend.impl.ShareToFriendPresenter$1", "android.view.View", "v", "", "void"), 71);
        }

        /**
         * Starts the send and dismisses the dialog at once; the send result arrives later through
         * the message callback, which finishes the activity.
         */
        private static final void confirmNewsShare(final NewsShareSendListener listener, final View view, final JoinPoint joinPoint) {
            SharePresenter.callShareNews(listener.presenter, listener.activity, listener.isGroupChat, listener.toUser, listener.news);
            if (listener.presenter.dialog != null) {
                listener.presenter.dialog.dismiss();
            }
        }

        /**
         * Reads the clicked view from the join point's arguments. A view tagged with Integer -100
         * runs the share with no time check and leaves sLastclick unchanged. Otherwise, if less
         * than FILTER_TIME has passed since sLastclick, the click is logged and dropped; if not,
         * sLastclick is set to now and the share runs. For example, with FILTER_TIME 500 and
         * sLastclick 1000, a click at 1300 is dropped and one at 1600 runs. Any Throwable is
         * printed, not rethrown.
         */
        private static final void filterClick(final NewsShareSendListener listener, final View view, final JoinPoint joinPoint, final ClickFilterHook clickFilterHook, final ProceedingJoinPoint proceedingJoinPoint) {
            final Object[] args = proceedingJoinPoint.getArgs();
            View view2;
            // No arguments means no view, which is treated as tag 0 and so takes the filtered
            // path.
            if (args.length == 0) {
                view2 = null;
            }
            else {
                view2 = (View)args[0];
            }
            int intValue = 0;
            if (view2 != null) {
                final Object tag = view2.getTag();
                // Only an Integer tag counts; any other tag leaves the value at 0.
                if (tag != null && tag instanceof Integer) {
                    intValue = (int)tag;
                }
            }
            Throwable t;
            if (-100 == intValue) {
                try {
                    confirmNewsShare(listener, view, proceedingJoinPoint);
                    return;
                }
                catch (Throwable throwable) {
                    t = throwable;
                }
            }
            else {
                // sLastclick is read from ClickFilterHook rather than kept per listener, so a
                // click on any filtered button starts the window for all of them.
                if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                    Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
                    return;
                }
                // The time is recorded before the share runs, so a second tap during the share is
                // already filtered.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    confirmNewsShare(listener, view, proceedingJoinPoint);
                    return;
                }
                catch (Throwable throwable) {
                    t = throwable;
                }
            }
            // Reached only when the action threw; the error is printed and the click ends without
            // further effect.
            t.printStackTrace();
        }

        public void onClick(final View view) {
            // The join point carries this listener as both this and target, and the view as its
            // single argument, which filterClick reads back through getArgs.
            final JoinPoint joinPoint = Factory.makeJP(NewsShareSendListener.joinPointStaticPart, this, this, view);
            filterClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }

    /**
     * Cancel button listener for the news dialog; it dismisses the presenter's current dialog
     * through the same click filter.
     */
    static class NewsShareCancelListener implements View.OnClickListener {
        final SharePresenter presenter;
        private static JoinPoint.StaticPart joinPointStaticPart;

        NewsShareCancelListener(final SharePresenter presenter) {
            this.presenter = presenter;
        }

        static {
            initPointcut();
        }

        private static void initPointcut() {
            final Factory factory = new Factory("ShareToFriendPresenter.java", NewsShareCancelListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.presenter.friend.impl.ShareToFriendPresenter$2", "android.view.View", "v", "", "void"), 81);
        }

        /**
         * Sends nothing; a null dialog is skipped.
         */
        private static final void dismissDialog(final NewsShareCancelListener listener, final View view, final JoinPoint joinPoint) {
            if (listener.presenter.dialog != null) {
                listener.presenter.dialog.dismiss();
            }
        }

        /**
         * Same filtering as NewsShareSendListener.filterClick, so a cancel tap right after another
         * filtered tap is dropped too.
         */
        private static final void filterClick(final NewsShareCancelListener listener, final View view, final JoinPoint joinPoint, final ClickFilterHook clickFilterHook, final ProceedingJoinPoint proceedingJoinPoint) {
            final Object[] args = proceedingJoinPoint.getArgs();
            View view2;
            if (args.length == 0) {
                view2 = null;
            }
            else {
                view2 = (View)args[0];
            }
            int intValue = 0;
            if (view2 != null) {
                final Object tag = view2.getTag();
                if (tag != null && tag instanceof Integer) {
                    intValue = (int)tag;
                }
            }
            Throwable t;
            if (-100 == intValue) {
                try {
                    dismissDialog(listener, view, proceedingJoinPoint);
                    return;
                }
                catch (Throwable throwable) {
                    t = throwable;
                }
            }
            else {
                if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                    Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
                    return;
                }
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    dismissDialog(listener, view, proceedingJoinPoint);
                    return;
                }
                catch (Throwable throwable) {
                    t = throwable;
                }
            }
            t.printStackTrace();
        }

        public void onClick(final View view) {
            final JoinPoint joinPoint = Factory.makeJP(NewsShareCancelListener.joinPointStaticPart, this, this, view);
            filterClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }

    /**
     * Goods counterpart of NewsShareSendListener, with identical filtering, but its action calls
     * shareGoods.
     */
    static class GoodsShareSendListener implements View.OnClickListener {
        final Activity activity;
        final boolean isGroupChat;
        final String toUser;
        final GoodsDetailBean goods;
        final SharePresenter presenter;
        private static JoinPoint.StaticPart joinPointStaticPart;

        GoodsShareSendListener(final SharePresenter presenter, final Activity activity, final boolean isGroupChat, final String toUser, final GoodsDetailBean goods) {
            this.presenter = presenter;
            this.activity = activity;
            this.isGroupChat = isGroupChat;
            this.toUser = toUser;
            this.goods = goods;
        }

        static {
            initPointcut();
        }

        private static void initPointcut() {
            // Each listener class builds its own descriptor in the same way, with its own values
            // passed as given.
            final Factory factory = new Factory("ShareToFriendPresenter.java", GoodsShareSendListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.presenter.friend.impl.ShareToFriendPresenter$4", "android.view.View", "v", "", "void"), 192);
        }

        /**
         * Dismisses right after starting the goods send, just as confirmNewsShare does.
         */
        private static final void confirmGoodsShare(final GoodsShareSendListener listener, final View view, final JoinPoint joinPoint) {
            SharePresenter.callShareGoods(listener.presenter, listener.activity, listener.isGroupChat, listener.toUser, listener.goods);
            if (listener.presenter.dialog != null) {
                listener.presenter.dialog.dismiss();
            }
        }

        /**
         * Same -100 tag bypass and FILTER_TIME check as the news listeners, sharing the same
         * sLastclick.
         */
        private static final void filterClick(final GoodsShareSendListener listener, final View view, final JoinPoint joinPoint, final ClickFilterHook clickFilterHook, final ProceedingJoinPoint proceedingJoinPoint) {
            final Object[] args = proceedingJoinPoint.getArgs();
            View view2;
            if (args.length == 0) {
                view2 = null;
            }
            else {
                view2 = (View)args[0];
            }
            int intValue = 0;
            if (view2 != null) {
                final Object tag = view2.getTag();
                if (tag != null && tag instanceof Integer) {
                    intValue = (int)tag;
                }
            }
            Throwable t;
            if (-100 == intValue) {
                try {
                    confirmGoodsShare(listener, view, proceedingJoinPoint);
                    return;
                }
                catch (Throwable throwable) {
                    t = throwable;
                }
            }
            else {
                if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                    Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
                    return;
                }
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    confirmGoodsShare(listener, view, proceedingJoinPoint);
                    return;
                }
                catch (Throwable throwable) {
                    t = throwable;
                }
            }
            t.printStackTrace();
        }

        /**
         * Builds the join point and passes the click to filterClick, as the other listeners do.
         */
        public void onClick(final View view) {
            final JoinPoint joinPoint = Factory.makeJP(GoodsShareSendListener.joinPointStaticPart, this, this, view);
            filterClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }

    /**
     * Cancel listener for the goods dialog, matching NewsShareCancelListener.
     */
    static class GoodsShareCancelListener implements View.OnClickListener {
        final SharePresenter presenter;
        private static JoinPoint.StaticPart joinPointStaticPart;

        GoodsShareCancelListener(final SharePresenter presenter) {
            this.presenter = presenter;
        }

        static {
            initPointcut();
        }

        private static void initPointcut() {
            final Factory factory = new Factory("ShareToFriendPresenter.java", GoodsShareCancelListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.presenter.friend.impl.ShareToFriendPresenter$5", "android.view.View", "v", "", "void"), 209);
        }

        private static final void dismissDialog(final GoodsShareCancelListener listener, final View view, final JoinPoint joinPoint) {
            if (listener.presenter.dialog != null) {
                listener.presenter.dialog.dismiss();
            }
        }

        /**
         * Same filter again; a dropped cancel tap leaves the dialog open.
         */
        private static final void filterClick(final GoodsShareCancelListener listener, final View view, final JoinPoint joinPoint, final ClickFilterHook clickFilterHook, final ProceedingJoinPoint proceedingJoinPoint) {
            final Object[] args = proceedingJoinPoint.getArgs();
            View view2;
            if (args.length == 0) {
                view2 = null;
            }
            else {
                view2 = (View)args[0];
            }
            int intValue = 0;
            if (view2 != null) {
                final Object tag = view2.getTag();
                if (tag != null && tag instanceof Integer) {
                    intValue = (int)tag;
                }
            }
            Throwable t;
            if (-100 == intValue) {
                try {
                    dismissDialog(listener, view, proceedingJoinPoint);
                    return;
                }
                catch (Throwable throwable) {
                    t = throwable;
                }
            }
            else {
                if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                    Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
                    return;
                }
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    dismissDialog(listener, view, proceedingJoinPoint);
                    return;
                }
                catch (Throwable throwable) {
                    t = throwable;
                }
            }
            t.printStackTrace();
        }

        public void onClick(final View view) {
            final JoinPoint joinPoint = Factory.makeJP(GoodsShareCancelListener.joinPointStaticPart, this, this, view);
            filterClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }
}
