/*
 * Binds each store to a goods_list_store row: the name, marked with an own-shop icon when flagged,
 * the logo, up to three goods thumbnails, and click handling. Tapping a thumbnail opens
 * GoodsDetailActivity with that product's goods_id. Tapping the content area passes the store id
 * to the listener given at construction. Each bind sets visibility on all three thumbnail slots,
 * so a recycled row does not keep images from the row it showed before.
 */
package com.talleza.wallets.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.GoodsStoreBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsDetailActivity;
import com.talleza.wallets.widget.CustomImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺-列表
 */
public class GoodsStoreAdapter extends BaseQuickAdapter<GoodsStoreBean, BaseViewHolder> {
    /**
     * May be null; the content click checks for this before calling it.
     */
    OnStoreClickListener listener;

    public GoodsStoreAdapter(List<GoodsStoreBean> data, OnStoreClickListener listener) {
        super(R.layout.goods_list_store, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsStoreBean item) {
        ImageView headerIv = (ImageView) helper.getView(R.id.iv_store_img);
        ImageView iv_platform_status = (ImageView) helper.getView(R.id.iv_platform_status);
        TextView tv_store_name = (TextView) helper.getView(R.id.tv_store_name);
        TextView tv_own = (TextView) helper.getView(R.id.tv_own);
        TextView tv_go_store = (TextView) helper.getView(R.id.tv_go_store);
        View rl_content = helper.getView(R.id.rl_content);
        final ImageView iv_store_good_1 = (ImageView) helper.getView(R.id.store_img_1);
        final ImageView iv_store_good_2 = (ImageView) helper.getView(R.id.store_img_2);
        final ImageView iv_store_good_3 = (ImageView) helper.getView(R.id.store_img_3);
        // Fixed order, so slot k shows goods entry k.
        final List<ImageView> imageViews = new ArrayList<>();
        imageViews.add(iv_store_good_1);
        imageViews.add(iv_store_good_2);
        imageViews.add(iv_store_good_3);
        tv_store_name.setText(item.getStore_name());
        // Only the value 1 adds the icon; any other value keeps the plain name set just above.
        if (item.getIs_own_shop()==1){
            // 首字符替换为自营图标
            String prefix = "T ";
            // The leading character is covered by the icon span (range 0 to 1), and the space
            // after it stays visible as a gap between icon and name.
            SpannableString spanStr = new SpannableString(prefix+item.getStore_name());
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_store_own);
            if (drawable!=null){
                // The span draws the drawable at its bounds, so they are set to its intrinsic size
                // before the span is built.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                CustomImageSpan imageSpan = new CustomImageSpan(drawable, 2);
                spanStr.setSpan(imageSpan, 0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // If the drawable could not be loaded, this is skipped and the plain name stays.
                tv_store_name.setText(spanStr);
            }
        }
        ImageLoader.with(mContext).load(item.getStore_logo()).placeholder(R.mipmap.ic_store_default_header).into(headerIv);

        final List<StoreRecommendBean> list = item.getGoods_list();
        // Always runs over all three slots, e.g. with two goods, slots 0 and 1 are shown and slot
        // 2 is hidden; a null list hides all three.
        for (int k = 0; k < imageViews.size(); k++) {
            if (list!=null&&k<list.size()){
                // Held as final so the click listener opens this product even after the loop moves
                // on.
                final StoreRecommendBean b = list.get(k);
                imageViews.get(k).setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(b.getOriginal_img()).placeholder(R.mipmap.holder_store_good_list).error(R.mipmap.holder_store_good_list).into(imageViews.get(k));
                imageViews.get(k).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("goods_id",b.getGoods_id());
                        mContext.startActivity(intent);
                    }
                });
            }else {
                // INVISIBLE rather than GONE keeps the slot's space, so the remaining thumbnails
                // stay in place.
                imageViews.get(k).setVisibility(View.INVISIBLE);
            }
        }



        rl_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Reports only the store id; what happens next is up to the listener.
                    listener.onStoreClick(item.getStore_id());
                }
            }
        });
    }

    public interface OnStoreClickListener{
        void onStoreClick(int storeId);
    }

}
