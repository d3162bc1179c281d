/*
 * Holds a user's settings in one group, keyed by group_code and user_id: a group nickname and the
 * remind and shielding ints. Only group_code has a setter.
 */
package com.talleza.wallets.mvp.model.friend;

public class GroupRelationBean {

    String group_code;
    String user_id;
    String group_nick;
    int remind;
    int shielding;

    public String getGroup_code() {
        return group_code;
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

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

}
