/*
 * Plain holder of one chat group as the server describes it, stored through GroupDao under
 * group_code and passed between screens as a Parcelable. The Parcel constructor, writeToParcel,
 * the full constructor and getCopy all walk the twelve fields in one fixed order. A new field
 * therefore has to be added at the same position in all four, or values land in the wrong fields.
 */
package com.talleza.databaselibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群组数据库实体; the int flags use 1 for true and 0 for false, as the server sends them.
 * Parcelable, so screens can pass a group in an Intent.
 */
public class GroupEntity implements Parcelable {
    /**
     * The key GroupDao loads and saves by; GroupDao does not save a group whose code is null.
     */
    private String group_code;    //群组code
    /**
     * A numeric id kept beside group_code; GroupDao does not look groups up by it.
     */
    private int id;               //群组id
    private String group_name;    //群名称
    private String created;       //创建时间
    private String updated;       //更新时间
    /**
     * The owner's user id as an int.
     */
    private int user_id;          //群主id
    private String group_desc;    //群描述
    private int isPublic;         //是否公开群组
    private int members_only;     //是否是群成员才能看聊天记录
    /**
     * A String, unlike the other yes/no flags, which are 1/0 ints.
     */
    private String allow_invites; //是否允许群成员邀请
    /**
     * Capacity, while affiliations_count below is the current member count.
     */
    private int max_users;        //最大成员数
    private int affiliations_count; //群内成员数

    /**
     * No-argument constructor for code that fills the fields through the setters.
     */
    public GroupEntity() {
    }

    /**
     * Parameter order matches the parcel order, and getCopy passes its fields in exactly this
     * order.
     */
    public GroupEntity(String group_code, int id, String group_name, String created, String updated, int user_id, String group_desc, int isPublic, int members_only, String allow_invites, int max_users, int affiliations_count) {
        this.group_code = group_code;
        this.id = id;
        this.group_name = group_name;
        this.created = created;
        this.updated = updated;
        this.user_id = user_id;
        this.group_desc = group_desc;
        this.isPublic = isPublic;
        this.members_only = members_only;
        this.allow_invites = allow_invites;
        this.max_users = max_users;
        this.affiliations_count = affiliations_count;
    }

    /**
     * Reads must follow writeToParcel's order exactly: a Parcel carries no field names, so reading
     * out of order puts one field's value in another or misreads a string as an int.
     */
    protected GroupEntity(Parcel in) {
        group_code = in.readString();
        id = in.readInt();
        group_name = in.readString();
        created = in.readString();
        updated = in.readString();
        user_id = in.readInt();
        group_desc = in.readString();
        isPublic = in.readInt();
        members_only = in.readInt();
        allow_invites = in.readString();
        max_users = in.readInt();
        affiliations_count = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild groups from a Parcel, for
     * example when an Intent extra is read.
     */
    public static final Creator<GroupEntity> CREATOR = new Creator<GroupEntity>() {
        @Override
        public GroupEntity createFromParcel(Parcel in) {
            return new GroupEntity(in);
        }

        @Override
        public GroupEntity[] newArray(int size) {
            // The array starts with every entry null; createFromParcel fills the entries.
            return new GroupEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Written in the order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(group_code);
        dest.writeInt(id);
        dest.writeString(group_name);
        dest.writeString(created);
        dest.writeString(updated);
        dest.writeInt(user_id);
        dest.writeString(group_desc);
        dest.writeInt(isPublic);
        dest.writeInt(members_only);
        dest.writeString(allow_invites);
        dest.writeInt(max_users);
        dest.writeInt(affiliations_count);
    }

    /**
     * A field-by-field copy, so a screen can edit it and keep the stored one until a save succeeds.
     */
    public GroupEntity getCopy() throws CloneNotSupportedException {
        // The copy shares the original's String objects, which are immutable, and copies the ints.
        // Edits to the copy's setters never reach the stored object.
        return new GroupEntity(group_code, id, group_name, created, updated, user_id, group_desc, isPublic, members_only, allow_invites, max_users, affiliations_count);
    }

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getGroup_desc() {
        return group_desc;
    }

    public void setGroup_desc(String group_desc) {
        this.group_desc = group_desc;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public int getMembers_only() {
        return members_only;
    }

    public void setMembers_only(int members_only) {
        this.members_only = members_only;
    }

    public String getAllow_invites() {
        return allow_invites;
    }

    public void setAllow_invites(String allow_invites) {
        this.allow_invites = allow_invites;
    }

    public int getMax_users() {
        return max_users;
    }

    public void setMax_users(int max_users) {
        this.max_users = max_users;
    }

    public int getAffiliations_count() {
        return affiliations_count;
    }

    public void setAffiliations_count(int affiliations_count) {
        this.affiliations_count = affiliations_count;
    }
}
