/*
 * Declares the newest-trades screen contract, inheriting only the paging view methods.
 */
package com.talleza.wallets.mvp.views.market;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface NewestTransView extends PagingView {
}
