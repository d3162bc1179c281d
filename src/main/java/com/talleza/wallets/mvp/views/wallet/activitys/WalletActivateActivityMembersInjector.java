/*
 * Supplies a WalletActivateActivity with a WalletActivatePresenter2 by writing it into the
 * activity's presenter field. create is a static shorthand for the constructor; both keep the
 * provider, and injectMembers asks it for a presenter on each call.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.asset.WalletActivatePresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WalletActivateActivityMembersInjector
    implements MembersInjector<WalletActivateActivity> {
  private final Provider<WalletActivatePresenter2> presenterProvider;

  public WalletActivateActivityMembersInjector(
      Provider<WalletActivatePresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletActivateActivity> create(
      Provider<WalletActivatePresenter2> presenterProvider) {
    return new WalletActivateActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WalletActivateActivity instance) {
    // A null target fails fast with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
