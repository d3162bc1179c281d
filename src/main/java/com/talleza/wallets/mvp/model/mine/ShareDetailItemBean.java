/*
 * Holds one entry of share detail data: creation time, head image, id, nick, recommend total and
 * tel, plus a showNext flag. All fields are private and reached through plain getters and setters.
 */
package com.talleza.wallets.mvp.model.mine;

public class ShareDetailItemBean {


    private String created;
    private String head_img;
    private int id;
    private String nick;
    private String recommend_total;
    private String tel;
    /**
     * Defaults to false and has its own getter and setter; nothing in this class derives it from
     * the other fields.
     */
    private boolean showNext;

    public String getCreated() {
        return created;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getRecommend_total() {
        return recommend_total;
    }

    public String getTel() {
        return tel;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRecommend_total(String recommend_total) {
        this.recommend_total = recommend_total;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public boolean isShowNext() {
        return showNext;
    }

    public void setShowNext(boolean showNext) {
        this.showNext = showNext;
    }
}
