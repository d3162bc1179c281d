/*
 * Holds four strings for an upload: a domain, a token, a bucket and an img_pre value. Each has a
 * plain getter and setter, and all start as null.
 */
package com.talleza.wallets.mvp.model;

public class QiNiuUploadTokenBean {

    private String domain;
    private String token;
    private String bucket;
    /**
     * Kept as returned with no joining logic here, so any combination with domain is up to the
     * reader of this object.
     */
    private String img_pre;

    public String getBucket() {
        return bucket;
    }

    public String getDomain() {
        return domain;
    }

    public String getImg_pre() {
        return img_pre;
    }

    public String getToken() {
        return token;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setImg_pre(String img_pre) {
        this.img_pre = img_pre;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
