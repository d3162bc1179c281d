/*
 * Carries two counters, friend_applys and group_applys, each 0 until set; the second field is
 * declared after the accessors but works the same way.
 */
package com.talleza.wallets.mvp.model.friend;

public class ApplysCountBean {
    int friend_applys;

    public int getFriend_applys() {
        return friend_applys;
    }

    public int getGroup_applys() {
        return group_applys;
    }

    public void setFriend_applys(int friend_applys) {
        this.friend_applys = friend_applys;
    }

    public void setGroup_applys(int group_applys) {
        this.group_applys = group_applys;
    }

    int group_applys;
}
