/*
 * Immutable triple of an int resource id, a title and a detail text, set only through the
 * constructor and read by getters.
 */
package com.talleza.wallets.mvp.model;

public class GuideBean {

    private int  imgRes;
    private String  title;
    private String  detail;

    /**
     * No setters exist, so these three values are fixed for the object's lifetime.
     */
    public GuideBean(int imgRes, String title, String detail) {
        this.imgRes = imgRes;
        this.title = title;
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getTitle() {
        return title;
    }
}
