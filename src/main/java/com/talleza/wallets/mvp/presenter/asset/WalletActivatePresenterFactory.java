/*
 * Creates WalletActivatePresenter2 instances for dependency injection. Each get() builds a new
 * presenter from the current activity and settings store providers, then runs the members injector
 * on it, so its injected fields are filled before it is returned. The static create method wires
 * the three providers into a factory.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WalletActivatePresenterFactory
    implements Factory<WalletActivatePresenter2> {
  private final MembersInjector<WalletActivatePresenter2> presenterProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<SettingStore> businessProvider;

  public WalletActivatePresenterFactory(
      MembersInjector<WalletActivatePresenter2> presenterProvider,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise nothing checks the
    // providers here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  @Override
  public WalletActivatePresenter2 get() {
    return newPresenter();
  }

  /**
   * No caching: every call constructs and injects a fresh presenter.
   */
  public WalletActivatePresenter2 newPresenter() {
    return MembersInjectors
        .injectMembers(
            presenterProvider,
            new WalletActivatePresenter2(activityProvider.get(), businessProvider.get()));
  }

  public static Factory<WalletActivatePresenter2> create(
      MembersInjector<WalletActivatePresenter2> presenterProvider,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    return new WalletActivatePresenterFactory(presenterProvider, activityProvider, businessProvider);
  }
}
