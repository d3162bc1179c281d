/*
 * Describes the result of looking up another person: an id, nickname, phone and avatar from the
 * record, flags for friendship and registration, and a local name and phone kept alongside.
 * getPerson converts the record part into a fresh PersonEntity from the database library. The
 * flags and local values stay only on this bean.
 */
package com.talleza.wallets.mvp.model.friend;

import com.talleza.databaselibrary.entity.PersonEntity;

public class CheckFriendBean {

    private String id;//被查询人的id
    private boolean is_friend;//是否是好友
    private String tel;

    private String nickname;//被查询人的昵称
    private String localName;//本地名称
    private String localTel;//本地电话号码
    private boolean is_register = false;//是否是平台的用户，默认false
    private String head_img;

    public String getHead_img() {
        return head_img;
    }

    public String getId() {
        return id;
    }

    public String getLocalName() {
        return localName;
    }

    public String getLocalTel() {
        return localTel;
    }

    /**
     * The accessor pair is spelled NickName while the field it reads and writes is nickname.
     */
    public String getNickName() {
        return nickname;
    }

    /**
     * Builds a new PersonEntity from id, nickname, tel and head_img only. localName, localTel and
     * both flags are left out, and null fields stay null. Each call returns a separate object, so
     * changes to one result do not reach another.
     */
    public PersonEntity getPerson(){
        PersonEntity person = new PersonEntity();
        person.setId(id);
        person.setNick(nickname);
        person.setTel(tel);
        person.setHead_img(head_img);
        return person;
    }

    public String getTel() {
        return tel;
    }

    public boolean isIs_friend() {
        return is_friend;
    }

    public boolean isIs_register() {
        return is_register;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_friend(boolean is_friend) {
        this.is_friend = is_friend;
    }

    public void setIs_register(boolean is_register) {
        this.is_register = is_register;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setLocalTel(String localTel) {
        this.localTel = localTel;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
