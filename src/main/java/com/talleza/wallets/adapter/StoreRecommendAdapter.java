/*
 * Binds store goods beans into a multi-type list whose rows use a grid layout (type 0, the
 * default) or a line layout (type 1). Each bind fills image, price, postage, sales and title, and
 * restores the support panel's visibility and height from values cached in the bean. It also
 * attaches the separate click listener classes, which read this adapter's listener and viewType
 * fields, update the bean and call OnStoreActionListener. Items whose base type is 999 follow the
 * mode set through setViewType.
 */
package com.talleza.wallets.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.PriceBean;
import com.talleza.wallets.mvp.model.store.StoreBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;
import com.hyphenate.util.DensityUtil;

import java.util.List;

public class StoreRecommendAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<StoreRecommendBean, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * Package-private so the click listener classes can reach it; it may be null, and each of them
     * checks before calling.
     */
    OnStoreActionListener listener;
    private boolean checkable;
    /**
     * Store names appear only in grid mode and only when this is true.
     */
    private boolean showStoreName;
    /**
     * Current layout mode, 0 for grid and 1 for line, matching the two registered layouts.
     * ShowSupportClickListener also reads it to pick which cached height to use.
     */
    int viewType;

    public StoreRecommendAdapter(List<StoreRecommendBean> data, OnStoreActionListener listener, boolean checkable) {
        super(data);
        init(listener, checkable, true);
    }

    public StoreRecommendAdapter(List<StoreRecommendBean> data, OnStoreActionListener listener, boolean checkable, boolean showStoreName) {
        super(data);
        init(listener, checkable, showStoreName);
    }

    private void init(OnStoreActionListener listener, boolean checkable, boolean showStoreName) {
        this.listener = listener;
        //默认网格布局
        viewType = 0;
        this.checkable = checkable;
        this.showStoreName = showStoreName;
        addItemType(1, R.layout.store_recommend_item_line);
        addItemType(0, R.layout.store_recommend_item_grid);
    }


    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final StoreRecommendBean item) {
        if (item == null) {
            return;
        }
        ImageView ivCoverImg = helper.getView(R.id.iv_goods_img);
        final ImageView ivPlatformStatus = helper.getView(R.id.iv_platform_status);
        TextView tvGoodsTitle = helper.getView(R.id.tv_goods_title);
        TextView tvPostage = helper.getView(R.id.tv_postage);
        TextView tvSaleNum = helper.getView(R.id.tv_sale_num);
        final TextView tvPrice = helper.getView(R.id.tv_price);
        View ivSupport = helper.getView(R.id.iv_support);
        final View llSupport = helper.getView(R.id.ll_support);
        RecyclerView rvSupport = helper.getView(R.id.rv_support);

        helper.getView(R.id.iv_back);
        View contentView = helper.getView(R.id.rl_content);
        final ImageView ivAllCheck = helper.getView(R.id.iv_all_check);
        View tv_status = helper.getView(R.id.tv_status);
        View tagSupport = helper.getView(R.id.tag_support);
        TextView tv_store_name = helper.getView(R.id.tv_store_name);
        // Captured once per bind and passed into the listeners, so callbacks report the position
        // the row had when it was bound.
        final int position = helper.getAdapterPosition();
        //主图
        ImageLoader.with(mContext)
                .load(item.getOriginal_img())
                .placeholder(R.mipmap.holder_bg_store_goods)
                .into(ivCoverImg);
        //是否为自营商品
        ivPlatformStatus.setVisibility(item.getIs_own_shop() == 0 ? View.GONE : View.VISIBLE);
        //已支付人数
        tvSaleNum.setText(mContext.getResources().getString(R.string.store_pay, item.getSales_sum()));
        //零售价,从goods_price中取
        PriceBean goods_price = item.getGoods_price();
        // Price text and postage are cleared first and only set when their values are present,
        // so a recycled view keeps no previous text.
        tvPrice.setText("");
        // A price "12.50" with unit "USD" becomes "12.50 USD". The dot is at index 2, so the span
        // covers indices 3 to 4, the decimals "50", at 12dp. With no dot, or a dot at index 0, the
        // text stays unstyled.
        if (goods_price != null) {
            String price = goods_price.getPrice();
            String unit = goods_price.getUnit();
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(unit)) {
                String text = price + " " + unit;
                SpannableString spannableString = new SpannableString(text);
                int start = price.indexOf(".");
                if (start > 0) {
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 12f));
                    spannableString.setSpan(sizeSpan, start + 1, start + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tvPrice.setText(spannableString);
            }
        }

        //邮费
        PriceBean freight_fee = item.getFreight_fee();
        tvPostage.setText("");
        // Postage is shown only when a fee exists and the free shipping flag is 0; otherwise the
        // field stays empty.
        if (freight_fee != null && item.getIs_free_shipping() == 0) {
            String fee = freight_fee.getPrice();
            String unit = freight_fee.getUnit();
            if (!TextUtils.isEmpty(fee) && !TextUtils.isEmpty(unit)) {
                String price = mContext.getResources().getString(R.string.store_postage, unit, fee);
                SpannableString spannableString = new SpannableString(price);
                // The 8dp span starts at index 2 and covers the unit's length plus one characters.
                // With unit "USD", start is 2 + 3 + 1 = 6, so indices 2 through 5 are shrunk.
                int start = 2 + unit.length() + 1;
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 8f));
                spannableString.setSpan(sizeSpan, 2, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPostage.setText(spannableString);
            }
        }

        //商家支持展示
        rvSupport.setLayoutManager(viewType == 1 ? new GridLayoutManager(mContext, 2) : new LinearLayoutManager(mContext));
        // A new support adapter is built from the item's asset data on every bind. The inner list
        // uses two columns in line mode and a single column otherwise.
        PriceSupportAdapter adapter = new PriceSupportAdapter(item.getAsset_json());
        rvSupport.setHasFixedSize(true);
        rvSupport.setAdapter(adapter);

        // Visibility follows the bean's show flag, so a recycled row does not keep another item's
        // open panel.
        llSupport.setVisibility(View.INVISIBLE);
        if (item.isShowSupport()) {
            llSupport.setVisibility(View.VISIBLE);
        }
        // Height comes from the value ShowSupportClickListener cached for the current mode, and it
        // stays 0 until the panel is first opened in that mode. Modes other than 0 and 1 leave the
        // height unchanged.
        ViewGroup.LayoutParams params = llSupport.getLayoutParams();
        if (viewType == 0) {
            params.height = item.getGridHeight();
            tv_store_name.setVisibility(View.GONE);
            if (showStoreName) {
                tv_store_name.setVisibility(View.VISIBLE);
                StoreBean storeInfo = item.getStoreInfo();
                if (storeInfo != null) {
                    tv_store_name.setText(storeInfo.getStore_name());
                    tv_store_name.setOnClickListener(new StoreNameClickListener(this, storeInfo));
                }
            }
        } else if (viewType == 1) {
            params.height = item.getLineHeight();
        }
        llSupport.setLayoutParams(params);

        ivAllCheck.setVisibility(View.GONE);
        if (checkable) {
            ivAllCheck.setVisibility(View.VISIBLE);
            ivAllCheck.setImageResource(item.isCheckStatus() ? R.mipmap.ic_store_collect_check : R.mipmap.ic_address_un_select);
        }
        ivAllCheck.setOnClickListener(new CollectClickListener(this, item, ivAllCheck, position));

        // Invalid goods (flag 1) hide the support button and the price and show the status label.
        // Any other value restores them, which a recycled row needs.
        if (item.getGoods_invalid() == 1) {
            //商品下架处理
            ivSupport.setVisibility(View.GONE);
            tv_status.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.GONE);
        } else {
            ivSupport.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
        }
        // The content view is passed so the first open can measure its height for the panel.
        ivSupport.setOnClickListener(new ShowSupportClickListener(this, item, llSupport, contentView, position));

        // keep the parent list from intercepting touches that land on a support item
        rvSupport.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only a touch over a support child stops the parent from intercepting; returning
                // false leaves normal handling to the inner list.
                View view = rv.findChildViewUnder(e.getX(), e.getY());
                if (view != null) {
                    rv.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        tagSupport.setOnClickListener(new HideSupportClickListener(this, item, llSupport, position));

        tvGoodsTitle.setText(item.getGoods_name());
        // The type comes from getItemViewType, so a base type of 999 follows the current viewType.
        // Line rows hide the platform icon and mark own-shop goods inside the title instead.
        int type = getItemViewType(position);
        if (type == 1) {
            ivPlatformStatus.setVisibility(View.GONE);
            CharSequence title;
            if (item.getIs_own_shop() == 0) {
                title = item.getGoods_name();
            } else {
                // The "T" only holds the place of the own-shop image span over index 0. If the
                // drawable cannot be loaded, the letter stays in the title.
                title = new SpannableString("T " + item.getGoods_name());
                Drawable d = ContextCompat.getDrawable(mContext, R.mipmap.ic_store_own);
                if (d != null) {
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    com.talleza.wallets.widget.CustomImageSpan imageSpan = new com.talleza.wallets.widget.CustomImageSpan(d, 2);
                    ((SpannableString) title).setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tvGoodsTitle.setText(title);
        }
        // A tap on the content area reports the item itself, not its position.
        contentView.setOnClickListener(new StoreItemClickListener(this, item));
    }

    /**
     * Applies to rows bound after the change; nothing is refreshed here.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Like setCheckable, this only affects later binds and later type lookups.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        // Base types other than 999 are returned unchanged.
        int type = super.getItemViewType(position);
        // the base type 999 is replaced by the current layout mode
        return type == 999 ? viewType : type;
    }

    public int getViewType() {
        return viewType;
    }

    public interface OnStoreActionListener {
        void onItemClicked(StoreRecommendBean item);

        /**
         * isCheck is the new state, the opposite of the bean's flag at tap time.
         */
        void onCheckToggled(int position, boolean isCheck);

        /**
         * isShow is true when the support panel opens and false when its tag closes it.
         */
        void onSupportToggled(int position, boolean isShow);
    }


}
