package com.talleza.wallets.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.QuotaBean;

import java.util.List;

/**
 * Quota list. Each row shows the amount followed by the asset code, with no separator.
 */
public class QuotaAdapter extends BaseQuickAdapter<QuotaBean, BaseViewHolder> {
    public QuotaAdapter(List<QuotaBean> list) {
        super(R.layout.layut_fk_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotaBean item) {

        // Concatenates the two values directly. For example, amount 10 and code "ABC" give
        // "10ABC".
        helper.setText(R.id.tv_asset, item.getAmount() + item.getAsset_code());

    }
}
