/*
 * Callbacks a presenter uses to hand this paging view an account asset bean or a notice string.
 */
package com.talleza.wallets.mvp.views.home;

import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;

public interface AccountAssetView extends PagingView {
    void showAccountAsset(AccountAssetBean bean);

    void showNotice(String info);
}
