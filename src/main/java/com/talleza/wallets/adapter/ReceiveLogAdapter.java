/*
 * Fills each receive-log row with the receiver's avatar, nickname, formatted creation time and
 * amount, plus the asset code passed to the constructor, which is the same for every row. The
 * luckiest marker shows only when the constructor flag allows it and the entry itself is marked
 * luckiest.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.friend.ReceiveLog;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class ReceiveLogAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Shown in every row regardless of the entry. Inside convert, a local TextView named assetCode
     * shadows this field, so the field must be read as this.assetCode there.
     */
    private String assetCode;
    private boolean showLuckiest;
    private List items;

    public ReceiveLogAdapter(int layoutId, List data, String assetCode, boolean showLuckiest) {
        super(layoutId, data);
        this.items = data;
        this.assetCode = assetCode;
        this.showLuckiest = showLuckiest;
    }

    @Override protected void convert(BaseViewHolder holder, Object item) {
        ReceiveLog receiveLog = (ReceiveLog) item;
        ImageView isLuckiest = (ImageView) holder.getView(R.id.receive_luckiest);
        EaseImageView avatar = (EaseImageView) holder.getView(R.id.avatar);
        TextView from = (TextView) holder.getView(R.id.receive_from);
        TextView time = (TextView) holder.getView(R.id.receive_time);
        TextView amount = (TextView) holder.getView(R.id.receive_amount);
        TextView assetCode = (TextView) holder.getView(R.id.receive_asset_code);
        // A new options object is built on every bind. The placeholder shows the default avatar
        // until the image arrives, and DiskCacheStrategy.ALL keeps both the source and the
        // transformed image on disk.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_default_avatar_ease).diskCacheStrategy(DiskCacheStrategy.ALL);
        ImageLoader.with(avatar.getContext())
                .load(receiveLog.getUser_head_img())
                .apply(requestOptions)
                .into(avatar);
        from.setText(receiveLog.getUser_nick());
        time.setText(StringUtils.formatDateTime(receiveLog.getCreated()));
        amount.setText(String.valueOf(receiveLog.getAmount()));
        assetCode.setText(this.assetCode);
        // Every bind sets visibility explicitly, so a recycled row never keeps an earlier row's
        // marker. INVISIBLE rather than GONE keeps the marker's space, so the row's layout does
        // not shift.
        isLuckiest.setVisibility(showLuckiest && receiveLog.isLuckiest() ? View.VISIBLE : View.INVISIBLE);

    }
}
