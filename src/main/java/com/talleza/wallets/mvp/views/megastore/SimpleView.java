/*
 * Marker interface adding nothing beyond the library paging view contract.
 */
package com.talleza.wallets.mvp.views.megastore;

public interface SimpleView extends com.talleza.utilslibrary.mvp.view.PagingView {
}
