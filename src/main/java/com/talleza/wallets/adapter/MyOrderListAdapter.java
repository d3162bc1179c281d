/*
 * Binds each order to a row that shows the store's name and logo, a nested list of the order's
 * goods, the order's price total and up to two action buttons chosen by order status. Taps on
 * goods and on the two buttons go to an OrderActionListener with the whole order. Store logo taps
 * open the store screen through openStore. One total is shown inline. Several totals go into a
 * nested list, and the price header expands and collapses that list through ExpandClickListener.
 */
package com.talleza.wallets.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;
import com.talleza.wallets.mvp.model.store.PriceBean;
import com.talleza.wallets.mvp.views.megastore.ui.StoreMainActivity;
import com.hyphenate.util.DensityUtil;

import java.util.List;

public class MyOrderListAdapter extends BaseQuickAdapter<CartGoodsItemBean, BaseViewHolder> {
    private final List<CartGoodsItemBean> items;
    /**
     * May be null. Each forwarding call checks it first, so with no listener the taps do nothing.
     * It has package access so the click listener classes can read it.
     */
    final OrderActionListener listener;

    public MyOrderListAdapter(List<CartGoodsItemBean> items, OrderActionListener listener) {
        super(R.layout.activity_list_my_order_item, items);
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CartGoodsItemBean item) {
        final int pos = items.indexOf(item);

        ImageView storeLogo = helper.getView(R.id.iv_store_img);
        TextView storeName = helper.getView(R.id.tv_store_name);
        TextView status = helper.getView(R.id.tv_status);
        RecyclerView goodsList = helper.getView(R.id.rv_goods_list);
        // Row views are recycled, so the layout managers and nested adapters are rebuilt on every
        // bind. That way the nested lists show this order and not the one the view held before.
        goodsList.setLayoutManager(new LinearLayoutManager(mContext));
        TextView total = helper.getView(R.id.tv_total);
        View layoutPriceOne = helper.getView(R.id.ll_single_price);
        TextView tvPrice = helper.getView(R.id.tv_price);
        View layoutPriceMore = helper.getView(R.id.ll_multi_price);
        ImageView ivPriceDetail = helper.getView(R.id.iv_price_detail);
        TextView btnLeft = helper.getView(R.id.btn_left);
        TextView btnRight = helper.getView(R.id.tv_confirm);
        View llContent = helper.getView(R.id.ll_content);
        View llListContent = helper.getView(R.id.ll_list_content);

        // A tap on any goods entry reports the whole order, not the goods bean that was tapped.
        PreviewItemAdapter goodsAdapter = new PreviewItemAdapter(item.getGoods_list(), new PreviewItemAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(CartGoodsBean bean) {
                if (listener != null) {
                    listener.onGoodsClick(item);
                }
            }
        });
        goodsAdapter.setHasStableIds(true);
        goodsList.setAdapter(goodsAdapter);

        List<PriceBean> totalAmount = item.getTotal_amount();
        // With zero or one total the price is shown inline. With two or more, the expandable list
        // is used instead.
        if (totalAmount == null || totalAmount.size() == 0 || totalAmount.size() == 1) {
            layoutPriceMore.setVisibility(View.GONE);
            layoutPriceOne.setVisibility(View.VISIBLE);

            // tvPrice is cleared first, so an empty list, or a null or blank price or unit,
            // shows no price rather than text from the order this view showed before.
            tvPrice.setText("");
            if (totalAmount != null && totalAmount.size() != 0) {
                PriceBean price = totalAmount.get(0);
                if (price != null) {
                    String amount = price.getPrice();
                    String unit = price.getUnit();
                    if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(unit)) {
                        String priceString = unit + " " + amount;
                        SpannableString ss = new SpannableString(priceString);
                        // The span covers the unit and the space after it and draws them at 11dp,
                        // converted to pixels. For example, unit "USD" and amount "12.50" give
                        // "USD 12.50", and the first four characters are drawn small.
                        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 11)), 0, price.getUnit().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvPrice.setText(ss);
                    }
                }
            }
        } else {
            layoutPriceOne.setVisibility(View.GONE);
            layoutPriceMore.setVisibility(View.VISIBLE);
        }

        RecyclerView rvPrice = helper.getView(R.id.rv_item_post);
        rvPrice.setLayoutManager(new LinearLayoutManager(mContext));
        // The totals adapter is built even when the inline price is shown, so the hidden list
        // holds this order's totals.
        PriceListAdapter adapter = new PriceListAdapter(item.getTotal_amount());
        adapter.setHasStableIds(true);
        rvPrice.setAdapter(adapter);

        // Sets the state that ExpandClickListener reads. It must be an Integer before the first
        // tap, and 0 makes the first tap show the price list.
        layoutPriceMore.setTag(0);
        layoutPriceMore.setOnClickListener(
                new ExpandClickListener(this, layoutPriceMore, rvPrice, ivPriceDetail)
        );

        String orderType = item.getOrder_type_code();
        String orderTypeName = item.getOrder_type();
        // Both buttons start hidden on each bind. A recycled row, or a status not matched below,
        // therefore shows neither button.
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);

        // Waiting for payment: cancel on the left and pay on the right, both shown.
        if ("WAIT_PAY".equals(orderType)) {
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setText(mContext.getString(R.string.store_cancel_order));
            btnRight.setText(mContext.getString(R.string.store_pay_now));
        } else if ("WAIT_SEND".equals(orderType)) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setText(mContext.getString(R.string.store_order_service));
            btnRight.setVisibility(View.GONE);
            if(item.getService_status()==0)
                btnRight.setVisibility(View.VISIBLE);

        } else if ("WAIT_RECEIVE".equals(orderType)) {
            // Awaiting receipt: confirm on the right is always shown. Service on the left appears
            // only while service_status is 0.
            btnLeft.setText(mContext.getString(R.string.store_order_service));
            btnLeft.setVisibility(View.GONE);
            if(item.getService_status()==0)
                btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(mContext.getString(R.string.store_order_confirm));
        } else if ("WAIT_COMMENT".equals(orderType)) {
            // Awaiting comment: service on the right shows while service_status is 0, and evaluate
            // on the left shows while is_comment is 0. Either, both or neither button may appear.
            btnRight.setText(mContext.getString(R.string.store_order_service));
            btnRight.setVisibility(View.GONE);
            if(item.getService_status()==0)
                btnRight.setVisibility(View.VISIBLE);
            btnLeft.setText(mContext.getString(R.string.store_order_eval));
            btnLeft.setVisibility(View.GONE);
            if(item.getIs_comment()==0) {
                btnLeft.setVisibility(View.VISIBLE);
            }
        }

        status.setText(orderTypeName);
        storeName.setText(item.getStore_name());
        ImageLoader.with(mContext).load(item.getStore_logo())
                .placeholder(R.mipmap.ic_store_default_header)
                .error(R.mipmap.ic_store_default_header)
                .into(storeLogo);
        // The goods count is turned into a string and filled into the format resource.
        total.setText(mContext.getString(R.string.store_preview_goos_num, String.valueOf(item.getGoods_total())));

        // Each listener captures the order bound to this row, so its callback gets that order
        // directly rather than a position.
        btnRight.setOnClickListener(new PrimaryClickListener(this, item));
        btnLeft.setOnClickListener(new SecondaryClickListener(this, item));
        storeName.setOnClickListener(new StoreNameClickListener(this, item));
        storeLogo.setOnClickListener(new StoreLogoClickListener(this, item));
    }


    /**
     * Starts StoreMainActivity with the order's store id under the "store_id" extra.
     */
    public void openStore(CartGoodsItemBean item) {
        Intent intent = new Intent();
        intent.setClass(mContext, StoreMainActivity.class);
        intent.putExtra("store_id", item.getStore_id());
        mContext.startActivity(intent);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the position alone. Position 3 gives "3".hashCode(), which is 51, so
        // the id follows the slot and not the order in it.
        return String.valueOf(position).hashCode();
    }

    /**
     * Receives taps from a row, always with the row's order. The shown button labels change with
     * order status, so the receiver must check that status to know which action was meant.
     */
    public interface OrderActionListener {
        void onPrimaryClick(CartGoodsItemBean item);

        void onSecondaryClick(CartGoodsItemBean item);

        void onGoodsClick(CartGoodsItemBean item);
    }
}
