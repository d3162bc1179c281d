/*
 * Holds a page of followed stores: a total count and a list of GoodsStoreBean entries, each with a
 * getter and setter.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

/**
 * 关注的店铺列表Bean
 */
public class FollowStoreBean {

    /**
     * Stored separately from store_lists, so it need not equal the list's size.
     */
    int total_nums;
    List<GoodsStoreBean> store_lists;

    public List<GoodsStoreBean> getStore_lists() {
        return store_lists;
    }

    public int getTotal_nums() {
        return total_nums;
    }

    public void setStore_lists(List<GoodsStoreBean> store_lists) {
        this.store_lists = store_lists;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

}
