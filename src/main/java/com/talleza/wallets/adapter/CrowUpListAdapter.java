/*
 * Renders three kinds of crowdfunding rows in one adapter: project cards, order entries and
 * verification codes. The row kind is fixed at construction by the type argument, and convert
 * dispatches every item to one of three private binders. Each binder casts the Object item to the
 * bean class it expects, so the data list must match the chosen type. The layout id comes from the
 * caller, and each binder looks up view ids that must exist in that layout. Order rows register
 * child clicks so the host handles button, content and store taps through the library's
 * child-click callback.
 */
package com.talleza.wallets.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.CrowUpOrderBean;
import com.talleza.wallets.mvp.model.store.CrowUpOrderCodeBean;
import com.talleza.wallets.mvp.model.store.CrowUpOrderPayInfo;
import com.talleza.wallets.mvp.model.store.CrowUpProjectBean;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class CrowUpListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    //type  0-3.项目列表 4.订单列表 5.我的核销码
    private int type;

    /**
     * The type is stored once. Any value outside 0 to 5 makes convert bind nothing, leaving rows
     * as inflated.
     */
    public CrowUpListAdapter(int layoutResId, List data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Object item) {
        switch (type){
            case 0:
            case 1:
            case 2:
            case 3:
                convertProject(holder, item);
                break;
            case 4:
                convertOrder(holder, item);
                break;
            case 5:
                convertCode(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * 我的核销码
     * */
    private void convertCode(final BaseViewHolder holder, final Object item){
        // The cast throws ClassCastException unless type 5 was paired with a list of
        // CrowUpOrderCodeBean.CheckCode items.
        final CrowUpOrderCodeBean.CheckCode bean = (CrowUpOrderCodeBean.CheckCode) item;
        final TextView tvCode = holder.getView(R.id.tv_code);
        final TextView tvUsedTime = holder.getView(R.id.tv_used_time);
        final ImageView imgUsed = holder.getView(R.id.img_used);

        tvCode.setText(bean.getCheck_code());
        // Every status other than 0 counts as used: the code gets the other background, the used
        // stamp shows, and the time line fills the verification_code_used_time format with
        // check_time.
        if (bean.getCheck_status() == 0){//未使用
            tvUsedTime.setVisibility(View.GONE);
            imgUsed.setVisibility(View.GONE);
            // Both branches set the background and the visibilities, so a recycled row never keeps
            // a previous code's state.
            tvCode.setBackground(tvCode.getResources().getDrawable(R.drawable.bg_e1f0f0_round_8));
        }else{
            tvCode.setBackground(tvCode.getResources().getDrawable(R.drawable.bg_f2f5f5_round_8));
            imgUsed.setVisibility(View.VISIBLE);
            tvUsedTime.setVisibility(View.VISIBLE);
            tvUsedTime.setText(String.format(
                    tvUsedTime.getContext().getString(R.string.verification_code_used_time),
                    bean.getCheck_time()
                    ));
        }
    }

    /**
     * 我的订单列表
     */
    private void convertOrder(final BaseViewHolder holder, final Object item){
        final CrowUpOrderBean bean = (CrowUpOrderBean) item;
        final EaseImageView imgStoreAvatar = holder.getView(R.id.img_store_avatar);
        final EaseImageView imgGoodAvatar = holder.getView(R.id.img_good_avatar);
        final TextView tvStoreName = holder.getView(R.id.tv_store_name);
        final TextView tvOrderStatus = holder.getView(R.id.tv_order_status);
        final TextView tvGoodName = holder.getView(R.id.tv_good_name);
        final TextView tvGoodNum = holder.getView(R.id.tv_good_num);
        final TextView tvGoodPrice = holder.getView(R.id.tv_good_price);
        final TextView tvBtnOrder = holder.getView(R.id.tv_btn_order);

        ImageLoader.with(imgStoreAvatar).load(bean.getStore_logo()).into(imgStoreAvatar);

        // Only the first item in goods and pay_info is shown. When either list is null or empty,
        // its text fields are cleared.
        if (bean.getGoods() != null && bean.getGoods().size() > 0){
            CrowUpOrderBean.CrowUpOrderGood good = bean.getGoods().get(0);
            ImageLoader.with(imgGoodAvatar).load(good.getGoods_img()).into(imgGoodAvatar);
            tvGoodName.setText(good.getGoods_name());
            // A count of 3, for example, shows as "x 3".
            tvGoodNum.setText(String.format("x %d", good.getGoods_num()));
        } else {
            tvGoodName.setText("");
            tvGoodNum.setText("");
        }
        if (bean.getPay_info() != null && bean.getPay_info().size() > 0){
            CrowUpOrderPayInfo payInfo = bean.getPay_info().get(0);
            // The amount and asset code are joined by one space, so amount 10 with code X reads
            // "10 X".
            tvGoodPrice.setText(String.format("%s %s", payInfo.getAmount(),payInfo.getAsset_code()));
        } else {
            tvGoodPrice.setText("");
        }
        tvStoreName.setText(bean.getStore_name());
        tvOrderStatus.setText(bean.getProject_status());

        // These ids are reported through BaseQuickAdapter's child-click listener, not the item
        // click listener, so the host must set an OnItemChildClickListener to react to them.
        holder.addOnClickListener(R.id.tv_btn_order);
        holder.addOnClickListener(R.id.rv_content);
        holder.addOnClickListener(R.id.ly_store);

        // Any one of pay_status 0, order_type 1 or an empty order_type_note selects the
        // order-detail label. Only a paid order of another type that has a note shows the use
        // label.
        boolean isFinish = false;
        if (bean.getPay_status() == 0 || bean.getOrder_type() == 1 || TextUtils.isEmpty(bean.getOrder_type_note())){
            isFinish = true;
        }
        tvBtnOrder.setText(tvBtnOrder.getContext().getString(isFinish ? R.string.store_order_detail : R.string.btn_use));
    }

    private void convertProject(final BaseViewHolder holder, final Object item){
        final CrowUpProjectBean bean = (CrowUpProjectBean) item;
        final EaseImageView imgGoods = holder.getView(R.id.iv_goods_img);
        final TextView tvTitle = holder.getView(R.id.tv_title);

        tvTitle.setText(bean.getProject_name());
        ImageLoader.with(imgGoods).load(bean.getImg()).into(imgGoods);

        final View lyStatusPro = holder.getView(R.id.ly_status_pro);
        final View lyStatusStart = holder.getView(R.id.ly_status_start);
        // Type 1 shows the ly_status_pro block with the target price and the can_order_left_days
        // count. Types 0, 2 and 3 show the ly_status_start progress block instead.
        if (type == 1){
            lyStatusPro.setVisibility(View.VISIBLE);
            lyStatusStart.setVisibility(View.GONE);

            final TextView tvProPrice = holder.getView(R.id.tv_pro_price);
            TextView tvCountCrowup = holder.getView(R.id.tv_btn_pro);
            tvProPrice.setText(String.format("%s %s", bean.getTarget_amount(), bean.getAsset_code()));
            tvCountCrowup.setText(String.format(
                    tvCountCrowup.getContext().getString(R.string.start_after_days),
                    bean.getCan_order_left_days()
            ));
        }else{
            lyStatusPro.setVisibility(View.GONE);
            lyStatusStart.setVisibility(View.VISIBLE);

            final ProgressBar progressBar = holder.getView(R.id.progress_bar);
            TextView tvProgress = holder.getView(R.id.tv_progress);
            // Text and bar both come from rate. The text passes it to StringUtils.formatDecimal
            // with 2 and adds a literal percent sign (%% in the format), while the bar gets the
            // value cast to int, which drops the fraction, so 45.67 gives 45.
            tvProgress.setText(String.format("%s%%", StringUtils.formatDecimal(bean.getRate(), 2)));
            progressBar.setProgress((int) bean.getRate());
            final TextView tvStartPrice = holder.getView(R.id.tv_start_price);
            final TextView tvBtnStart = holder.getView(R.id.tv_btn_start);
            tvStartPrice.setText(String.format("%s %s", bean.getTarget_amount(), bean.getAsset_code()));
            // Of the progress types, only 2 and 3 show the remaining-days button; type 0 hides it.
            if (type == 2 || type == 3){
                tvBtnStart.setVisibility(View.VISIBLE);
                tvBtnStart.setText(String.format(
                        tvBtnStart.getContext().getString(R.string.left_days),
                        bean.getLeft_days()
                        ));
            }else{
                tvBtnStart.setVisibility(View.GONE);
            }

            final TextView tvCountSupport = holder.getView(R.id.tv_count_support);
            final TextView tvCountCrowup = holder.getView(R.id.tv_count_crowup);
            tvCountSupport.setText(String.format(
                    tvCountSupport.getContext().getString(R.string.supportment_times),
                    bean.getSupport_times()
            ));
            tvCountCrowup.setText(String.format(
                    tvCountCrowup.getContext().getString(R.string.crowup_amount),
                    bean.getJoin_amount()
            ));
        }
    }
}
