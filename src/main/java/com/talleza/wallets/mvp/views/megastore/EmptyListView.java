/*
 * Marker interface that adds nothing to the library paging view contract.
 */
package com.talleza.wallets.mvp.views.megastore;

public interface EmptyListView extends com.talleza.utilslibrary.mvp.view.PagingView {
}
