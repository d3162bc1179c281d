package com.talleza.wallets.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.friend.ApplyInvateBean;
import com.talleza.wallets.widget.RoundImageView;

import java.util.List;

/**
 * 好友及群申请列表适配器
 */

public class FriendApplyAdapter extends RecyclerView.Adapter<FriendApplyAdapter.FriendApplyViewHolder> {

    private List applys;
    private Activity activity;

    public interface OnApplyActionListener{
        void onItemClick(int position);
        void onAgreeClick(int position);
        void onRefuseClick(int position);
    }
    OnApplyActionListener listener;

    public FriendApplyAdapter(Activity activity, List applys, OnApplyActionListener listener) {
        this.activity = activity;
        this.applys = applys;
        this.listener = listener;
    }

    @Override
    public FriendApplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the item layout's own root layout params.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_friend_applys, null);
        FriendApplyViewHolder holder = new FriendApplyViewHolder(v);
        return holder;
    }

    /**
     * Clicking the nickname span routes here, and this body does nothing yet.
     */
    private void onApplyClicked(final ApplyInvateBean apply){
    }

    private int parseStatus(String status) {
        try {
            return Integer.parseInt(status);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final FriendApplyViewHolder holder, final int position) {
        final ApplyInvateBean apply = (ApplyInvateBean) applys.get(position);

        // The divider is shown after the last pending (status 0) request when the next one is
        // already handled, and always under the last row.
        if (position != applys.size() - 1) {
            final ApplyInvateBean nextApply = (ApplyInvateBean) applys.get(position + 1);
            // A null or non-numeric status counts as 0 here, like the guarded parse further down.
            if (parseStatus(apply.getStatus()) == 0 &&
                    parseStatus(nextApply.getStatus()) != 0){
                holder.dividerView.setVisibility(View.VISIBLE);
            }else{
                holder.dividerView.setVisibility(View.GONE);
            }
        }else{
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        String imgUrl;
        // A positive group id marks a group request; zero or negative falls through to the
        // friend-request layout.
        if (apply.getTo_group_id() > 0 ){
            //群
            holder.groupText.setVisibility(View.VISIBLE);
            holder.personLayout.setVisibility(View.GONE);

            // A non-zero inviter id means another member invited the requester, so the text names
            // both people.
            String desc = apply.getInvite_user_id() != 0 ?
                    apply.getInvite_user_nick() + "邀请" +  apply.getFrom_user_nick() + "加入 " + "\"" + apply.getTo_group_name() + "\"" :
                    apply.getFrom_user_nick() + "申请加入  " + "\"" + apply.getTo_group_name() +"\"";
            holder.groupText.setText(desc);

            imgUrl = apply.getFrom_user_img();
        }else{
            //人
            holder.groupText.setVisibility(View.GONE);
            holder.personLayout.setVisibility(View.VISIBLE);

            String nick = apply.getFrom_user_nick();
            String content =  nick + activity.getString(R.string.request_add_friend);
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            //设置ClickableSpan
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onApplyClicked(apply);
                }
            };
            // Both spans cover only the nickname, characters 0 to nick.length(); a nickname of
            // "Tom" colours and links indices 0..3 only.
            builder.setSpan(clickableSpan,0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置昵称的颜色
            builder.setSpan(new ForegroundColorSpan(0xff000000), 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentText.setText(builder);

            String checkMsg = apply.getMessage();
            // The message is unescaped only when non-empty, so a null or empty message is set as
            // is.
            if (!TextUtils.isEmpty(checkMsg)){
                checkMsg = StringUtils.fromUnicodeEscape(checkMsg);
            }
            holder.checkMessageText.setText(checkMsg);

            imgUrl = apply.getFrom_user_img();
        }

        // Recycled holders may carry other states, so every visibility is set explicitly on each
        // bind.
        holder.avatarImage.setVisibility(View.VISIBLE);

        ImageLoader.with(holder.avatarImage)
                .load(imgUrl)
                .error(R.mipmap.ic_avatar_default)
                .into(holder.avatarImage);


        //好友添加申请处理 0 未操作 1 已同意 2 已拒绝
        int i_status = 0;
        // An unparsable status keeps 0 and shows the pending buttons instead of crashing the list.
        try {
            i_status = Integer.valueOf(apply.getStatus());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any status other than 0, 1 or 2 leaves the three views as a recycled holder last had
        // them.
        switch (i_status) {
            case 0:
                holder.dealView.setVisibility(View.VISIBLE);
                holder.doneAgreeView.setVisibility(View.GONE);
                holder.doneRefuseView.setVisibility(View.GONE);
                break;
            case 1:
                holder.dealView.setVisibility(View.GONE);
                holder.doneAgreeView.setVisibility(View.VISIBLE);
                holder.doneRefuseView.setVisibility(View.GONE);
                break;
            case 2:
                holder.dealView.setVisibility(View.GONE);
                holder.doneAgreeView.setVisibility(View.GONE);
                holder.doneRefuseView.setVisibility(View.VISIBLE);
                break;
        }


        // 点击监听内部经 ClickFilterHook 过滤重复点击
        holder.rootView.setOnClickListener(new FriendApplyAdapter$2(this, holder));

        // Listeners are rebuilt on every bind; each reads the position from the holder at click
        // time, not the bound position.
        holder.agreeButton.setOnClickListener(new FriendApplyAdapter$3(this, holder));
        holder.refuseButton.setOnClickListener(new FriendApplyAdapter$4(this, holder));

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return applys != null ? applys.size() : 0;
    }


    class FriendApplyViewHolder extends RecyclerView.ViewHolder{

        View rootView;
        RoundImageView avatarImage;
        TextView contentText;
        TextView checkMessageText;
        View dealView;
        View doneAgreeView;
        View doneRefuseView;
        TextView agreeButton;
        TextView refuseButton;
        View dividerView;

        View personLayout;
        TextView groupText;


        public FriendApplyViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            avatarImage = (RoundImageView) itemView.findViewById(R.id.item_friend_apply_img);
            contentText = (TextView) itemView.findViewById(R.id.item_frien_applys_content);
            checkMessageText = (TextView)itemView.findViewById(R.id.item_apply_check_msg);
            dealView = itemView.findViewById(R.id.item_apply_deal_view);
            doneAgreeView = itemView.findViewById(R.id.item_apply_done_agree);
            doneRefuseView = itemView.findViewById(R.id.item_apply_done_refuse);
            agreeButton = (TextView) itemView.findViewById(R.id.item_apply_agree);
            refuseButton = (TextView) itemView.findViewById(R.id.item_apply_refuse);
            dividerView = itemView.findViewById(R.id.item_apply_div);

            personLayout = itemView.findViewById(R.id.item_friend_apply_ly_person);
            groupText = (TextView)itemView.findViewById(R.id.item_friend_apply_tv_group);
        }
    }
}
