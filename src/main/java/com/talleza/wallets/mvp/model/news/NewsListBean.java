/*
 * Carries one page of NewsBean items together with four paging counters. Every method only stores
 * or returns a field, so nothing is computed or checked here, and the counters are not kept
 * consistent with the list.
 */
package com.talleza.wallets.mvp.model.news;

import com.talleza.wallets.mvp.model.home.NewsBean;

import java.util.List;

public class NewsListBean {
    /**
     * Stays null until setList is called; getList returns this same reference, so a caller that
     * changes the returned list changes the bean's list.
     */
    private List<NewsBean> list;
    /**
     * The four paging ints read as 0 until they are set, so a 0 cannot be told apart from a value
     * that was never filled in.
     */
    private int page_num;
    private int page_size;
    private int page_total_num;
    private int page_total_size;

    public List<NewsBean> getList() {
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

    public void setList(List<NewsBean> list) {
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
