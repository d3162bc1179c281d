/*
 * Paging view that adds a single no-argument onAction callback.
 */
package com.talleza.wallets.mvp.views.mine;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface ActionView extends PagingView {

   void onAction();
}
