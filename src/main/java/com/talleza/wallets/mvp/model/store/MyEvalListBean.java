/*
 * Wraps a single list of MineEvalDetailBean entries; the list is null until setList is called.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class MyEvalListBean {
    private List<MineEvalDetailBean> list;

    public List<MineEvalDetailBean> getList() {
        return list;
    }

    public void setList(List<MineEvalDetailBean> list) {
        this.list = list;
    }
}
