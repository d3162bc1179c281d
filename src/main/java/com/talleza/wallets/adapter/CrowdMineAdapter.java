package com.talleza.wallets.adapter;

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

import java.math.BigDecimal;
import java.util.List;

/**
 * Binds a purchased crowd item; item holds the user's amount and getAsset_dto holds the crowd
 * data.
 */
public class CrowdMineAdapter extends BaseQuickAdapter<CrowdMineAssetBean, com.chad.library.adapter.base.BaseViewHolder> {
    public CrowdMineAdapter(List<CrowdMineAssetBean> data) {
        super(R.layout.item_home_dto_mine, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final CrowdMineAssetBean item) {
        ImageView dto_image = (ImageView) helper.getView(R.id.iv_dto_img);
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);

        // A null asset_dto would throw on the first getter below; nothing here checks for it.
        final CrowdListItemBean bean = item.getAsset_dto();

        helper
                .getView(R.id.cl_content)
                .setOnClickListener(new CrowdMineAdapter$1(this, bean));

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
        if(asset != null){
            // 设置图片
            ImageLoader.with(mContext).load(asset.getLogo()).error(R.mipmap.ic_launcher).into(dto_image);
        }

        int status = bean.getStatus();
        double buy_num = item.getAmount();
        // Cost paid equals bought amount times collect price, for example 200 times 0.5 gives 100.
        double price_d = buy_num * bean.getCollect_price();
        String price_dd;

        // Below 1 the cost goes through BigDecimal scaling, for example 0.004, so tiny amounts do
        // not print as ".00".
        if(price_d < 1){
            price_dd = (String) StringUtils.calculateScaled(-1
                    , 2, 2, new BigDecimal(price_d)) +bean.getCollect_asset_code();
        }else {
            price_dd = StringUtils.formatWithPattern(
                    buy_num * bean.getCollect_price(), ".00") + bean.getCollect_asset_code();
        }
        helper.setText(R.id.tv_buy_price, price_dd);
        // tv_lift_num is written again a few lines below with the remaining total, so only that
        // later value is shown.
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
            case 2:
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(mContext.getString(R.string.frag_home_crowd_text4));
                break;
            case 4:
                // Status 4 sets text on a view it has just hidden, so that text never shows.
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
}
