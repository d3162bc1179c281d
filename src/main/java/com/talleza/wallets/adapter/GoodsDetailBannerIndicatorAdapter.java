package com.talleza.wallets.adapter;

import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.f;
import com.talleza.wallets.R;

import java.util.List;

/**
 * 商品详情 banner指示器 adapter
 */
public class GoodsDetailBannerIndicatorAdapter extends c_2<Boolean, f> {

    public GoodsDetailBannerIndicatorAdapter(List<Boolean> datas) {
        super(R.layout.activity_goods_detail_banner_indicator, datas);
    }

    @Override
    protected void a(f helper, Boolean item) {
        ImageView indicator = helper.b(R.id.indicator);
        // A null entry counts as not selected, so it never throws on unboxing.
        indicator.setImageResource(item != null && item ? R.mipmap.ic_banner_select : R.mipmap.ic_banner_un_select);

    }
}
