/*
 * Binds each CrowdListItemBean into an item_home_dto row. Every bind sets the name, the price
 * line, the purchase limits and the total. When the bean has an asset, it also loads the logo and
 * picks backgrounds, labels and visibilities by status 1 to 5. Statuses 1 and 2 start a one-second
 * countdown on tv_right_right_text that posts itself again on each tick. The countdown is stored
 * as that view's keyed tag, so cancelCountdown can remove it on every rebind and on recycle. The
 * row body and the buy button both open CrowdDetailActivity for the bean's id, behind a
 * repeated-click filter whose last-click time is read and written through ClickFilterHook.
 */
package com.talleza.wallets.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.crowd.CrowdItemAssetBean;
import com.talleza.wallets.mvp.model.crowd.CrowdListItemBean;
import com.talleza.wallets.mvp.views.crowd.CountdownFormatter;
import com.talleza.wallets.mvp.views.crowd.CrowdDetailActivity;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import java.math.BigDecimal;
import java.util.List;

/**
 * Holds no per-row fields of its own: row state lives in the bean and in the views' tags, so a
 * reused holder must have every view it touches set again on each bind.
 */
public class CrowdItemAdapter extends BaseQuickAdapter<CrowdListItemBean, com.chad.library.adapter.base.BaseViewHolder> {

    public CrowdItemAdapter(List<CrowdListItemBean> data) {
        super(R.layout.item_home_dto, data);
    }

    /**
     * Stops a running countdown when the row leaves the screen, so the runnable no longer reposts
     * itself or writes into a view that may later show another bean.
     */
    @Override
    public void onViewRecycled(com.chad.library.adapter.base.BaseViewHolder holder) {
        super.onViewRecycled(holder);
        View view = holder.getView(R.id.tv_right_right_text);
        if (view != null) {
            cancelCountdown(view);
        }
    }

    /**
     * Removes the pending runnable stored under the R.id.tv_right_right_text key and clears that
     * tag. A missing tag or a non-Runnable tag is only cleared, and a second call is harmless
     * because it then finds null.
     */
    private void cancelCountdown(View view) {
        Object old = view.getTag(R.id.tv_right_right_text);
        if (old instanceof Runnable) {
            view.removeCallbacks((Runnable) old);
        }
        view.setTag(R.id.tv_right_right_text, null);
    }

    /**
     * Runs on every bind, including a rebind of a recycled holder. Each status branch therefore
     * sets the visibility of the views it shows, and the previous bean's countdown is cancelled
     * before a new one may start.
     */
    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final CrowdListItemBean bean) {

        ImageView iv_dto_img = (ImageView) helper.getView(R.id.iv_dto_img);
        View iv_dto_buy = helper.getView(R.id.iv_dto_buy);
        ImageView iv_left_bg = (ImageView) helper.getView(R.id.iv_left_bg);
        TextView tv_left_left_text = (TextView) helper.getView(R.id.tv_left_left_text);
        TextView tv_left_right_text = (TextView) helper.getView(R.id.tv_left_right_text);
        TextView tv_left_center_text = (TextView) helper.getView(R.id.tv_left_center_text);

        ImageView iv_right_bg = (ImageView) helper.getView(R.id.iv_right_bg);
        TextView tv_right_left_text = (TextView) helper.getView(R.id.tv_right_left_text);
        TextView tv_right_right_text = (TextView) helper.getView(R.id.tv_right_right_text);
        TextView tv_right_center_text = (TextView) helper.getView(R.id.tv_right_center_text);

        // A new listener is created on each bind so it captures this row's bean; the listener left
        // from a reused holder's earlier bean is replaced.
        helper
                .getView(R.id.cl_content)
                .setOnClickListener(new CrowdContentClickListener(this, bean));

        helper.setText(R.id.tv_dto_name, bean.getAsset_code());
        // 价格
        String price = StringUtils.formatDouble(bean.getCollect_price());
        // With asset code X and collect code Y this reads "1X = <price>Y", where price is the
        // collect price as formatted by StringUtils.formatDouble.
        helper.setText(R.id.tv_dto_cny
                , String.format("1%s = %s%s", bean.getAsset_code(), price, bean.getCollect_asset_code()));

        // 限额
        helper.setText(R.id.tv_dto_limit, String.format("%s-%s %s",
                StringUtils.formatWithPattern(bean.getBuy_min(), "")
                , StringUtils.formatWithPattern(bean.getBuy_max(), ""), bean.getAsset_code()));

        // 预热总量
        helper.setText(R.id.tv_dto_num, StringUtils.formatWithPattern(bean.getTotal(), ""));
        // dto 价格支付的code
        helper.setText(R.id.tv_dto_code, bean.getCollect_asset_code());


        // The buy button leads to the same detail screen as the row body, through its own listener
        // class.
        iv_dto_buy.setOnClickListener(new CrowdBuyClickListener(this, bean));

        // Must run before any new countdown is posted. Otherwise a recycled view would keep the
        // previous bean's runnable, and two loops would write into the same TextView.
        cancelCountdown(tv_right_right_text);

        CrowdItemAssetBean asset = bean.getAsset();
        // Without an asset only the text fields above are bound; the logo, backgrounds,
        // visibilities and countdown keep what the view last had.
        if (asset != null) {
            // 设置图片
            ImageLoader.with(mContext).load(asset.getLogo()).error(R.mipmap.ic_launcher).into(iv_dto_img);

            int status = bean.getStatus();
            // Amount over total gives the sold fraction, shown by statuses 2 to 5.
            double asset_amount = bean.getAmount();
            double totalAmount = bean.getTotal();

            // These three views are hidden before branching. Only status 1 shows the left centre
            // text again, only status 2 the buy button, and only status 3 the right centre text.
            iv_dto_buy.setVisibility(View.GONE);
            tv_left_center_text.setVisibility(View.GONE);
            tv_right_center_text.setVisibility(View.GONE);

            // Math.round returns a long, so it is divided by 100.0 to keep the decimals: 1234 of
            // 10000 gives 12.34%, which rounds to 1234, then 12.34.
            // A total of zero makes the ratio NaN or infinite before rounding.
            String percent =
                    StringUtils.formatDecimal(Math.round(asset_amount / totalAmount * 10000) / 100.0, 2);
            // A status outside 1 to 5 matches no branch, so only the three views hidden above
            // change. Status 1 counts down to bean.getBegin() on the right and replaces the left
            // pair with the centre text.
            if (1 == status) {
                // 即将开始
                iv_left_bg.setBackgroundResource(R.mipmap.ic_dto_6);
                iv_right_bg.setBackgroundResource(R.mipmap.ic_dto_7);

                tv_left_left_text.setVisibility(View.GONE);
                tv_left_right_text.setVisibility(View.GONE);
                tv_left_center_text.setVisibility(View.VISIBLE);
                tv_right_left_text.setVisibility(View.VISIBLE);
                tv_right_right_text.setVisibility(View.VISIBLE);
                tv_right_left_text.setText(mContext.getString(R.string.distance_start_time));

                // With no begin time the label is set but no countdown starts, so the right-hand
                // value keeps whatever text it already had.
                if(!TextUtils.isEmpty(bean.getBegin())) {
                    // Remaining time is begin minus now, in milliseconds. A begin already in the
                    // past gives a negative value, and the first tick then ends the loop.
                    long transTime = StringUtils.parseDateToMillis(bean.getBegin()) - System.currentTimeMillis();
                    // The remainder is kept in the bean so the runnable can count it down. The raw
                    // begin is then replaced by its formatted form.
                    bean.setTrans_begin(transTime);
                    bean.setBegin(StringUtils.formatDateTime(bean.getBegin()));
                    final TextView finalTv_right_right_text = tv_right_right_text;
                    // Ticks once a second and posts itself again each time until the start is
                    // reached; it is removed when the row is rebound or recycled.
                    Runnable countdown = new Runnable() {
                        String countdownText = "00:00:00";

                        @Override
                        public void run() {
                            // Each tick takes 1000 ms off the stored remainder. Starting at 2500,
                            // the ticks after one, two and three seconds store 1500, 500 and -500:
                            // they show the first two values and end on the third.
                            long time = bean.getTrans_begin() - 1000;
                            bean.setTrans_begin(time);
                            countdownText = CountdownFormatter.formatCountdown(time, false);
                            // Zero or less switches the label and ends the loop, since the start
                            // value comes from the wall clock and is rarely a whole multiple of 1000.
                            if (time <= 0) {
                                // On reaching the start only the left label changes. The right
                                // value keeps the last countdown text shown, and no further post
                                // is made.
                                tv_right_left_text.setText(mContext.getString(R.string.frag_home_crowd_text55));
                                return;
                            } else {
                                finalTv_right_right_text.setText(countdownText);
                            }
                            finalTv_right_right_text.postDelayed(this, 1000);
                        }
                    };
                    // The tag is set before posting, so a cancel from a rebind or recycle can
                    // always find the runnable.
                    tv_right_right_text.setTag(R.id.tv_right_right_text, countdown);
                    // The first tick runs one second after binding; until then the right value
                    // shows its existing text.
                    tv_right_right_text.postDelayed(countdown, 1000);
                }
            } else if (2 == status) {
                // 认购中
                iv_left_bg.setBackgroundResource(R.mipmap.ic_dto_1);
                iv_right_bg.setBackgroundResource(R.mipmap.ic_dto_8);

                // Status 2 is the only state that shows the buy button, and it counts down to
                // bean.getEnd() rather than the begin time.
                iv_dto_buy.setVisibility(View.VISIBLE);
                tv_left_left_text.setVisibility(View.VISIBLE);
                tv_left_right_text.setVisibility(View.VISIBLE);
                tv_left_center_text.setVisibility(View.GONE);
                tv_right_left_text.setVisibility(View.VISIBLE);
                tv_right_right_text.setVisibility(View.VISIBLE);
                tv_left_left_text.setText(mContext.getString(R.string.frag_home_crowd_text4));
                tv_right_left_text.setText(mContext.getString(R.string.distance_end_time));
                // Progress here goes through BigDecimal scaling rather than the Math.round
                // percent used by statuses 3 to 5.
                tv_left_right_text.setText(((float) StringUtils.calculateScaled(-1, 2, 3, new BigDecimal(asset_amount / totalAmount * 100)) + "%"));
                // Same setup as status 1, but on the end time: the remainder is kept in trans_end
                // and the end string is replaced by its formatted form.
                if(!TextUtils.isEmpty(bean.getEnd())){
                    long transTime = StringUtils.parseDateToMillis(bean.getEnd()) - System.currentTimeMillis();
                    bean.setTrans_end(transTime);
                    bean.setEnd(StringUtils.formatDateTime(bean.getEnd()));
                    final TextView finalTvRightRightText = tv_right_right_text;
                    Runnable countdown = new Runnable() {
                        String countdownText = "00:00:00";

                        @Override
                        public void run() {
                            // Same scheme as the start countdown, which also ends itself once
                            // the remaining time is zero or less.
                            long time = bean.getTrans_end() - 1000;
                            bean.setTrans_end(time);
                            countdownText = CountdownFormatter.formatCountdown(time, false);
                            if (time <= 0) {
                                // Unlike status 1, the finished text goes into the countdown value
                                // itself. Returning without a new postDelayed ends the loop.
                                finalTvRightRightText.setText(mContext.getString(R.string.frag_home_crowd_text56));
                                finalTvRightRightText.removeCallbacks(this);
                                return;
                            } else {
                                finalTvRightRightText.setText(countdownText);
                            }
                            finalTvRightRightText.postDelayed(this, 1000);
                        }
                    };
                    finalTvRightRightText.setTag(R.id.tv_right_right_text, countdown);
                    finalTvRightRightText.postDelayed(countdown, 1000);
                }
            } else if (3 == status) {
                // Statuses 3 to 5 show the sold percent on the left. Status 3 hides the right pair
                // and shows only the right centre text.
                iv_left_bg.setBackgroundResource(R.mipmap.ic_dto_2);
                iv_right_bg.setBackgroundResource(R.mipmap.ic_dto_3);

                tv_left_left_text.setVisibility(View.VISIBLE);
                tv_left_right_text.setVisibility(View.VISIBLE);
                tv_right_left_text.setVisibility(View.GONE);
                tv_right_right_text.setVisibility(View.GONE);
                tv_right_center_text.setVisibility(View.VISIBLE);
                tv_left_left_text.setText(mContext.getString(R.string.frag_home_crowd_text5));
                tv_left_right_text.setText(percent + "%");
            } else if (4 == status) {
                // Statuses 4 and 5 differ only in the right background and the right label; both
                // show the release rate.
                iv_left_bg.setBackgroundResource(R.mipmap.ic_dto_2);
                iv_right_bg.setBackgroundResource(R.mipmap.ic_dto_4);

                tv_left_left_text.setVisibility(View.VISIBLE);
                tv_left_right_text.setVisibility(View.VISIBLE);
                tv_right_left_text.setVisibility(View.VISIBLE);
                tv_right_right_text.setVisibility(View.VISIBLE);
                tv_right_center_text.setVisibility(View.GONE);

                tv_left_left_text.setText(mContext.getString(R.string.frag_home_crowd_text5));
                tv_left_right_text.setText(percent + "%");
                tv_right_left_text.setText(mContext.getString(R.string.frag_home_crowd_text16));
                // The release rate is shown as a percent: 0.1234 times 10000 rounds to 1234, which
                // becomes 12.34 and then "12.34%".
                tv_right_right_text.setText(String.format("%s%%",
                        StringUtils.formatDecimal(Math.round(bean.getRelease_rate() * 10000) / 100.0, 2)));
            } else if (5 == status) {
                // Status 5 sets no visibility on the right centre text and relies on the reset
                // above to keep it hidden.
                iv_left_bg.setBackgroundResource(R.mipmap.ic_dto_2);
                iv_right_bg.setBackgroundResource(R.mipmap.ic_dto_5);

                tv_left_left_text.setVisibility(View.VISIBLE);
                tv_left_right_text.setVisibility(View.VISIBLE);
                tv_right_left_text.setVisibility(View.VISIBLE);
                tv_right_right_text.setVisibility(View.VISIBLE);

                tv_left_left_text.setText(mContext.getString(R.string.frag_home_crowd_text5));
                tv_left_right_text.setText(percent + "%");
                tv_right_left_text.setText(mContext.getString(R.string.frag_home_crowd_text17));
                tv_right_right_text.setText(String.format("%s%%",
                        StringUtils.formatDecimal(Math.round(bean.getRelease_rate() * 10000) / 100.0, 2)));
            }
        }

    }

    /**
     * Captures the adapter, whose mContext starts the activity, and the bean of the bind that
     * created this listener.
     */
    static class CrowdContentClickListener implements View.OnClickListener {
        /**
         * Built once per class in the static block and reused on every click to create the join
         * point passed to the filter.
         */
        private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
        final CrowdItemAdapter adapter;
        final CrowdListItemBean bean;

        CrowdContentClickListener(CrowdItemAdapter crowdItemAdapter, CrowdListItemBean crowdListItemBean) {
            this.adapter = crowdItemAdapter;
            this.bean = crowdListItemBean;
        }

        static {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("HomeDtoAdapter.java", CrowdContentClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.HomeDtoAdapter$1", "android.view.View", "v", "", "void"), 72);
        }

        @Override
        public void onClick(View view) {
            // onClick does no work itself. It wraps the clicked view in a join point so that
            // preventMultipleClick can read it back through getArgs().
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
            preventMultipleClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
        }

        /**
         * Starts CrowdDetailActivity from the adapter's context, with the bean's id as the
         * asset_dto_id extra.
         */
        private static final void checkBuyStatus(CrowdContentClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
            Intent intent = new Intent(listener.adapter.mContext, CrowdDetailActivity.class);
            intent.putExtra("asset_dto_id", listener.bean.getId());
            listener.adapter.mContext.startActivity(intent);
        }

        /**
         * Reads the clicked view back from the join point's first argument. A missing argument, or
         * a tag that is not an Integer, counts as tag 0, and such a click is still filtered.
         */
        private static final void preventMultipleClick(CrowdContentClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint, ClickFilterHook hook, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
            View clickedView;
            int tagValue = 0;
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                clickedView = null;
            } else {
                clickedView = (View) args[0];
            }
            if (clickedView != null) {
                Object tag = clickedView.getTag();
                if (tag != null && (tag instanceof Integer)) {
                    tagValue = ((Integer) tag).intValue();
                }
            }
            // a tag of -100 bypasses the repeated-click filter
            if (-100 != tagValue) {
                // A click is dropped when fewer than FILTER_TIME ms have passed since the last
                // accepted click. For example, with FILTER_TIME f, a click f-1 ms after the last
                // one is logged and ignored, while one f ms after goes ahead.
                if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()
                        < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                    Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
                    return;
                }
                // Only accepted clicks update the shared time, so dropped clicks do not extend the
                // window. Clicks that bypass the filter neither check nor update it.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            }
            // Any throwable from starting the activity is printed and swallowed, so it never
            // leaves the click handler.
            try {
                checkBuyStatus(listener, view, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Same filter and target as CrowdContentClickListener, but attached to the buy button. Both
     * read and write the same ClickFilterHook time, so tapping the body and then the button within
     * the window drops the second tap.
     */
    static class CrowdBuyClickListener implements View.OnClickListener {
        private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
        final CrowdItemAdapter adapter;
        final CrowdListItemBean bean;

        CrowdBuyClickListener(CrowdItemAdapter crowdItemAdapter, CrowdListItemBean crowdListItemBean) {
            this.adapter = crowdItemAdapter;
            this.bean = crowdListItemBean;
        }

        static {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("HomeDtoAdapter.java", CrowdBuyClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.HomeDtoAdapter$2", "android.view.View", "v", "", "void"), 97);
        }

        @Override
        public void onClick(View view) {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
            preventMultipleClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
        }

        private static final void checkBuyStatus(CrowdBuyClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
            Intent intent = new Intent(listener.adapter.mContext, CrowdDetailActivity.class);
            intent.putExtra("asset_dto_id", listener.bean.getId());
            listener.adapter.mContext.startActivity(intent);
        }

        private static final void preventMultipleClick(CrowdBuyClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint, ClickFilterHook hook, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
            View clickedView;
            int tagValue = 0;
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                clickedView = null;
            } else {
                clickedView = (View) args[0];
            }
            if (clickedView != null) {
                Object tag = clickedView.getTag();
                if (tag != null && (tag instanceof Integer)) {
                    tagValue = ((Integer) tag).intValue();
                }
            }
            // a tag of -100 bypasses the repeated-click filter
            if (-100 != tagValue) {
                if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()
                        < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                    Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
                    return;
                }
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            }
            try {
                checkBuyStatus(listener, view, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
