/*
 * Plain holder for an authorization record: two int ids, a string auth user id, nickname, avatar,
 * created and updated text, a login type and a unionid. Each field has a getter and setter that
 * copy the value with no checks.
 */
package com.talleza.wallets.mvp.model.logins;

public class OtherAuthBean {

    private int id;
    /**
     * user_id is an int while auth_user_id is a String, so the two ids cannot be compared
     * directly; an unset user_id reads as 0.
     */
    private int user_id;
    private String auth_user_id;
    private String nick;
    private String avatar;
    /**
     * created and updated are kept as raw strings, and nothing here parses them into dates. Any
     * ordering by time must parse them first.
     */
    private String created;
    private String updated;
    private String login_type;
    private String unionid;

    public String getAuth_user_id() {
        return auth_user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated() {
        return created;
    }

    public int getId() {
        return id;
    }

    public String getLogin_type() {
        return login_type;
    }

    public String getNick() {
        return nick;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getUpdated() {
        return updated;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAuth_user_id(String auth_user_id) {
        this.auth_user_id = auth_user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
