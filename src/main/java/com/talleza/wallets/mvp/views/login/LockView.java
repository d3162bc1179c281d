/*
 * Receives the outcome of signing: either the sign string or an error message.
 */
package com.talleza.wallets.mvp.views.login;

import com.talleza.wallets.mvp.views.megastore.BaseView;

public interface LockView extends BaseView {
    void onSignSuccess(String sign);
    void onSignError(String msg);
}
