/*
 * One page of withdrawal order entries together with its paging counts.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class StoreWithdrawalOrder {

    int items;
    List<StoreWithdrawalOrderBean> list;
    int page_size;
    int pages;

    public List<StoreWithdrawalOrderBean> getList() {
        return list;
    }

    /**
     * Returns the pages field.
     */
    public int getPageNum() {
        return pages;
    }

    public int getPageSize() {
        return page_size;
    }

    /**
     * Returns the items field.
     */
    public int getPageTotalSize() {
        return items;
    }

}
