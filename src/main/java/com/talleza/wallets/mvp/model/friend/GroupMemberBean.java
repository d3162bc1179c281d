/*
 * Carries one group member's phone, nickname, group nickname, avatar, friend remark and two int
 * settings, remind and shielding. getPerson merges the member's phone, nickname and avatar into
 * the stored PersonEntity for that phone, if one exists.
 */
package com.talleza.wallets.mvp.model.friend;

import com.talleza.databaselibrary.dao.PersonDao;
import com.talleza.databaselibrary.entity.PersonEntity;

public class GroupMemberBean {

    private String tel;
    private String nick;
    private String group_nick;
    private String head_img;
    private int remind;
    private int shielding;

    private String friend_remark;//好友的备注

    public String getFriend_remark() {
        return friend_remark;
    }

    public String getGroup_nick() {
        return group_nick;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Looks up an existing PersonEntity by tel and creates an empty one when none is found. tel,
     * nick and head_img then overwrite its values, even with null, while its other fields are
     * kept. Nothing in this method writes the entity back to storage.
     */
    public PersonEntity getPerson() {
        PersonEntity entity = PersonDao.findByTel(tel);
        if (entity == null) {
            entity = new PersonEntity();
        }
        entity.setTel(tel);
        entity.setNick(nick);
        entity.setHead_img(head_img);
        return entity;
    }

    public int getRemind() {
        return remind;
    }

    public int getShielding() {
        return shielding;
    }

    public String getTel() {
        return tel;
    }

    public void setFriend_remark(String friend_remark) {
        this.friend_remark = friend_remark;
    }

    public void setGroup_nick(String group_nick) {
        this.group_nick = group_nick;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public void setShielding(int shielding) {
        this.shielding = shielding;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
