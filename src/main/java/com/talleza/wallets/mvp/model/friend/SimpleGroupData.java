/*
 * Pairs a group code with a group name, both set by the constructor. There are no setters, though
 * the package-private fields stay writable within this package.
 */
package com.talleza.wallets.mvp.model.friend;

public class SimpleGroupData {
    String group_code; // 群聊code
    String group_name; // 群聊名称

    public SimpleGroupData(String group_code, String group_name) {
        this.group_code = group_code;
        this.group_name = group_name;
    }

    public String getGroup_code() {
        return group_code;
    }

    public String getGroup_name() {
        return group_name;
    }
}
