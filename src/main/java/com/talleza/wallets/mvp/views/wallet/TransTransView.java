/*
 * A base view contract that receives the result of a transfer as a TransTransBean.
 */
package com.talleza.wallets.mvp.views.wallet;

import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.mvp.model.wallet.TransTransBean;

public interface TransTransView extends BaseView {
    void showTransResult(TransTransBean transBean);

}
