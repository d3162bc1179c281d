/*
 * Injects a BindAndUnBindActivity by setting its presenter field to whatever the held Dagger
 * provider returns; create and the constructor just store that provider, and every injectMembers
 * call asks it again.
 */
package com.talleza.wallets.mvp.views.bank;

import com.talleza.wallets.mvp.presenter.bank.impl.BankBindPresenterImpl;

/**
 * @des 绑定/解绑 Activity 的成员注入器
 */


public final class BindAndUnBindActivityMembersInjector implements dagger.MembersInjector<BindAndUnBindActivity> {
  private final javax.inject.Provider<BankBindPresenterImpl> presenterProvider;

  public BindAndUnBindActivityMembersInjector(javax.inject.Provider<BankBindPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<BindAndUnBindActivity> create(
      javax.inject.Provider<BankBindPresenterImpl> presenterProvider) {
    return new BindAndUnBindActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindAndUnBindActivity instance) {
    // A null activity fails fast with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
