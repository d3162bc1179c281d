package com.talleza.wallets.mvp.views.mine;

import com.talleza.wallets.mvp.model.logins.OtherAuthBean;
import com.talleza.wallets.mvp.views.megastore.BaseView;

/**
 * Result view for authorisation: the bean and token on success, or a message on failure.
 */
public interface OtherAuthView extends BaseView {
    void showAuthResult( OtherAuthBean bean, String token);

    void showAuthError(String msg);
}
