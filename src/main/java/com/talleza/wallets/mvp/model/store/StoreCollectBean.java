/*
 * Holds a list of collected goods as StoreRecommendBean items, plus a separate total count.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class StoreCollectBean {

    private List<StoreRecommendBean> goods_collect_lists;
    /**
     * Stored apart from the list, so nothing keeps it equal to goods_collect_lists.size().
     */
    private int total_collect_nums;

    public List<StoreRecommendBean> getGoods_collect_lists() {
        return goods_collect_lists;
    }

    public int getTotal_collect_nums() {
        return total_collect_nums;
    }

    public void setGoods_collect_lists(List<StoreRecommendBean> goods_collect_lists) {
        this.goods_collect_lists = goods_collect_lists;
    }

    public void setTotal_collect_nums(int total_collect_nums) {
        this.total_collect_nums = total_collect_nums;
    }
}
