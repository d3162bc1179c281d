/*
 * Supplies WalletManagePresenter instances for Dagger. Each get call builds a new presenter from
 * the current Activity and SettingStore providers, then hands it to the members injector for field
 * injection.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WalletManagePresenter_Factory implements Factory<WalletManagePresenter> {
  private final MembersInjector<WalletManagePresenter> membersInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<SettingStore> prefsProvider;

  public WalletManagePresenter_Factory(
      MembersInjector<WalletManagePresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> prefsProvider) {
    // These asserts run only when JVM assertions are enabled, so otherwise a null argument
    // surfaces only later, when get dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public WalletManagePresenter get() {
    // A fresh presenter is created on every call, and nothing is cached here.
    return MembersInjectors.injectMembers(
        membersInjector,
        new WalletManagePresenter(activityProvider.get(), prefsProvider.get()));
  }

  /**
   * Static entry point that behaves like calling the constructor directly with the same three
   * arguments.
   */
  public static Factory<WalletManagePresenter> create(
      MembersInjector<WalletManagePresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> prefsProvider) {
    return new WalletManagePresenter_Factory(membersInjector, activityProvider, prefsProvider);
  }
}
