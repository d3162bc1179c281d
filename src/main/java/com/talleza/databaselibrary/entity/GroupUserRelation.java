/*
 * Plain data holder for one membership link between a group code and a member phone number. It
 * also keeps the member's nickname in that group and an update time stored as a long, and each
 * field has a matching getter and setter.
 */
package com.talleza.databaselibrary.entity;

public class GroupUserRelation {
    private String groupRelationId ;//关系id
    private String groupCode; // 群组code
    private String tel;//群聊群员
    private String groupNick;//群聊备注
    /**
     * A primitive long, so it is 0 until set and can never be null.
     */
    private long updateAt;//更新时间

    public GroupUserRelation() {
    }

    /**
     * Arguments are assigned in the same order as the fields are declared.
     */
    public GroupUserRelation(String groupRelationId, String groupCode, String tel, String groupNick, long updateAt) {
        this.groupRelationId = groupRelationId;
        this.groupCode = groupCode;
        this.tel = tel;
        this.groupNick = groupNick;
        this.updateAt = updateAt;
    }

    public String getGroupCode() {
        return this.groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupNick() {
        return this.groupNick;
    }

    public void setGroupNick(String groupNick) {
        this.groupNick = groupNick;
    }

    public String getGroupRelationId() {
        return this.groupRelationId;
    }

    public void setGroupRelationId(String groupRelationId) {
        this.groupRelationId = groupRelationId;
    }

    public String getTel() {
        return this.tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public long getUpdateAt() {
        return this.updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }
}
