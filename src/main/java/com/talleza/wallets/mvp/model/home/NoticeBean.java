/*
 * Read-only message record with title, body text and update time, all kept as strings as received.
 */
package com.talleza.wallets.mvp.model.home;

/**
 * One message of the message centre list.
 */
public class NoticeBean {

    private String title;
    private String content;
    private String updated;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUpdated() {
        return updated;
    }
}
