/*
 * Describes one banner entry: image, title and content, a jump type and URL that say where a tap
 * leads, a position key and name, begin and end strings, and int priority, status and authorized
 * values. It only stores values. Any filtering, sorting or date checks belong to the code that
 * reads it.
 */
package com.talleza.wallets.mvp.model.home;

public class BannerBean {
    private int authorized;
    /**
     * Kept as a raw string, like end. Nothing here parses them, so comparing them with the current
     * time is up to the caller.
     */
    private String begin;
    private String content;
    private String dic_ad_position_key;
    private String end;
    private String img_src;
    /**
     * A string rather than an enum, so callers decide how to branch on it together with jump_url.
     */
    private String jump_type;
    private String jump_url;
    private String position_name;
    /**
     * Only stored; this class does not sort by priority.
     */
    private int priority;
    private int status;
    private String title;

    public int getAuthorized() {
        return authorized;
    }

    public String getBegin() {
        return begin;
    }

    public String getContent() {
        return content;
    }

    public String getDic_ad_position_key() {
        return dic_ad_position_key;
    }

    public String getEnd() {
        return end;
    }

    public String getImg_src() {
        return img_src;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getPosition_name() {
        return position_name;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDic_ad_position_key(String dic_ad_position_key) {
        this.dic_ad_position_key = dic_ad_position_key;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
