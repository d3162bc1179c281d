/*
 * To-top button handler that posts a ScrollToTopRunnable to the fragment's scroll view, deferring
 * the scroll to its message queue.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.view.View;

class ToTopClickListener implements View.OnClickListener {

    final GoodsListFragment fragment;

    ToTopClickListener(GoodsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollView.post(new ScrollToTopRunnable(this));
    }
}
