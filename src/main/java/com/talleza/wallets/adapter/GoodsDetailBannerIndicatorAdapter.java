/*
 * Draws banner indicator dots, one per Boolean in the list. True shows the selected dot; false or
 * null shows the unselected dot. To move the highlight, the caller changes the values in the list
 * and refreshes the adapter.
 */
package com.talleza.wallets.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;

import java.util.List;

/**
 * 商品详情 banner指示器 adapter
 */
public class GoodsDetailBannerIndicatorAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {

    public GoodsDetailBannerIndicatorAdapter(List<Boolean> datas) {
        super(R.layout.activity_goods_detail_banner_indicator, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        ImageView indicator = helper.getView(R.id.indicator);
        indicator.setImageResource(item != null && item ? R.mipmap.ic_banner_select : R.mipmap.ic_banner_un_select);

    }
}
