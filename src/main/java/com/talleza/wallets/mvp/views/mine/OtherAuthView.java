package com.talleza.wallets.mvp.views.mine;

import com.talleza.wallets.mvp.model.logins.OtherAuthBean;
import com.talleza.wallets.mvp.views.megastore.BaseView;

/**
 * Result view for third-party accounts: the bean and provider of one bound, or the provider of one
 * unbound.
 */
public interface OtherAuthView extends BaseView {
    void showAuthResult( OtherAuthBean bean, String token);

    void showUnbound(String source);
}
