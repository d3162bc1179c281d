/*
 * Carries a user's per-group settings (group nickname, remind and shielding ints), identified by
 * an int group_id and a string user_id. It has a getter and a setter for each field and no other
 * logic.
 */
package com.talleza.wallets.mvp.model.friend;

public class GroupUpdateUserBean {

    /**
     * The group is keyed by an int id here, whereas GroupRelationBean keys it by the group_code
     * string.
     */
    private int group_id;
    private String user_id;
    private int remind;
    private int shielding;
    private String group_nick;

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_nick() {
        return group_nick;
    }

    public int getRemind() {
        return remind;
    }

    public int getShielding() {
        return shielding;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGroup_nick(String group_nick) {
        this.group_nick = group_nick;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public void setShielding(int shielding) {
        this.shielding = shielding;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
