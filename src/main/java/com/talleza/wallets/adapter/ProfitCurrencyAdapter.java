/*
 * Shows a plain list of currency name strings, one per row, writing each string unchanged into the
 * row's name text view, with no click handling or extra state.
 */
package com.talleza.wallets.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;

import java.util.List;

/**
 * 分润金额类型列表适配器
 */
public class ProfitCurrencyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProfitCurrencyAdapter(List<String> data) {
        super(R.layout.item_profit_currency, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_tv_currencyName, item);

    }
}
