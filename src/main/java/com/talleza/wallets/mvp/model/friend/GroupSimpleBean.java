/*
 * Read-only group record filled by parsing. It carries both a numeric id and a group_code, so
 * callers have two identifiers available.
 */
package com.talleza.wallets.mvp.model.friend;

/**
 * One group of the user's group list on the server.
 */
public class GroupSimpleBean {

    private int id;
    private String group_code;
    private String group_name;

    public int getId() {
        return id;
    }

    public String getGroup_code() {
        return group_code;
    }

    public String getGroup_name() {
        return group_name;
    }
}
