/*
 * Supplies a WallteBrowserAllListActivity with a WalletBrowserAllListPresenter. The constructor,
 * or the static create shorthand, stores the provider; injectMembers then checks that the activity
 * is non-null and sets its presenter field from one get() call, so one injector can fill several
 * activities.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.asset.WalletBrowserAllListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WallteBrowserAllListActivityMembersInjector
    implements MembersInjector<WallteBrowserAllListActivity> {
  private final Provider<WalletBrowserAllListPresenter> presenterProvider;

  public WallteBrowserAllListActivityMembersInjector(
      Provider<WalletBrowserAllListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WallteBrowserAllListActivity> create(
      Provider<WalletBrowserAllListPresenter> presenterProvider) {
    return new WallteBrowserAllListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WallteBrowserAllListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter already set on the activity.
    instance.presenter = presenterProvider.get();
  }
}
