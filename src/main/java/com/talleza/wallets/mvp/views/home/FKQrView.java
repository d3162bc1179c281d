/*
 * Paging view contract that receives either a loaded FKQrBean or the Throwable from a failed load.
 */
package com.talleza.wallets.mvp.views.home;

import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.wallets.mvp.model.home.FKQrBean;

public interface FKQrView extends PagingView {
    void showFKQr(FKQrBean bean);
    void showError(Throwable e);
}
