/*
 * Binds a list of friend and group join requests into RecyclerView rows, and reports row, agree
 * and refuse clicks back by position through OnApplyActionListener. onBindViewHolder shows group
 * text when getTo_group_id() is positive and a nickname line with a check message otherwise. It
 * then loads the avatar and shows the pending, agreed or refused controls from the numeric status.
 * Each of the three static listener classes holds the adapter and the holder, and sends every
 * click through one time-based filter from ClickFilterHook before calling the adapter's listener.
 * That filter keeps a single last-click time shared by all of them.
 */
package com.talleza.wallets.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.friend.ApplyInvateBean;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.widget.RoundImageView;

import java.util.List;

/**
 * 好友及群申请列表适配器
 */

public class FriendApplyAdapter extends RecyclerView.Adapter<FriendApplyAdapter.FriendApplyViewHolder> {

    /**
     * Raw list of request items. Each element is cast to ApplyInvateBean on bind, so any other
     * element type fails with ClassCastException there.
     */
    private List applys;
    /**
     * Used to inflate rows and to read the request-friend string resource.
     */
    private Activity activity;

    /**
     * Each callback receives the holder's layout position at click time, not the position the row
     * had when it was bound.
     */
    public interface OnApplyActionListener{
        void onItemClick(int position);
        void onAgreeClick(int position);
        void onRefuseClick(int position);
    }
    /**
     * May be null; every click handler checks it and then does nothing.
     */
    OnApplyActionListener listener;

    /**
     * The list is kept by reference, so later changes to it show up once the caller notifies the
     * adapter.
     */
    public FriendApplyAdapter(Activity activity, List applys, OnApplyActionListener listener) {
        this.activity = activity;
        this.applys = applys;
        this.listener = listener;
    }

    @Override
    public FriendApplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_friend_applys, null);
        FriendApplyViewHolder holder = new FriendApplyViewHolder(v);
        return holder;
    }

    private void onApplyClicked(final ApplyInvateBean apply){
    }

    /**
     * Turns a status string into an int and maps any NumberFormatException to 0, so a bad value
     * reads as a pending request. Example: "2" gives 2 and "x" gives 0.
     */
    private int parseStatus(String status) {
        try {
            return Integer.parseInt(status);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final FriendApplyViewHolder holder, final int position) {
        // The cast is unchecked, so the list must hold only ApplyInvateBean.
        final ApplyInvateBean apply = (ApplyInvateBean) applys.get(position);

        // The divider marks the end of the pending block. It shows when this item is pending and
        // the next is not, and always on the final row. Example: statuses 0, 0, 1, 2 show dividers
        // at indices 1 and 3 only.
        if (position != applys.size() - 1) {
            final ApplyInvateBean nextApply = (ApplyInvateBean) applys.get(position + 1);
            // A null or non-numeric status counts as 0 here, like the guarded parse further down.
            if (parseStatus(apply.getStatus()) == 0 &&
                    parseStatus(nextApply.getStatus()) != 0){
                holder.dividerView.setVisibility(View.VISIBLE);
            }else{
                // Both branches set the visibility explicitly because a recycled holder keeps the
                // value left by its previous item.
                holder.dividerView.setVisibility(View.GONE);
            }
        }else{
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        String imgUrl;
        // A positive group id selects the group layout; zero or a negative id falls through to the
        // person layout.
        if (apply.getTo_group_id() > 0 ){
            //群
            holder.groupText.setVisibility(View.VISIBLE);
            holder.personLayout.setVisibility(View.GONE);

            // With a non-zero inviter id the text says the inviter invited the requester into the
            // quoted group; with id 0 it says the requester applied to join. Example: inviter A,
            // requester B and group G give A邀请B加入 "G".
            String desc = apply.getInvite_user_id() != 0 ?
                    apply.getInvite_user_nick() + "邀请" +  apply.getFrom_user_nick() + "加入 " + "\"" + apply.getTo_group_name() + "\"" :
                    apply.getFrom_user_nick() + "申请加入  " + "\"" + apply.getTo_group_name() +"\"";
            holder.groupText.setText(desc);

            // The group row also shows the requester's avatar, not a group image.
            imgUrl = apply.getFrom_user_img();
        }else{
            //人
            holder.groupText.setVisibility(View.GONE);
            holder.personLayout.setVisibility(View.VISIBLE);

            String nick = apply.getFrom_user_nick();
            // The nickname starts the string, so both spans below cover offsets 0 to
            // nick.length().
            String content =  nick + activity.getString(R.string.request_add_friend);
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            //设置ClickableSpan
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onApplyClicked(apply);
                }
            };
            builder.setSpan(clickableSpan,0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置昵称的颜色
            builder.setSpan(new ForegroundColorSpan(0xff000000), 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentText.setText(builder);

            // A non-empty message goes through StringUtils.fromUnicodeEscape before display; null
            // or empty text is set unchanged.
            String checkMsg = apply.getMessage();
            if (!TextUtils.isEmpty(checkMsg)){
                checkMsg = StringUtils.fromUnicodeEscape(checkMsg);
            }
            holder.checkMessageText.setText(checkMsg);

            imgUrl = apply.getFrom_user_img();
        }

        holder.avatarImage.setVisibility(View.VISIBLE);

        // Both layouts load getFrom_user_img(); if the load fails, ic_avatar_default is shown.
        ImageLoader.with(holder.avatarImage)
                .load(imgUrl)
                .error(R.mipmap.ic_avatar_default)
                .into(holder.avatarImage);


        //好友添加申请处理 0 未操作 1 已同意 2 已拒绝
        int i_status = 0;
        // Integer.valueOf throws on null or non-numeric text. The catch prints the trace and
        // leaves i_status at 0, so such a row shows the pending controls.
        try {
            i_status = Integer.valueOf(apply.getStatus());
        }catch (Exception e){
            e.printStackTrace();
        }
        // For statuses 0, 1 and 2, exactly one of dealView, doneAgreeView and doneRefuseView is
        // made visible.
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
        holder.rootView.setOnClickListener(new ApplyItemClickListener(this, holder));

        // New listener objects are made on each bind. They read the position from the holder only
        // when clicked, so they report the row's current place even if it has moved without a
        // rebind.
        holder.agreeButton.setOnClickListener(new ApplyAgreeClickListener(this, holder));
        holder.refuseButton.setOnClickListener(new ApplyRefuseClickListener(this, holder));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown and nothing fails.
        return applys != null ? applys.size() : 0;
    }


    /**
     * Looks up the row's child views once per inflated layout, so binding does not search the view
     * tree again.
     */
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

            // rootView is the whole row and receives the item click listener.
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

            // onBindViewHolder shows one of personLayout and groupText and hides the other,
            // depending on whether the request targets a group.
            personLayout = itemView.findViewById(R.id.item_friend_apply_ly_person);
            groupText = (TextView)itemView.findViewById(R.id.item_friend_apply_tv_group);
        }
    }

    /**
     * Row-wide click handler that forwards onItemClick after the duplicate-click filter.
     */
    static class ApplyItemClickListener  implements  View.OnClickListener{
        final FriendApplyAdapter adapter;
        final FriendApplyAdapter.FriendApplyViewHolder holder;

        ApplyItemClickListener(FriendApplyAdapter adapter, FriendApplyAdapter.FriendApplyViewHolder holder ){
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Builds an AspectJ join point for this click and hands it to the filtering method,
            // which decides whether the real handler runs.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, v);
            onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
        }
        /**
         * The real handler reports the holder's current layout position to the adapter's listener
         * when one is set.
         */
        private static final  void onClick_aroundBody0(ApplyItemClickListener self, View v, org.aspectj.lang.JoinPoint ajc$tjp_0) {
            if (self.adapter.listener != null){
                self.adapter.listener.onItemClick(self.holder.getLayoutPosition());

            }
        }

        /**
         * Takes the clicked view from the join point's first argument and reads its tag. An
         * Integer tag of -100 runs the handler at once and leaves the shared last-click time
         * alone. Otherwise a click that arrives less than FILTER_TIME after the last accepted one
         * is logged and dropped. An accepted click stores the current time first, then runs the
         * handler.
         */
        private static final  void onClick_aroundBody1$advice(ApplyItemClickListener self, View v, org.aspectj.lang.JoinPoint thisJoinPoint, com.talleza.wallets.util.aspectj.ClickFilterHook ajc$aspectInstance, org.aspectj.lang.ProceedingJoinPoint ajc$aroundClosure) {
            // 过滤掉重复的点击事件
            int id = 0;
            View clickView = ajc$aroundClosure.getArgs().length == 0 ? null : (View) ajc$aroundClosure.getArgs()[0];
            if (clickView != null){
                Object obj = clickView.getTag();
                if (obj != null && obj instanceof Integer){
                    id = (int)obj;
                }
            }
            if (-100 == id) {
                try {
                    onClick_aroundBody0(self,  v, ajc$aroundClosure);
                } catch (Throwable throwable) {
                    // Any Throwable from the handler, including one thrown by the listener
                    // callback, is printed and swallowed here instead of reaching the view's click
                    // dispatch.
                    throwable.printStackTrace();
                }
                return;
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()< ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook","重复点击,已过滤" + ajc$aroundClosure.getSignature().getClass());
                return;
            }
            // Only clicks that pass the filter store the time, so dropped clicks do not extend the
            // window. Example with window W: clicks at t, t+W/2 and t+W all arrive; the first and
            // third run and the second is dropped.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                onClick_aroundBody0(self,  v, ajc$aroundClosure);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        static {
            // Fills ajc$tjp_0 when the class is initialised, before any onClick can use it.
            ajc$preClinit();
        }

        /**
         * Static description of the onClick execution, shared by every instance and passed to
         * Factory.makeJP on each click.
         */
        private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

        private static void ajc$preClinit() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FriendApplyAdapter.java", ApplyItemClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.FriendApplyAdapter$2", "android.view.View", "v", "", "void"), 148);
        }
    }

    /**
     * Filters clicks the same way as ApplyItemClickListener, but its real handler reports
     * onAgreeClick.
     */
    static class ApplyAgreeClickListener  implements  View.OnClickListener{
        final FriendApplyAdapter adapter;
        final FriendApplyAdapter.FriendApplyViewHolder holder;

        ApplyAgreeClickListener(FriendApplyAdapter adapter, FriendApplyAdapter.FriendApplyViewHolder holder ){
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, v);
            onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
        }
        private static final  void onClick_aroundBody0(ApplyAgreeClickListener self, View v, org.aspectj.lang.JoinPoint ajc$tjp_0) {
            if (self.adapter.listener != null){
                // Reads the position at click time, so agreeing acts on whatever item the row
                // shows now.
                self.adapter.listener.onAgreeClick(self.holder.getLayoutPosition());

            }
        }

        /**
         * The last-click time is the same value the other listeners use, so an agree click soon
         * after any accepted filtered click is dropped.
         */
        private static final  void onClick_aroundBody1$advice(ApplyAgreeClickListener self, View v, org.aspectj.lang.JoinPoint thisJoinPoint, com.talleza.wallets.util.aspectj.ClickFilterHook ajc$aspectInstance, org.aspectj.lang.ProceedingJoinPoint ajc$aroundClosure) {
            // 过滤掉重复的点击事件
            int id = 0;
            View clickView = ajc$aroundClosure.getArgs().length == 0 ? null : (View) ajc$aroundClosure.getArgs()[0];
            if (clickView != null){
                Object obj = clickView.getTag();
                if (obj != null && obj instanceof Integer){
                    id = (int)obj;
                }
            }
            if (-100 == id) {
                try {
                    onClick_aroundBody0(self,  v, ajc$aroundClosure);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return;
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()< ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook","重复点击,已过滤" + ajc$aroundClosure.getSignature().getClass());
                return;
            }
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                onClick_aroundBody0(self,  v, ajc$aroundClosure);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        static {
            // Fills ajc$tjp_0 at class initialisation for use by onClick.
            ajc$preClinit();
        }

        private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

        private static void ajc$preClinit() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FriendApplyAdapter.java", ApplyAgreeClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.FriendApplyAdapter$3", "android.view.View", "v", "", "void"), 157);
        }
    }

    /**
     * Filters clicks the same way as the other two listeners; its real handler reports
     * onRefuseClick.
     */
    static class ApplyRefuseClickListener   implements  View.OnClickListener{
        final FriendApplyAdapter adapter;
        final FriendApplyAdapter.FriendApplyViewHolder holder;

        ApplyRefuseClickListener(FriendApplyAdapter adapter, FriendApplyAdapter.FriendApplyViewHolder holder ){
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, v);
            onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
        }
        private static final  void onClick_aroundBody0(ApplyRefuseClickListener self, View v, org.aspectj.lang.JoinPoint ajc$tjp_0) {
            if (self.adapter.listener != null){
                self.adapter.listener.onRefuseClick(self.holder.getLayoutPosition());

            }
        }

        /**
         * Uses the same -100 tag bypass and the same shared time window, so a refuse click can be
         * dropped because of an earlier click on a different filtered listener.
         */
        private static final  void onClick_aroundBody1$advice(ApplyRefuseClickListener self, View v, org.aspectj.lang.JoinPoint thisJoinPoint, ClickFilterHook ajc$aspectInstance, org.aspectj.lang.ProceedingJoinPoint ajc$aroundClosure) {
            // 过滤掉重复的点击事件
            int id = 0;
            View clickView = ajc$aroundClosure.getArgs().length == 0 ? null : (View) ajc$aroundClosure.getArgs()[0];
            if (clickView != null){
                Object obj = clickView.getTag();
                if (obj != null && obj instanceof Integer){
                    id = (int)obj;
                }
            }
            if (-100 == id) {
                try {
                    onClick_aroundBody0(self,  v, ajc$aroundClosure);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return;
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()< ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook","重复点击,已过滤" + ajc$aroundClosure.getSignature().getClass());
                return;
            }
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                onClick_aroundBody0(self,  v, ajc$aroundClosure);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        static {
            // Fills ajc$tjp_0 at class initialisation for use by onClick.
            ajc$preClinit();
        }

        private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

        private static void ajc$preClinit() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FriendApplyAdapter.java", ApplyRefuseClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.FriendApplyAdapter$4", "android.view.View", "v", "", "void"), 166);
        }
    }
}
