/*
 * Binds market pair rows for a search list, and the type given to the constructor picks how
 * convert renders each row. Type 1 shows the full row. Type 2 hides the rate and the collect area,
 * and with the light-theme flag it recolors the pair codes. Both types go through
 * bindMarketStatus, which fills the base and counter codes, the price, a signed percent rate
 * colored by its sign, and the collect icon. It also registers the collect views for child clicks
 * on the holder.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.market.MarketStatusBean;

import java.util.List;

public class MarketSearchAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Set once from the constructor. Any value other than 1 or 2 makes convert do nothing, so such
     * rows keep whatever the layout or an earlier bind left in them.
     */
    private int mode;
    private boolean lightTheme;

    public MarketSearchAdapter(int layoutId, List data, int type, boolean theme) {
        super(layoutId, data);
        this.mode = type;
        this.lightTheme = theme;
    }

    @Override protected void convert(BaseViewHolder holder, Object item) {
        switch (mode) {
            case 1:
                bindMarketStatus(false, holder, item);
                break;
            case 2:
                bindMarketStatus(true, holder, item);
                break;
        }
    }

    /**
     * isShowFourValue selects the compact form. The item is cast to MarketStatusBean, so the list
     * must hold only that type. A null item returns after the view lookups but before any text,
     * color or click registration is applied.
     */
    private void bindMarketStatus(boolean isShowFourValue, BaseViewHolder holder, Object item) {

        ImageView collecte = holder.getView(R.id.row_search_collect);
        View coolectLayout = holder.getView(R.id.row_earch_coolet_layout);
        TextView switch1 = holder.getView(R.id.row_search_basecode);
        TextView switch2 = holder.getView(R.id.row_search_countercode);
        TextView price = holder.getView(R.id.row_search_price);
        TextView rate_num = holder.getView(R.id.row_search_rate);

        MarketStatusBean item_market = (MarketStatusBean) item;
        if(item_market == null){
            return;
        }
        switch1.setText(item_market.getBaseAssetCode());
        switch2.setText(String.format(" / %s", item_market.getCounterAssetCode()));
        //price
        price.setText(StringUtils.formatDoubleWithScale(Double.valueOf(item_market.getPrice()), 12));
        double rate = item_market.getRate();
        // An exact zero gets the fixed text "0.00%" in gray. A negative rate relies on the minus
        // sign coming out of formatDouble. A positive rate gets an explicit "+", so 1.5 shows as
        // "+" followed by formatDouble(1.5) and "%". In every case the price and the rate share
        // one color.
        if (rate == 0.0) {
            rate_num.setText("0.00%");
            price.setTextColor(price.getContext().getResources().getColor(R.color.gray_market_text));
            rate_num.setTextColor(rate_num.getContext().getResources().getColor(R.color.gray_market_text));
        } else if (rate < 0) { //down
            rate_num.setText(String.format("%s%%", StringUtils.formatDouble(rate)));
            price.setTextColor(price.getContext().getResources().getColor(R.color.red_market_down));
            rate_num.setTextColor(price.getContext().getResources().getColor(R.color.red_market_down));
        } else {//up
            rate_num.setText(String.format("+%s%%", StringUtils.formatDouble(rate)));
            price.setTextColor(price.getContext().getResources().getColor(R.color.green_market_up));
            rate_num.setTextColor(price.getContext().getResources().getColor(R.color.green_market_up));
        }
        // Only a collect flag equal to 1 shows the collected icon; any other value shows the
        // uncollected one.
        collecte.setImageResource(
                (1 == item_market.getIsCollect())
                        ? R.mipmap.market_icon_collected
                        : R.mipmap.market_icon_collecte);


        // Registering both ids routes taps on the icon or on its surrounding layout to the
        // adapter's item-child click listener.
        holder.addOnClickListener(R.id.row_earch_coolet_layout);
        holder.addOnClickListener(R.id.row_search_collect);

        // The light-theme colors are applied only in compact mode, so in mode 1 the code colors
        // come from the layout.
        if (isShowFourValue) {
            rate_num.setVisibility(View.GONE);
            coolectLayout.setVisibility(View.GONE);
            if (lightTheme) {
                switch1.setTextColor(switch1.getContext().getResources().getColor(R.color.white));
                switch2.setTextColor(switch1.getContext().getResources().getColor(R.color.color_ffA5AAB8));
            }
        }
    }
}
