/*
 * Listener with separate int callbacks for an increase and a decrease.
 */
package com.talleza.wallets.mvp.views.mine;

public interface CountListener {

  void onIncrease(int value);

  void onDecrease(int value);
}
