/*
 * Binds withdrawal log rows in a list. For each item it fills in the channel name, the scaled
 * amount, the asset code, the formatted time and a status label, and the label's text, color and
 * icon depend on the status code. Rows are only bound when the adapter was built with item type 0.
 * Holder creation and view types defer to the parent adapter.
 */
package com.talleza.wallets.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.bank.CashLogsItemBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 提现记录adapter
 */
public class CashLogsAdapter extends WalletItemAdapter {
    /**
     * Fixed at construction. convert fills rows only when this is 0, so any other value leaves
     * every row exactly as inflated.
     */
    private int itemType;
    public CashLogsAdapter(int layoutResId, List data,int itemType) {
        super(layoutResId, data);
        this.itemType=itemType;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder vh, Object o) {
        if (itemType!=0){
            return;
        }
        CashLogsItemBean bean = (CashLogsItemBean) o;
        // A null item returns before any view is touched, so a reused holder keeps the text of the
        // row it showed last.
        if (bean==null){
            return;
        }

        String channel_name = bean.getChannel_name();
        // A null or empty channel name falls back to the get_name_failed string, loaded from the
        // row's own context, so the name field is never left blank.
        vh.setText(R.id.cash_apply_logs_cardName,TextUtils.isEmpty(channel_name)?vh.itemView.getContext().getString(R.string.get_name_failed):channel_name);

        // The amount goes through BigDecimal before scaling, and the scaled result is cast to
        // String for display.
        String sNum = (String) StringUtils.calculateScaled(-1, 2, 2, new BigDecimal(bean.getAmount()));
        vh.setText(R.id.cash_apply_logs_amount,sNum);

        vh.setText(R.id.cash_apply_logs_code,bean.getAsset_code());

        vh.setText(R.id.cash_apply_logs_times,StringUtils.formatDateTime(bean.getCreated()));

        ImageView cash_apply_logs_statusIcon = vh.getView(R.id.cash_apply_logs_statusIcon);
        TextView cash_apply_logs_status = vh.getView(R.id.cash_apply_logs_status);
        // Codes 0 and 2 hide the icon and use the secondary text color. Codes 1 and 3 show the
        // same drawable, each with its own color. A code outside 0–3 matches no case, so the
        // label, color and icon keep whatever a reused holder last showed.
        switch (bean.getStatus()){
            case 0:
                cash_apply_logs_status.setText(R.string.payee_cash_text16);
                cash_apply_logs_statusIcon.setVisibility(View.GONE);
                cash_apply_logs_status.setTextColor(this.mContext.getResources().getColor(R.color.text_color_tier_two));
                break;
            case 1:
                cash_apply_logs_status.setText(R.string.payee_cash_text17);
                cash_apply_logs_status.setTextColor(this.mContext.getResources().getColor(R.color.blue_one));
                cash_apply_logs_statusIcon.setVisibility(View.VISIBLE);
                cash_apply_logs_statusIcon.setImageResource(R.drawable.shape_icon_cash_logs1);
                break;
            case 2:
                cash_apply_logs_status.setText(R.string.payee_cash_text18);
                cash_apply_logs_statusIcon.setVisibility(View.GONE);
                cash_apply_logs_status.setTextColor(this.mContext.getResources().getColor(R.color.text_color_tier_two));
                break;
            case 3:
                cash_apply_logs_status.setText(R.string.payee_cash_text19);
                cash_apply_logs_status.setTextColor(this.mContext.getResources().getColor(R.color.color_market_buy));
                cash_apply_logs_statusIcon.setVisibility(View.VISIBLE);
                cash_apply_logs_statusIcon.setImageResource(R.drawable.shape_icon_cash_logs1);
                break;
        }
    }

    @Override
    public com.chad.library.adapter.base.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder is built through onCreateDefViewHolder, whatever the viewType, and that
        // method only calls the parent version.
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public com.chad.library.adapter.base.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the parent's type unchanged; the branch chosen in convert comes from itemType,
        // not from this.
        return super.getItemViewType(position);
    }
}
