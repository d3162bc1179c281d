/*
 * A plain mutable holder with no checks or logic: the id stays null and the type stays 0 until the
 * setters are called.
 */
package com.talleza.wallets.util.webexpand.weexexpand.bean;

/**
 * H5 发起客服会话的参数：会话 id 与会话类型
 */
public class ChatData {

    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
