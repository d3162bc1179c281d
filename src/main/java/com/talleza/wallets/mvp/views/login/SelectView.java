/*
 * A paging view that adds a callback receiving a selected int id.
 */
package com.talleza.wallets.mvp.views.login;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface SelectView extends PagingView {
    void onSelect(int id);
}
