/*
 * Supplies an ImportWalletActivity with its ImportWalletPresenter. The provider is captured once,
 * through create or the constructor, and each injectMembers call pulls a presenter from it into
 * the activity's presenter field.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.ImportWalletPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImportWalletActivityMembersInjector implements MembersInjector<ImportWalletActivity> {
  private final Provider<ImportWalletPresenter> presenterProvider;

  public ImportWalletActivityMembersInjector(Provider<ImportWalletPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImportWalletActivity> create(
      Provider<ImportWalletPresenter> presenterProvider) {
    return new ImportWalletActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ImportWalletActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so the presenter's lifetime follows the provider's own
    // scoping.
    instance.presenter = presenterProvider.get();
  }
}
