/*
 * Read-only app version record filled by parsing and exposed only through getters.
 */
package com.talleza.wallets.mvp.model.logins;

/**
 * One app version: the newest one decides whether an update is offered, the list shows the
 * version history. size is in bytes, remark holds the change notes separated by "-".
 */
public class UpDataBean {

    private String version;
    /**
     * Counted in bytes. For example, 5242880 is 5 MiB.
     */
    private long size;
    private String link;
    /**
     * Splitting on "-" gives the separate notes, so "a-b" yields two entries.
     */
    private String remark;
    private String updated;

    public String getVersion() {
        return version;
    }

    public long getSize() {
        return size;
    }

    public String getLink() {
        return link;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdated() {
        return updated;
    }
}
