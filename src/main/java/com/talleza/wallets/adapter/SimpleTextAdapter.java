/*
 * Lists SimpleTextBean entries, showing each bean's name in the tv_value view of the
 * dialog_simple_text row layout; no click handling is set up here.
 */
package com.talleza.wallets.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.SimpleTextBean;

import java.util.List;

public class SimpleTextAdapter extends BaseQuickAdapter<SimpleTextBean, BaseViewHolder> {

    public SimpleTextAdapter(List<SimpleTextBean> sectionList) {
        super(R.layout.dialog_simple_text, sectionList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleTextBean item) {
        TextView tvValue = helper.getView(R.id.tv_value);
        // The name is the only field of the bean shown in the row.
        tvValue.setText(item.getName());
    }
}
