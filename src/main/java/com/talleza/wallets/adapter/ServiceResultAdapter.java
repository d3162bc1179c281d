/*
 * Shows each result string on its own row, prefixed with four tab characters as indentation. Item
 * ids come from the hash of the position's decimal text.
 */
package com.talleza.wallets.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;

import java.util.List;

public class ServiceResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ServiceResultAdapter(List<String> data) {
        super(R.layout.item_service_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvResult = helper.getView(R.id.tv_result);

        tvResult.setText("\t\t\t\t" + item);
    }

    @Override
    public long getItemId(int position) {
        return String.valueOf(position).hashCode();
    }

}
