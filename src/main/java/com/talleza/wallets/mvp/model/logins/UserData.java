/*
 * Groups a UserDataEntity with a chat_pwd string, a token and an int wallet_status, all as public
 * fields that also have getters.
 */
package com.talleza.wallets.mvp.model.logins;

import com.talleza.databaselibrary.entity.UserDataEntity;

public class UserData {
    public UserDataEntity user;

    public String chat_pwd;

    public String token;

    /**
     * wallet_status has a getter but no setter, so it changes only through direct access to the
     * public field; it reads 0 until then.
     */
    public int wallet_status;

    public String getChat_pwd() {
        return chat_pwd;
    }

    public String getToken() {
        return token;
    }

    public UserDataEntity getUser() {
        return user;
    }

    public int getWallet_status() {
        return wallet_status;
    }

    public void setChat_pwd(String chat_pwd) {
        this.chat_pwd = chat_pwd;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserDataEntity user) {
        this.user = user;
    }
}
