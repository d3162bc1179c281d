/*
 * Lists profit records, with each ProfitListBean row showing its creation time, type and dividend
 * in three text views. setText returns the holder, so the three calls chain on the same row
 * without looking up views.
 */
package com.talleza.wallets.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.ProfitListBean;

import java.util.List;

public class ProfitListAdapter extends BaseQuickAdapter<ProfitListBean, BaseViewHolder> {
    public ProfitListAdapter(List<ProfitListBean> data) {
        super(R.layout.item_profit_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitListBean item) {
        helper.setText(R.id.item_tv_time, item.getCreatetime())
                .setText(R.id.item_tv_type, item.getType())
                .setText(R.id.item_tv_money, item.getDividend());
    }
}
