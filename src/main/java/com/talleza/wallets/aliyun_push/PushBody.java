/*
 * Holds the values parseBody reads from a push "body" object. applyId and friendId have setters
 * but no getters. dispatchNotification reads the other fields to build notification text and
 * speech.
 */
package com.talleza.wallets.aliyun_push;

public class PushBody {
    private int applyId;
    private int friendId;
    private String friendNick;
    /**
     * Stays 0 unless the push sets check_status; dispatchNotification treats only 2 as a refusal.
     */
    private int checkStatus;
    private String message;
    private String comment;
    private String sound;

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getFriendNick() {
        return friendNick;
    }

    public void setFriendNick(String friendNick) {
        this.friendNick = friendNick;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }
}
