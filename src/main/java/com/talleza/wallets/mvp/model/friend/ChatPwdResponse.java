/*
 * Wraps a single chat_pwd string, null until set, with one getter and one setter.
 */
package com.talleza.wallets.mvp.model.friend;

public class ChatPwdResponse {
    String chat_pwd;

    public String getChat_pwd() {
        return chat_pwd;
    }

    public void setChat_pwd(String chat_pwd) {
        this.chat_pwd = chat_pwd;
    }
}
