/*
 * Sets a PayeeActivity's presenter to a CashPresenterImpl from the stored provider on each
 * injectMembers call, writing the field directly, so that field must stay non-private.
 */
package com.talleza.wallets.mvp.views.bank;

import com.talleza.wallets.mvp.presenter.bank.impl.CashPresenterImpl;

public final class PayeeActivityMembersInjector implements dagger.MembersInjector<PayeeActivity> {
  private final javax.inject.Provider<CashPresenterImpl> presenterProvider;

  public PayeeActivityMembersInjector(javax.inject.Provider<CashPresenterImpl> presenterProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<PayeeActivity> create(
      javax.inject.Provider<CashPresenterImpl> presenterProvider) {
    return new PayeeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayeeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
