/*
 * Binds each SimpleTextBean to a selection row that shows the bean's name and picks a checked or
 * unchecked icon from its check flag. The flag is read again on every bind, so callers change the
 * selection by updating the beans and refreshing the adapter.
 */
package com.talleza.wallets.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.SimpleTextBean;

import java.util.List;

public class AddressCodeSelectAdapter extends BaseQuickAdapter<SimpleTextBean, BaseViewHolder> {
    public AddressCodeSelectAdapter(List<SimpleTextBean> data) {
        super(R.layout.item_dialog_address_code_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleTextBean item) {
        TextView tvAreaCode = helper.getView(R.id.tv_area_code);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        tvAreaCode.setText(item.getName());
        ivStatus.setImageResource(item.isCheck() ? R.mipmap.ic_store_address_checked : R.mipmap.ic_store_address_un_check);
    }

}
