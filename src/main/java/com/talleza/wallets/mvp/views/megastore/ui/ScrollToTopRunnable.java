/*
 * Scrolls the fragment's NestedScrollView back by its recorded scrollY, then posts code 10001 with
 * the tab index through OperaController after 100 ms.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import com.talleza.wallets.util.OperaController;

class ScrollToTopRunnable implements Runnable {
    final ToTopClickListener listener;

    ScrollToTopRunnable(ToTopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.scrollView.scrollBy(0,-listener.fragment.scrollY);
        listener.fragment.scrollView.smoothScrollBy(0,-listener.fragment.scrollY);
        OperaController.getInstance().doPostDelay(10001,listener.fragment.currentItem,100L);
    }
}
