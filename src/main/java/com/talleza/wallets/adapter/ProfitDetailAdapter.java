/*
 * Lists profit types: each ProfitTypeBean row shows only the value of getName() in its name text
 * view, and the adapter keeps no state beyond the list it was given.
 */
package com.talleza.wallets.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.ProfitTypeBean;

import java.util.List;

public class ProfitDetailAdapter extends BaseQuickAdapter<ProfitTypeBean, BaseViewHolder> {

    public ProfitDetailAdapter(List<ProfitTypeBean> data) {
        super(R.layout.item_profit_detail_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitTypeBean item) {
        helper.setText(R.id.item_tv_name, item.getName());
    }
}
