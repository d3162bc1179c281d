/*
 * Binds store finance lists whose item type is fixed for each adapter instance: the viewType given
 * to the constructor routes every convert call to one of four binders, for withdrawable balances,
 * incoming balances, grouped incoming orders or store orders. The caller must pass a layout and a
 * data list whose items match that viewType, because each binder casts the item to its bean type
 * and looks up view ids from that layout. Clicks on the withdrawal button and on the expand row
 * reach the caller through the base adapter's child-click mechanism.
 */
package com.talleza.wallets.adapter;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.OrderIncomingBean;
import com.talleza.wallets.mvp.model.store.StoreWithdrawalOrderBean;
import com.talleza.wallets.mvp.model.store.WithdrawableCashBean;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Set once in the constructor and not changed afterwards, so all rows of one adapter use the
     * same binder.
     */
    private int viewType;

    public OrderDetailAdapter(int layoutResId, List data, int viewType) {
        super(layoutResId, data);
        this.viewType = viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Values 1 to 4 each select a binder; any other value binds nothing and leaves the row as
        // the layout defines it.
        switch (viewType) {
            case 1:
                this.convertWithdrawal(helper, item);
                break;
            case 2:
                this.convertIncome(helper, item);
                break;
            case 3:
                this.convertOrderIncoming(helper, item);
                break;
            case 4:
                this.convertStoreOrder(helper, item);
                break;
        }

    }

    /**
     * Store order rows switch between a refund layout and a normal layout by status. Any status
     * above 4 is treated as a refund and returns early, while 4 or below shows the pay and
     * settlement amounts. Several fields read element 0 of the pay, settle and refund lists, so
     * each list must be non-empty for the branch that reads it.
     */
    private void convertStoreOrder(BaseViewHolder holder, Object o) {
        StoreWithdrawalOrderBean bean = (StoreWithdrawalOrderBean) o;
        ImageView iv_goods_img = (ImageView) holder.getView(R.id.iv_goods_img);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_store = (TextView) holder.getView(R.id.tv_store);
        TextView tv_select_type = (TextView) holder.getView(R.id.tv_select_type);
        TextView tv_item_pay_amount = (TextView) holder.getView(R.id.tv_item_pay_amount);
        TextView tv_item_incoming_amount = (TextView) holder.getView(R.id.tv_item_incoming_amount);
        TextView tv_pay_time = (TextView) holder.getView(R.id.tv_pay_time);
        TextView tv_item_confirm_amount = (TextView) holder.getView(R.id.tv_item_confirm_amount);
        TextView tv_item_confirm_incoming = (TextView) holder.getView(R.id.tv_item_confirm_incoming);
        View ly_title_confirm_amount = holder.getView(R.id.ly_title_confirm_amount);
        View ly_confirm_amount = holder.getView(R.id.ly_confirm_amount);
        TextView tv_confirm_time = (TextView) holder.getView(R.id.tv_confirm_time);

        ImageLoader.with(iv_goods_img)
                .load(bean.getOriginal_img())
                .placeholder(R.mipmap.holder_bg_store_goods)
                .into(iv_goods_img);
        tv_title.setText(bean.getGoods_name());
        tv_store.setText(bean.getStore_name());
        tv_select_type.setText(bean.getStatus_msg());

        View ly_normal_layout = holder.getView(R.id.ly_normal_layout);
        View ly_refund_layout = holder.getView(R.id.ly_refund_layout);
        TextView tv_item_user_setting_amount = (TextView) holder.getView(R.id.tv_item_user_setting_amount);
        TextView tv_item_user_pay_amount = (TextView) holder.getView(R.id.tv_item_user_pay_amount);
        TextView tv_item_refund_amount = (TextView) holder.getView(R.id.tv_item_refund_amount);

        if (bean.getStatus() > 4){
            ly_refund_layout.setVisibility(VISIBLE);
            ly_normal_layout.setVisibility(GONE);

            // The refund amount reads "--" unless settle_available_amount is positive; in that
            // case it shows the first refund entry's price and unit in the theme colour.
            String refundText = "--";
            if (bean.getSettle_available_amount() > 0){

                refundText = String.format("%s %s",
                        StringUtils.formatDouble(bean.getRefund_applicate_amount().get(0).getPrice()),
                        bean.getRefund_applicate_amount().get(0).getUnit());

                tv_item_refund_amount.setTextColor(tv_item_refund_amount.getResources().getColor(R.color.store_theme_color));
            }else {
                tv_item_refund_amount.setTextColor(tv_item_refund_amount.getResources().getColor(R.color.black_two));
            }

            tv_item_refund_amount.setText(refundText);

            tv_item_user_setting_amount.setText(String.format("%s %s",
                    StringUtils.formatDouble(bean.getSettle_info().get(0).getPrice()),
                    bean.getAsset_code()));

            tv_item_user_pay_amount.setText(String.format("%s %s",
                    StringUtils.formatDouble(bean.getPay_info().get(0).getPrice()),
                    bean.getAsset_code()));

            // A refund_status of 0 means the refund failed and gets the dark background with black
            // text; any other value means success and gets the normal background with white text.
            tv_select_type.setText(bean.getRefund_status() == 0 ? "退款失败" : "退款成功");
            tv_select_type.setBackground(tv_select_type.getResources().getDrawable(
                    bean.getRefund_status() == 0 ? R.drawable.selector_btn_profit_withdrawal_big_dark :
                            R.drawable.selector_btn_profit_withdrawal_big));
            tv_select_type.setTextColor(tv_select_type.getResources().getColor(
                    bean.getRefund_status() == 0 ? R.color.black_two : R.color.white));

            return;
        }else{
            // A recycled holder may still carry the dark refund styling, so this path resets the
            // normal background and the white text.
            tv_select_type.setBackground(tv_select_type.getResources().getDrawable(R.drawable.selector_btn_profit_withdrawal_big));
            tv_select_type.setTextColor(tv_select_type.getResources().getColor(R.color.white));
        }

        // Both layouts get an explicit visibility on each path, so a row recycled from the other
        // branch still shows the right layout.
        ly_refund_layout.setVisibility(GONE);
        ly_normal_layout.setVisibility(VISIBLE);

        tv_item_pay_amount.setText(String.format("%s %s",
                StringUtils.formatDouble(bean.getPay_info().get(0).getPrice()),
                bean.getAsset_code()));

        tv_item_incoming_amount.setText(String.format("%s %s",
                StringUtils.formatDouble(bean.getSettle_available_amount()),
                bean.getAsset_code()));

        tv_pay_time.setText(String.format("%s 付款", StringUtils.formatDateTime(bean.getPay_time())));

        // Only status 3 shows the confirmed amount and confirmed income rows.
        if (bean.getStatus() == 3){
            ly_title_confirm_amount.setVisibility(VISIBLE);
            ly_confirm_amount.setVisibility(VISIBLE);

            tv_item_confirm_amount.setText(String.format("%s %s",
                    StringUtils.formatDouble(bean.getSettle_info().get(0).getPrice()),
                    bean.getAsset_code()));
            
            tv_item_confirm_incoming.setText(String.format("%s %s",
                    StringUtils.formatDouble(bean.getSettle_available_amount()),
                    bean.getAsset_code()));
        }else{
            ly_title_confirm_amount.setVisibility(GONE);
            ly_confirm_amount.setVisibility(GONE);
        }

        // Statuses above 4 returned earlier, so here this condition holds only for status 3;
        // status 2 or 4, for example, hides the settlement time.
        if (bean.getStatus() > 2 && bean.getStatus() != 4){
            tv_confirm_time.setVisibility(VISIBLE);

            tv_confirm_time.setVisibility(VISIBLE);
            tv_confirm_time.setText(String.format("%s 结算", StringUtils.formatDateTime(bean.getConfirm_time())));
        }else{
            tv_confirm_time.setVisibility(GONE);
        }
    }

    /**
     * Rows for grouped incoming orders show an asset code and an amount taken from the wrapped
     * bean; an empty title marks a row that has no header.
     */
    private void convertOrderIncoming(BaseViewHolder holder, Object o) {
        OrderIncomingBean bean = (OrderIncomingBean) o;
        TextView tv_item_code = (TextView) holder.getView(R.id.tv_item_code);
        TextView tv_item_amount = (TextView) holder.getView(R.id.tv_item_amount);
        TextView tv_item_title = (TextView) holder.getView(R.id.tv_item_title);
        View ly_item_more = holder.getView(R.id.ly_item_more);
        ImageView img_arrow_more = (ImageView) holder.getView(R.id.img_arrow_more);

        WithdrawableCashBean asset = bean.getBean();

        tv_item_code.setText(asset.getUnit());
        tv_item_amount.setText(StringUtils.formatMoney(asset.getPrice()));

        // INVISIBLE rather than GONE keeps the title and the expand area taking their space in the
        // layout.
        if (TextUtils.isEmpty(bean.getTitle())) {
            tv_item_title.setVisibility(INVISIBLE);
            ly_item_more.setVisibility(INVISIBLE);
        } else {
            tv_item_title.setVisibility(VISIBLE);
            ly_item_more.setVisibility(VISIBLE);
            tv_item_title.setText(bean.getTitle());

            // Only titled rows report taps on the expand area to the adapter's child-click
            // listener; the arrow points up when the group is open and down when it is closed.
            holder.addOnClickListener(R.id.ly_item_more);
            img_arrow_more.setImageResource(bean.isOpen()
                    ? R.mipmap.ic_arrow_up_dark_store : R.mipmap.ic_arrow_down_dark_store);
        }
    }

    /**
     * Incoming balance rows show the unit and the formatted money amount, and the divider is
     * hidden under the last row.
     */
    private void convertIncome(BaseViewHolder holder, Object o) {
        WithdrawableCashBean bean = (WithdrawableCashBean) o;
        TextView tv_incoming_code = (TextView) holder.getView(R.id.tv_incoming_code);
        TextView tv_incoming_amount = (TextView) holder.getView(R.id.tv_incoming_amount);
        View divide = holder.getView(R.id.divide);

        tv_incoming_code.setText(bean.getUnit());
        tv_incoming_amount.setText(StringUtils.formatMoney(bean.getPrice()));

        // With three items, position 2 equals size - 1, so its divider is GONE, while positions 0
        // and 1 keep theirs.
        divide.setVisibility(holder.getAdapterPosition() == mData.size()-1 ? GONE : VISIBLE);
    }

    /**
     * Withdrawable balance rows bind like income rows but also register the withdraw button, so
     * its taps reach the adapter's child-click listener.
     */
    private void convertWithdrawal(final BaseViewHolder holder, Object o) {
        WithdrawableCashBean bean = (WithdrawableCashBean) o;
        TextView tv_withdrawal_code = (TextView) holder.getView(R.id.tv_withdrawal_code);
        TextView tv_withdrawal_amount = (TextView) holder.getView(R.id.tv_withdrawal_amount);
        View divide = holder.getView(R.id.divide);
        holder.addOnClickListener(R.id.btn_withdrawal);

        tv_withdrawal_code.setText(bean.getUnit());
        tv_withdrawal_amount.setText(StringUtils.formatMoney(bean.getPrice()));

        divide.setVisibility(holder.getAdapterPosition() == mData.size()-1 ? GONE : VISIBLE);
    }
}
