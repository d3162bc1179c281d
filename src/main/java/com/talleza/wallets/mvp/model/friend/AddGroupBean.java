/*
 * Pairs a group_code string with an integer group_id through plain getters and setters, with no
 * logic of its own; they start as null and 0.
 */
package com.talleza.wallets.mvp.model.friend;

public class AddGroupBean {

    String group_code;
    int group_id;

    public String getGroup_code() {
        return group_code;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }
}
