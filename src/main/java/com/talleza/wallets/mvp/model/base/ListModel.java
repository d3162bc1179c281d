/*
 * Generic holder for one page of a list result: the items of that page plus four integer paging
 * counters, all reached through plain getters and setters that do no checks and compute nothing
 * from each other.
 */
package com.talleza.wallets.mvp.model.base;

import java.util.List;

/**
 * 功能：列表返回数据结构
 */
public class ListModel<T> {

    private int page_total_size;
    private int page_num;
    private int page_size;
    private int page_total_num;
    /**
     * Null until setList is called, so an unfilled model returns null rather than an empty list.
     */
    private List<T> list;

    public List<T> getList() {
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

    public void setList(List<T> list) {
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
