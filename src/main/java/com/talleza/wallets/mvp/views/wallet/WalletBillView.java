/*
 * A paging view that receives a bill status code and a page of bill logs.
 */
package com.talleza.wallets.mvp.views.wallet;

import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.walletlib.mvp.model.WalletBillLogsBean;

public interface WalletBillView extends PagingView {
    void showBillStatus(int what);

    void showBillLogs(WalletBillLogsBean walletBillLogsBean);
}
