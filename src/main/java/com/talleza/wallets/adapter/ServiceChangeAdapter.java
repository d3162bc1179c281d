/*
 * Lists CartGoodsBean entries in a service-change flow. Checked rows show a summary of spec names,
 * selected asset and quantity, with an empty tag. Unchecked rows show a please-choose prompt and a
 * tag numbered by row.
 */
package com.talleza.wallets.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;

import java.util.List;

public class ServiceChangeAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {
    public ServiceChangeAdapter(List<CartGoodsBean> data) {
        super(R.layout.item_service_change_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsBean item) {
        TextView tvValue = helper.getView(R.id.tv_value);
        TextView tvTag = helper.getView(R.id.tv_tag);
        int position = helper.getAdapterPosition();
        int itemCount = getItemCount();
        if (item.isCheckStatus()) {
            tvTag.setText("");

            StringBuilder stringBuilder = new StringBuilder();

            List<String> spec_key_name = item.getSpec_key_name();

            if (spec_key_name != null) {
                for (String s : spec_key_name) {
                    stringBuilder.append(" ").append(s);
                }
            }
            // Every part is preceded by a space. For example, specs ["Red","L"], asset "A" and
            // quantity 2 build " Red L A x2".
            stringBuilder.append(" ").append(item.getSelect_asset()).append(" ");
            stringBuilder.append("x").append(item.getGoods_num());
            tvValue.setText(stringBuilder);
        } else {
            tvValue.setText(R.string.service_please_choose);
            // With a single row, the single-item string is formatted with "1". Otherwise the
            // 1-based position is used, so the third of five rows passes "3".
            tvTag.setText(itemCount == 1 ? mContext.getString(R.string.service_change_one, "1") : mContext.getString(R.string.service_change_many, String.valueOf(position + 1)));
        }
    }
}
