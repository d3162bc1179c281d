/*
 * Paging view contract that receives withdrawal index data along with the list position it belongs
 * to.
 */
package com.talleza.wallets.mvp.views.megastore;

import com.talleza.wallets.mvp.model.store.StoreWithdrawalIndex;

public interface WithdrawalIndexView extends com.talleza.utilslibrary.mvp.view.PagingView {
    /**
     * 显示提现信息
     *
     * @param position
     * @param data
     */
    void showWithdrawalIndex(int position, StoreWithdrawalIndex data);
}
