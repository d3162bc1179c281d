/*
 * Binds a user's evaluation entries: goods title, evaluation text, time, quoted specification
 * names, price with unit, a three-column grid of attached images, and the goods image. The goods
 * image is registered through addOnClickListener as a child click, which BaseQuickAdapter passes
 * to its item child click listener.
 */
package com.talleza.wallets.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.MineEvalDetailBean;
import com.talleza.wallets.mvp.model.store.PriceBean;

import java.util.List;

public class MineEvalAdapter extends BaseQuickAdapter<MineEvalDetailBean, BaseViewHolder> {


    public MineEvalAdapter(final List<MineEvalDetailBean> data) {
        super(R.layout.item_my_eval_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineEvalDetailBean item) {
        // The price line is set only when a price object is present.
        PriceBean priceBean = item.getGoods_price();
        ImageView goodsImg = helper.getView(R.id.iv_goods_img);
        RecyclerView rvImage = helper.getView(R.id.rv_image);
        helper.setText(R.id.tv_goods_title, item.getGoods_name());
        helper.setText(R.id.tv_eval_detail, item.getContent());
        helper.setText(R.id.tv_time, item.getAdd_time());
        StringBuilder specs = new StringBuilder();
        helper.addOnClickListener(R.id.iv_goods_img);
        List<String> specKeyNames = item.getSpec_key_name();
        if (specKeyNames != null) {
            for (String specKeyName : specKeyNames) {
                // Each name is wrapped in double quotes and followed by a space, so ["Red", "XL"]
                // gives "Red" "XL" with a trailing space; a null list gives an empty string.
                specs.append("\"").append(specKeyName).append("\"").append(" ");
            }
        }
        helper.setText(R.id.tv_specs, specs.toString());
        if(priceBean != null) {
            helper.setText(R.id.tv_price, priceBean.getPrice() + " " + priceBean.getUnit());
        }
        List<String> urls = item.getImg_arr();
        // A null or empty image list hides the grid entirely with GONE, so it takes no space.
        if(urls == null || urls.size() == 0) {
            rvImage.setVisibility(View.GONE);
        } else {
            rvImage.setVisibility(View.VISIBLE);
            // A fresh preview adapter and a three-column GridLayoutManager are created on every
            // bind, so the grid always matches this entry's images.
            EvalPreviewAdapter adapter = new EvalPreviewAdapter(item.getImg_arr(), false);
            rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvImage.setAdapter(adapter);
        }

        // The store placeholder is shown while the goods image loads and also when loading fails.
        ImageLoader.with(mContext).load(item.getOriginal_img())
                .placeholder(R.mipmap.holder_bg_store_goods)
                .error(R.mipmap.holder_bg_store_goods)
                .into(goodsImg);

    }
}
