/*
 * Holds one page of NoticeBean entries with its paging numbers: the current page number, the page
 * size and two totals. The values are stored exactly as set. Nothing checks that the list length
 * matches page_size or that page_num stays within the totals, and getList returns null when no
 * list was set.
 */
package com.talleza.wallets.mvp.model.home;

import java.util.List;

public class MessageListBean {
    private List<NoticeBean> list;
    private int page_num;
    private int page_size;
    private int page_total_num;
    private int page_total_size;

    public List<NoticeBean> getList() {
        return list;
    }

    public int getPage_num() {
        return page_num;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPage_total_num() {
        return page_total_num;
    }

    public int getPage_total_size() {
        return page_total_size;
    }

    public void setList(List<NoticeBean> list) {
        this.list = list;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPage_total_num(int page_total_num) {
        this.page_total_num = page_total_num;
    }

    public void setPage_total_size(int page_total_size) {
        this.page_total_size = page_total_size;
    }
}
