/*
 * Binds market pair status rows, each showing the base and counter asset codes, the traded volume,
 * the latest price, a CNY price, a signed and coloured rate of change, and a collected or
 * not-collected icon. Items arrive as plain Objects and are cast to MarketStatusBean. The volume
 * is shown only when MarketUtils.checkTrandTime accepts the status; otherwise it shows "--".
 */
package com.talleza.wallets.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.market.MarketStatusBean;
import com.talleza.wallets.util.market.MarketUtils;

import java.util.List;

public class MarketStatusAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public MarketStatusAdapter(final List data) {
        super(R.layout.item_market_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Null passes the cast and returns early without binding; an item of another type makes
        // the cast throw ClassCastException.
        MarketStatusBean status = (MarketStatusBean) item;
        if (status == null) {
            return;
        }
        ImageView col = helper.getView(R.id.item_status_colleted);
        TextView mark = helper.getView(R.id.item_status_code);
        TextView tab = helper.getView(R.id.item_tab_code);
        TextView count = helper.getView(R.id.item_status_trans_count);
        TextView newestPrice = helper.getView(R.id.item_status_newest_price);
        TextView cny = helper.getView(R.id.item_status_cny_price);
        TextView rate = helper.getView(R.id.item_status_rate);

        mark.setText(status.getBaseAssetCode());
        // The counter code is prefixed with " / " so that it reads after the base code in the
        // neighbouring view.
        tab.setText(String.format(" / %s", status.getCounterAssetCode()));
        count.setText(MarketUtils.checkTrandTime(status) ? StringUtils.formatDoubleWithScale(
                status.getBaseVolume(), 10) : "--");
        newestPrice.setText(StringUtils.formatDoubleWithScale(status.getPrice(), 12));
        cny.setText("￥" + StringUtils.formatDoubleWithScale(status.getCny(), 12));
        // A zero rate shows a fixed "0.00%" in gray. A negative rate relies on formatDouble's own
        // minus sign, and a positive one gets an explicit "+"; in the format strings "%%" prints a
        // literal percent sign.
        if (status.getRate() == 0) {
            rate.setText("0.00%");
            rate.setTextColor(rate.getContext().getResources().getColor(R.color.gray_market_text));
        } else if (status.getRate() < 0) {
            rate.setText(String.format("%s%%", StringUtils.formatDouble(status.getRate())));
            rate.setTextColor(rate.getContext().getResources().getColor(R.color.red_market_down));
        } else {
            rate.setText(String.format("+%s%%", StringUtils.formatDouble(status.getRate())));
            rate.setTextColor(rate.getContext().getResources().getColor(R.color.green_market_up));
        }
        // Only an isCollect value of 1 shows the collected icon; any other value shows the
        // uncollected one.
        col.setImageResource(status.getIsCollect() == 1 ? ((R.mipmap.market_icon_collected)) :
                R.mipmap.market_icon_collecte);

    }
}
