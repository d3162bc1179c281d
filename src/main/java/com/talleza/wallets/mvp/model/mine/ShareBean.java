/*
 * Plain holder of three strings, share_url, openid and recommend_total, in package-private fields
 * with one getter and one setter each and no logic.
 */
package com.talleza.wallets.mvp.model.mine;

public class ShareBean {
    String share_url;
    String openid;
    /**
     * Kept as a string, not a number.
     */
    String recommend_total;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getRecommend_total() {
        return recommend_total;
    }

    public void setRecommend_total(String recommend_total) {
        this.recommend_total = recommend_total;
    }
}
