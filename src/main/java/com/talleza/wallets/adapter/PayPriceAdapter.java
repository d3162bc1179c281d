/*
 * Renders each payment entry as a single price line: the amount formatted by
 * StringUtils.formatNumericLimit12, followed by a space and the asset code.
 */
package com.talleza.wallets.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.MutilyTransferModel;

import java.util.List;

public class PayPriceAdapter extends BaseQuickAdapter<MutilyTransferModel.PayListBean, BaseViewHolder> {

    public PayPriceAdapter(List<MutilyTransferModel.PayListBean> list) {
        super(R.layout.activity_list_my_order_item_price_2, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MutilyTransferModel.PayListBean item) {
        TextView tv_price = helper.getView(R.id.tv_price);
        String price = String.valueOf(item.getAmount());
        String assertCode = item.getAsset_code();
        StringBuilder sb = new StringBuilder();
        // Each part is appended only when it is non-empty, so an entry without a code shows just
        // the amount, and one with an empty amount shows the code after a leading space.
        if (!TextUtils.isEmpty(price)) {
            sb.append(StringUtils.formatNumericLimit12(price, true));
        }
        if (!TextUtils.isEmpty(assertCode)) {
            sb.append(" ").append(assertCode);
        }
        tv_price.setText(sb);
    }

    @Override
    public long getItemId(int position) {
        // The id is the hashCode of the position written as a string, so it follows the row's
        // position rather than the entry.
        return String.valueOf(position).hashCode();
    }
}
