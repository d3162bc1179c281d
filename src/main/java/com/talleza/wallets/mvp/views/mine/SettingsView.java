/*
 * Paging view type with no extra methods declared.
 */
package com.talleza.wallets.mvp.views.mine;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface SettingsView extends PagingView {

}
