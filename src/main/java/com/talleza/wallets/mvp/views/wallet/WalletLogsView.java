/*
 * A paging view that receives a list of wallet log items, or an error along with a flag that says
 * whether to show it.
 */
package com.talleza.wallets.mvp.views.wallet;

import com.talleza.walletlib.mvp.model.WalletLogsItemBean;
import com.talleza.utilslibrary.mvp.view.PagingView;

import java.util.List;

public interface WalletLogsView extends PagingView {
    void showLogs(List<WalletLogsItemBean> logList);
    void showLogsError(Throwable e, boolean showError);
}
