package com.talleza.wallets.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.f;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.SimpleTextBean;

import java.util.List;

/**
 * Lists area codes by name, each with a checked or unchecked icon.
 */
public class AddressCodeSelectAdapter extends c_2<SimpleTextBean, f> {
    public AddressCodeSelectAdapter(List<SimpleTextBean> data) {
        super(R.layout.item_dialog_address_code_select, data);
    }

    @Override
    protected void a(f helper, SimpleTextBean item) {
        TextView tvAreaCode = helper.b(R.id.tv_area_code);
        ImageView ivStatus = helper.b(R.id.iv_status);
        tvAreaCode.setText(item.getName());
        // The icon reflects the item's isCheck(). This adapter never changes that state.
        ivStatus.setImageResource(item.isCheck() ? R.mipmap.ic_store_address_checked : R.mipmap.ic_store_address_un_check);
    }

}
