/*
 * Binds each CrowdMineAssetBean into an item_home_dto_mine row. Offering details come from the
 * nested CrowdListItemBean returned by getAsset_dto(), while the amount comes from the outer item.
 * The row shows that amount, its cost in the collect asset, the offering's total and remainder,
 * and a status label for statuses 2, 3 and 5. Tapping the row body opens CrowdDetailActivity for
 * the offering with a fromPurchased flag, behind the same ClickFilterHook time check used by
 * CrowdItemAdapter.
 */
package com.talleza.wallets.adapter;

import android.content.Intent;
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
import com.talleza.wallets.mvp.model.crowd.CrowdMineAssetBean;
import com.talleza.wallets.mvp.views.crowd.CrowdDetailActivity;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import java.math.BigDecimal;
import java.util.List;

/**
 * Starts no countdowns, so unlike CrowdItemAdapter it needs no recycle handling.
 */
public class CrowdMineAdapter extends BaseQuickAdapter<CrowdMineAssetBean, com.chad.library.adapter.base.BaseViewHolder> {
    public CrowdMineAdapter(List<CrowdMineAssetBean> data) {
        super(R.layout.item_home_dto_mine, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final CrowdMineAssetBean item) {
        ImageView dto_image = (ImageView) helper.getView(R.id.iv_dto_img);
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);

        // Every field below reads from this nested bean, so getAsset_dto() must not return null.
        final CrowdListItemBean bean = item.getAsset_dto();

        helper
                .getView(R.id.cl_content)
                .setOnClickListener(new PurchasedContentClickListener(this, bean));

        helper.setText(R.id.tv_dto_name, bean.getAsset_code());
        // 价格
        String price = StringUtils.formatDouble(bean.getCollect_price());
        helper.setText(R.id.tv_dto_cny
                , String.format("1%s = %s%s", bean.getAsset_code(), price, bean.getCollect_asset_code()));

        // 限额
        helper.setText(R.id.tv_dto_limit, String.format("%s-%s %s",
                StringUtils.formatWithPattern(bean.getBuy_min(), ""),
                StringUtils.formatWithPattern(bean.getBuy_max(), ""), bean.getAsset_code()));

        CrowdItemAssetBean asset = bean.getAsset();
        // The logo loads only when an asset is present; otherwise the image view keeps its
        // previous content.
        if(asset != null){
            // 设置图片
            ImageLoader.with(mContext).load(asset.getLogo()).error(R.mipmap.ic_launcher).into(dto_image);
        }

        int status = bean.getStatus();
        double buy_num = item.getAmount();
        // The cost is the amount times the collect price, for example 5 at 0.5 gives 2.5.
        double price_d = buy_num * bean.getCollect_price();
        String price_dd;

        // Costs below 1 go through BigDecimal scaling, and larger ones through formatWithPattern
        // with ".00". For example, 3 at 0.2 costs 0.6 and takes the first path, while 5 at 0.5
        // costs 2.5 and takes the second. The collect asset code is appended in both cases.
        if(price_d < 1){
            price_dd = (String) StringUtils.calculateScaled(-1
                    , 2, 2, new BigDecimal(price_d)) +bean.getCollect_asset_code();
        }else {
            price_dd = StringUtils.formatWithPattern(
                    buy_num * bean.getCollect_price(), ".00") + bean.getCollect_asset_code();
        }
        helper.setText(R.id.tv_buy_price, price_dd);
        // tv_lift_num is written again below with the offering's remaining total, and only that
        // later value shows.
        helper.setText(R.id.tv_lift_num, StringUtils.formatWithPattern(buy_num, "") + bean.getAsset_code());
        helper.setText(R.id.tv_buy_num, StringUtils.formatWithPattern(buy_num, "") + bean.getAsset_code());

        // 预热总量
        helper.setText(R.id.tv_dto_num, StringUtils.formatWithPattern(bean.getTotal(), ""));
        // 剩余
        helper.setText(R.id.tv_lift_num, StringUtils.formatWithPattern(bean.getTotal() - bean.getAmount(), ""));
        // dto 价格支付的code
        helper.setText(R.id.tv_dto_code, bean.getCollect_asset_code());


        // Statuses 1 and any others match no case and fall to the default, which hides tv_status.
        switch (status){
            // Each case sets both visibility and text because holders are reused. Status 4 sets
            // its text but hides the label, so nothing shows for it.
            case 2:
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(mContext.getString(R.string.frag_home_crowd_text4));
                break;
            case 4:
                tv_status.setVisibility(View.GONE);
                tv_status.setText(mContext.getString(R.string.frag_home_crowd_text16));
                break;
            case 3:
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(mContext.getString(R.string.frag_home_crowd_text15));
                break;
            case 5:
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(mContext.getString(R.string.frag_home_crowd_text5));
                break;
            default:
                tv_status.setVisibility(View.GONE);
                tv_status.setText("");
                break;
        }
    }

    /**
     * Same shape as the listeners in CrowdItemAdapter. Its filter shares the ClickFilterHook time
     * with them, so clicks in either list fall into one window.
     */
    static class PurchasedContentClickListener implements View.OnClickListener {
        private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
        final CrowdMineAdapter adapter;
        final CrowdListItemBean bean;

        PurchasedContentClickListener(CrowdMineAdapter crowdMineAdapter, CrowdListItemBean crowdListItemBean) {
            this.adapter = crowdMineAdapter;
            this.bean = crowdListItemBean;
        }

        static {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("HomeDtoMineAdapter.java", PurchasedContentClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.HomeDtoMineAdapter$1", "android.view.View", "v", "", "void"), 44);
        }

        @Override
        public void onClick(View view) {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
            preventMultipleClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
        }

        /**
         * The fromPurchased=true extra is the only difference from the detail launch in
         * CrowdItemAdapter.
         */
        private static final void checkBuyStatus(PurchasedContentClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
            Intent intent = new Intent(listener.adapter.mContext, CrowdDetailActivity.class);
            intent.putExtra("asset_dto_id", listener.bean.getId());
            intent.putExtra("fromPurchased", true);
            listener.adapter.mContext.startActivity(intent);
        }

        /**
         * A -100 Integer tag on the row skips the time check; any other tag, or none, goes through
         * it.
         */
        private static final void preventMultipleClick(PurchasedContentClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint, ClickFilterHook hook, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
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
