/*
 * Wraps a single list of CartGoodsItemBean, which is null until setList runs; the getter hands
 * back that same list.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class ServiceListModel {

    private List<CartGoodsItemBean> list;

    public List<CartGoodsItemBean> getList() {
        return list;
    }

    public void setList(List<CartGoodsItemBean> list) {
        this.list = list;
    }

}
