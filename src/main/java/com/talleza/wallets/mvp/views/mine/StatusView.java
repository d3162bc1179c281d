/*
 * Paging view that receives a status type code, a message and a token.
 */
package com.talleza.wallets.mvp.views.mine;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface StatusView extends PagingView {

    void showStatus(int type, String msg, String token);
}
