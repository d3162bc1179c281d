/*
 * Shows each inner list of strings as one text row by appending a space after every entry, so
 * ["Red","L"] displays "Red L " with a trailing space. The inner list must not be null, because it
 * is iterated directly.
 */
package com.talleza.wallets.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;

import java.util.List;

public class ServiceChangeDetailAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    public ServiceChangeDetailAdapter(List<List<String>> data) {
        super(R.layout.item_service_change_detail_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        TextView tvValue = helper.getView(R.id.tv_value);
        StringBuilder stringBuilder = new StringBuilder();

        for (String s : item) {
            stringBuilder.append(s).append(" ");
        }
        tvValue.setText(stringBuilder);
    }
}
