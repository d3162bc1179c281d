/*
 * Renders one of two red-envelope history lists, chosen by the logType given at construction. Type
 * 5 binds received entries with the sender's avatar, nickname, month-day date, amount and asset
 * code. Type 6 binds sent entries with the envelope kind, date, amount, asset code and a
 * claim-status line. Each branch casts the item to its own model, so a list must hold only the
 * model its logType expects. Any other logType leaves rows unbound.
 */
package com.talleza.wallets.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.friend.ReceivedRedEnvelopeLog;
import com.talleza.wallets.mvp.model.friend.UserSendRedEnvelopeLog;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class RedEnvelopeLogAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private int logType;
    private List items;

    public RedEnvelopeLogAdapter(int layoutId, List data, int logType) {
        super(layoutId, data);
        this.items = data;
        this.logType = logType;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {

        switch (logType) {
            case 5:
                // These ids must exist in the layout passed for logType 5; the sent branch looks
                // up a different set.
                EaseImageView avatar = (EaseImageView) holder.getView(R.id.avatar);
                TextView from = (TextView) holder.getView(R.id.receive_from);
                TextView time = (TextView) holder.getView(R.id.receive_time);
                TextView amount = (TextView) holder.getView(R.id.receive_amount);
                TextView assetCode = (TextView) holder.getView(R.id.receive_asset_code);
                ReceivedRedEnvelopeLog receivedLog = (ReceivedRedEnvelopeLog) item;

                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.ic_default_avatar_ease).diskCacheStrategy(DiskCacheStrategy.ALL);
                ImageLoader.with(avatar.getContext())
                        .load(receivedLog.getFrom_user_head_img())
                        .apply(requestOptions)
                        .into(avatar);
                from.setText(receivedLog.getFrom_user_nick());
                // Only the month and day are shown, two digits each joined by a dash. The year and
                // the time of day are dropped.
                String createTime = StringUtils.formatDateString(receivedLog.getCreated(), "MM-dd");
                time.setText(createTime);
                amount.setText(String.valueOf(receivedLog.getAmount()));
                assetCode.setText(receivedLog.getAsset_code());
                break;
            case 6:
                TextView type = (TextView) holder.getView(R.id.send_type);
                TextView send_time = (TextView) holder.getView(R.id.send_time);
                TextView send_amount = (TextView) holder.getView(R.id.send_amount);
                TextView send_asset_code = (TextView) holder.getView(R.id.send_asset_code);
                TextView send_status = (TextView) holder.getView(R.id.send_status);
                UserSendRedEnvelopeLog userSendLog = (UserSendRedEnvelopeLog) item;
                // A type of exactly 1 is labeled a normal envelope; every other type value gets
                // the luckiest label.
                if (userSendLog.getType() == (1)) {
                    // The context comes from send_status, but any view in the row would give the
                    // same strings.
                    type.setText(send_status.getContext().getString(R.string.normal_red_envelope));
                } else {
                    type.setText(send_status.getContext().getString(R.string.luckest_red_envelope));
                }
                send_time.setText(StringUtils.formatDateString(userSendLog.getCreated(), "MM-dd"));
                send_amount.setText(String.valueOf(userSendLog.getAmount()));
                send_asset_code.setText(userSendLog.getAsset_code());
                // This text is the fallback for any status other than 1 or 2, formatted with the
                // remaining count first and the total second.
                String status = String.format(send_status.getContext().getString(R.string.red_envelope_status_expire_un_receive), userSendLog.getRest_num(), userSendLog.getNum());
                if (userSendLog.getStatus() == 1) {
                    // For status 1 the claimed count is num minus rest_num. With num 10 and
                    // rest_num 3, the receive string is formatted with 7 and 10.
                    status = send_status.getContext().getString(R.string.red_envelope_status_receive);
                    status = String.format(status, userSendLog.getNum() - userSendLog.getRest_num(), userSendLog.getNum());
                } else if (userSendLog.getStatus() == 2) {
                    // For status 2 the arguments keep the fallback's order, remaining then total,
                    // but come from a different string resource.
                    status = send_status.getContext().getString(R.string.red_envelope_status_expire);
                    status = String.format(status, userSendLog.getRest_num(), userSendLog.getNum());
                }
                send_status.setText(status);
                break;
            default:
                break;
        }
    }
}
