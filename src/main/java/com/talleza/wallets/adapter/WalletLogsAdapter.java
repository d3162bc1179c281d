/*
 * Binds wallet log entries into list rows: action name, formatted creation time, asset code and a
 * signed, scaled amount. Entries of type 1 show a green "+" amount and all others a black "-"
 * amount. The first row gets a rounded background and the rest plain white.
 */
package com.talleza.wallets.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.walletlib.mvp.model.WalletLogsItemBean;
import com.talleza.wallets.R;
import com.talleza.utilslibrary.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Wallet logs list adapter
 */
public class WalletLogsAdapter extends BaseQuickAdapter<Object,BaseViewHolder> {

    private int type = -1;

    public WalletLogsAdapter(int resId,List list,int type){
        super(resId,list);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TextView logsActionName = helper.itemView.findViewById(R.id.logs_actionName);
        TextView logsAmountSum = helper.itemView.findViewById(R.id.logs_amountSum);
        TextView logsAmountCode = helper.itemView.findViewById(R.id.logs_amountCode);
        TextView logsTimeShow = helper.itemView.findViewById(R.id.logs_timeShow);
        View llItem = helper.itemView.findViewById(R.id.ll_content);

        WalletLogsItemBean logsItemBean = (WalletLogsItemBean)item;

        // Both branches set a background, so a recycled view that was first loses its rounded
        // background when it shows another row.
        if (helper.getAdapterPosition() == 0) {
            llItem.setBackgroundResource(R.drawable.bg_white_corner_8_half);
        } else {
            llItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // An empty action name clears whatever text the recycled view held.
        if (!TextUtils.isEmpty(logsItemBean.getAction_name())) {
            logsActionName.setText(logsItemBean.getAction_name());
        } else {
            logsActionName.setText("");
        }

        logsTimeShow.setText(StringUtils.formatDateTime(logsItemBean.getCreated()));
        logsAmountCode.setText(logsItemBean.getAsset_code());

        // If building or scaling the BigDecimal throws, the exception is dropped and the amount
        // shows as "0.0".
        String logsAmountVal = "0.0";
        try {
            logsAmountVal = (String) StringUtils.calculateScaled(-1,7, 2, new BigDecimal(logsItemBean.getAmount()));
        } catch (Exception e) {}

        // Only type 1 counts as incoming; every other type, unknown ones included, is shown with a
        // minus sign in black.
        if(1 == logsItemBean.getType()){
            logsAmountSum.setText("+"+logsAmountVal);
            logsAmountSum.setTextColor(mContext.getResources().getColor(R.color.lightgreen500));
            logsAmountCode.setTextColor(mContext.getResources().getColor(R.color.lightgreen500));
        }else{
            logsAmountSum.setText("-"+logsAmountVal);
            logsAmountSum.setTextColor(mContext.getResources().getColor(R.color.black));
            logsAmountCode.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // 隐藏币种显示
        logsAmountCode.setVisibility(View.GONE);
    }
}
