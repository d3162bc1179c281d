/*
 * Holds a group's detail record and passes it on in two forms. isInGroup reads the caller's
 * membership flag, and getGroupData copies the group's own settings into a new GroupEntity. There
 * are no setters here, so values come only from whatever fills the package-private fields.
 */
package com.talleza.wallets.mvp.model.friend;

import com.talleza.databaselibrary.entity.GroupEntity;

public class GroupDetailBean {

    int id;
    int user_id;
    String group_code;
    String group_name;
    String created;
    String updated;
    int current_in_group;

    int max_users;
    int affiliations_count; // 群内成员数

    /**
     * allow_invites is a string, unlike the 1/0 int flags below it.
     */
    String allow_invites;
    int members_only;//是否是群成员才能看聊天记录(`1`(true), `0`(false))
    int isPublic;//是否公开群组(`1`(true), `0`(false))

    String group_desc;

    /**
     * True only when current_in_group is exactly 1; 0 or any other value means not in the group.
     */
    public boolean isInGroup(){
        return current_in_group == 1;
    }

    public int getAffiliations_count() {
        return affiliations_count;
    }

    public String getAllow_invites() {
        return allow_invites;
    }

    public String getCreated() {
        return created;
    }

    public int getCurrent_in_group() {
        return current_in_group;
    }

    /**
     * Copies twelve fields into a fresh GroupEntity. current_in_group is not copied, so membership
     * has to be read from this bean rather than from the entity.
     */
    public GroupEntity getGroupData() {
        GroupEntity entity = new GroupEntity();
        entity.setGroup_code(group_code);
        entity.setId(id);
        entity.setGroup_name(group_name);
        entity.setCreated(created);
        entity.setUpdated(updated);
        entity.setUser_id(user_id);
        entity.setGroup_desc(group_desc);
        entity.setIsPublic(isPublic);
        entity.setMembers_only(members_only);
        entity.setAllow_invites(allow_invites);
        entity.setMax_users(max_users);
        entity.setAffiliations_count(affiliations_count);
        return entity;
    }

    public String getGroup_code() {
        return group_code;
    }

    public String getGroup_desc() {
        return group_desc;
    }

    public String getGroup_name() {
        return group_name;
    }

    public int getId() {
        return id;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public int getMax_users() {
        return max_users;
    }

    public int getMembers_only() {
        return members_only;
    }

    public String getUpdated() {
        return updated;
    }

    public int getUser_id() {
        return user_id;
    }

}
