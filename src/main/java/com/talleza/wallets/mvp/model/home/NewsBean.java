/*
 * Describes one news item: its text (title, subtitle, content, keyword), its column, source,
 * author, logo and link, timestamps kept as strings, and counters for reads, likes and shares. It
 * implements Serializable, and every field is a primitive or a String. Fields mix public and
 * private access, so code may read or change the public ones directly and bypass the setters.
 */
package com.talleza.wallets.mvp.model.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the fields. Changing any field breaks
 * reading copies serialized before the change.
 */
public class NewsBean implements Serializable {
    /**
     * Public, like most fields here, so direct writes skip the setter. Only column_id,
     * column_name, column_name_en, duration, from and type are private and reachable just through
     * accessors.
     */
    public String author;
    private int column_id;
    private String column_name;
    private String column_name_en;
    public String content;
    /**
     * Stored as raw strings, like updated. Nothing here parses or orders them.
     */
    public String created;
    private long duration; //电台时长
    private String from;
    /**
     * The id is a String here, unlike the int ids in the other home models, so compare it with
     * equals rather than ==.
     */
    public String id;
    /**
     * Kept as an int rather than a boolean, and nothing here limits it to 0 or 1.
     */
    public int is_liked;
    public String keyword;
    /**
     * Like and share counts are longs, while read_times is an int, so read_times is limited to
     * 2147483647.
     */
    public long like_times;
    public String linkurl;
    public String logo;
    public int read_times;
    public int recommend;
    public long share_times;
    public int sort;
    public int status;
    public String subtitle;
    public String title;
    private int type;
    public String updated;

    public String getAuthor() {
        return author;
    }

    public int getColumn_id() {
        return column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getColumn_name_en() {
        return column_name_en;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public long getDuration() {
        return duration;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getLike_times() {
        return like_times;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getLogo() {
        return logo;
    }

    public int getRead_times() {
        return read_times;
    }

    public int getRecommend() {
        return recommend;
    }

    public long getShare_times() {
        return share_times;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUpdated() {
        return updated;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setColumn_id(int column_id) {
        this.column_id = column_id;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public void setColumn_name_en(String column_name_en) {
        this.column_name_en = column_name_en;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLike_times(long like_times) {
        this.like_times = like_times;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRead_times(int read_times) {
        this.read_times = read_times;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setShare_times(long share_times) {
        this.share_times = share_times;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
