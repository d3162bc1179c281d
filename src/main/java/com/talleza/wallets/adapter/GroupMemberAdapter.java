/*
 * Shows discussion group members in a grid, followed by action cells. An add cell always comes
 * after the last member, and a remove cell follows it when the current user's id matches the
 * group's user_id. Item count and binding both work from members.size(), and MemberClickListener
 * uses the same position ranges to tell member, add and remove taps apart. members and listener
 * are package-visible so that listener can read them at click time.
 */
package com.talleza.wallets.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talleza.databaselibrary.dao.GroupUserRelationDao;
import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

/**
 * 描述：讨论组成员 adapter
 */
public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.MemberViewHolder> {

    //群聊实体，因为存在群主操作添加/delete成员界面
    private GroupEntity group;
    private Context context;
    List<PersonEntity> members;
    OnMemberActionListener listener;

    public GroupMemberAdapter(GroupEntity group, List<PersonEntity> items, Context context, OnMemberActionListener listener) {
        this.group = group;
        this.members = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_detail_member, parent, false);
        MemberViewHolder holder = new MemberViewHolder(view);
        return holder;
    }

    /**
     * The new group affects the item count and nicknames only after the adapter is refreshed.
     */
    public void setGroup(GroupEntity group) {
        this.group = group;
    }

    @Override
    public void onBindViewHolder(final MemberViewHolder holder, int position) {
        // Positions below members.size() are members. With four members, position 4 is the add
        // cell and position 5 is the remove cell, which exists only for the owner.
        if (position < members.size()) {//群成员
            PersonEntity current = members.get(position);
            if (current == null) {
                return;
            }

            //配置成员头像
            if (TextUtils.isEmpty(current.getHead_img())) {
                ImageLoader.with(holder.avatar).load(R.mipmap.ic_avatar_default).into(holder.avatar);
            } else {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_default_avatar_ease).diskCacheStrategy(DiskCacheStrategy.ALL);
                ImageLoader.with(holder.avatar).load(current.getHead_img()).apply(requestOptions).into(holder.avatar);
            }

            holder.nickView.setVisibility(View.VISIBLE);
            //配置成员昵称
            String groupNick = group != null
                    ? GroupUserRelationDao.getRelation(group.getGroup_code(), current.getTel()).getGroupNick() : "";
            EaseUserUtils.setGroupUserNick(groupNick, current.getTel(), holder.nickView);
        } else {
            // The nickname is hidden for action cells and made visible again on member cells,
            // because holders are recycled between the two kinds.
            holder.nickView.setVisibility(View.GONE);
            //加号/减号
            if (position == members.size()) {
                ImageLoader.with(holder.avatar).load(R.mipmap.ic_member_add).into(holder.avatar);
            } else if (position == members.size() + 1) {
                ImageLoader.with(holder.avatar).load(R.mipmap.ic_member_remove).into(holder.avatar);
            }
        }

        // Each bind attaches a new listener that carries this position.
        holder.itemView.setOnClickListener(new MemberClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The count is members + 1 for the add cell, plus 1 more for the owner. Four members give
        // 6 for the owner and 5 for anyone else; a null list gives 0. The owner check compares the
        // current user id with group.getUser_id() converted to a String.
        if (members != null) {
            int count = members.size() + 1;
            String currentUser = UserInfoHelper.getCurrentUser().getId();
            if (group != null && !TextUtils.isEmpty(currentUser) && currentUser.equals(String.valueOf(group.getUser_id()))) {
                count++;
            }
            return count;
        }
        return 0;
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        EaseImageView avatar;
        View root;
        TextView nickView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            avatar = itemView.findViewById(R.id.item_member_avatat);
            nickView = itemView.findViewById(R.id.item_member_nick);
        }
    }

    public interface OnMemberActionListener {
        void onMemberClick(PersonEntity member);

        void onAddMember();

        void onRemoveMember();
    }
}
