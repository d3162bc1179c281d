/*
 * Supplies a WalletLogsActivity with a WalletLogsPresenter. The injector keeps one provider for
 * its lifetime and, on each injectMembers call, assigns a presenter from it to the activity's
 * presenter field.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.asset.WalletLogsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WalletLogsActivityMembersInjector implements MembersInjector<WalletLogsActivity> {
  /**
   * Never reassigned after construction; shared by every injection this injector performs.
   */
  private final Provider<WalletLogsPresenter> presenterProvider;

  public WalletLogsActivityMembersInjector(Provider<WalletLogsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletLogsActivity> create(
      Provider<WalletLogsPresenter> presenterProvider) {
    return new WalletLogsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WalletLogsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
