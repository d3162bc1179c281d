/*
 * A plain mutable holder of four strings, with no checks: the url plus the share image, title and
 * content, each null until set. The getters and setters keep the fields' underscores, as in
 * getShare_title.
 */
package com.talleza.wallets.util.webexpand.weexexpand.bean;

/**
 * H5 发起分享的内容
 */
public class WebContentShareBean {

    private String url;
    private String share_img;
    private String share_title;
    private String share_content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }
}
