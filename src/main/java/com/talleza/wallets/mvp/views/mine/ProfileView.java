/*
 * Paging view type with nothing beyond PagingView's contract.
 */
package com.talleza.wallets.mvp.views.mine;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface ProfileView extends PagingView {

}
