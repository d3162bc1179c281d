/*
 * A paging view that receives a transfer status code, then a result message and an error text.
 */
package com.talleza.wallets.mvp.views.wallet;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface WalletTransferView extends PagingView {

    void showTransferStatus(int what);

    void showTransferResult(String resultMsg, String transsactionError);
}
