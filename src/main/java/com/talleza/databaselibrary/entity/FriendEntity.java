/*
 * Holds one friend relation: the owner, the other user, a remark, whether that user is a friend,
 * and a message-reminder flag kept as an int. Each field has a plain getter and setter, and
 * remindMsg turns the int flag into a boolean.
 */
package com.talleza.databaselibrary.entity;

public class FriendEntity {
    private String relationId;//关系id
    private String ownerId;//好友关系拥有者id
    private String user_Id;//好友id
    /**
     * Starts at 1, so an object from the no-argument constructor has reminders on until it is set
     * otherwise.
     */
    private int remind =1;//消息提醒 0、关闭消息提醒；1、开启消息提醒
    private String remark;//备注名
    private boolean is_friend;//是否是好友 true是好友, false非好友

    public FriendEntity() {
    }

    /**
     * Every field is assigned here, remind included, so passing 0 overrides the default of 1.
     */
    public FriendEntity(String relationId, String ownerId, String user_Id, int remind, String remark, boolean is_friend){
        this.relationId = relationId;
        this.ownerId = ownerId;
        this.user_Id = user_Id;
        this.remind = remind;
        this.remark = remark;
        this.is_friend = is_friend;
    }

    public boolean getIs_friend() {
        return this.is_friend;
    }

    public void setIs_friend(boolean is_friend) {
        this.is_friend = is_friend;
    }

    public String getOwnerId(){
        return this.ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getRelationId() {
        return this.relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * True only when remind is exactly 1. A value of 0, or any other value such as 2, gives false.
     */
    public boolean remindMsg() {
        return this.remind == 1;
    }

    public int getRemind() {
        return this.remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getUser_Id() {
        return this.user_Id;
    }

    public void setUser_Id(String user_Id) {
        this.user_Id = user_Id;
    }

}
