/*
 * Wraps one page as a bare list; getData returns the held list reference as it is.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

/**
 * One page of advance-sale projects or orders; T is the entry type.
 */
public class CrowUpListBean<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
