/*
 * Creates WalletBrowserAllListPresenter instances for dependency injection. Each get() constructs
 * a new presenter from the settings store and activity providers, settings store first to match
 * the presenter constructor, then runs the members injector on it before returning it. The static
 * create method wires the three providers.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WalletBrowserPresenterFactory
    implements Factory<WalletBrowserAllListPresenter> {
  private final MembersInjector<WalletBrowserAllListPresenter> presenterProvider;

  private final Provider<SettingStore> businessProvider;

  private final Provider<Activity> activityProvider;

  public WalletBrowserPresenterFactory(
      MembersInjector<WalletBrowserAllListPresenter> presenterProvider,
      Provider<SettingStore> businessProvider,
      Provider<Activity> activityProvider) {
    // These checks run only when assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public WalletBrowserAllListPresenter get() {
    return newPresenter();
  }

  /**
   * Nothing is cached; each call yields a freshly constructed and injected presenter.
   */
  public WalletBrowserAllListPresenter newPresenter() {
    return MembersInjectors
        .injectMembers(
            presenterProvider,
            new WalletBrowserAllListPresenter(businessProvider.get(), activityProvider.get()));
  }

  public static Factory<WalletBrowserAllListPresenter> create(
      MembersInjector<WalletBrowserAllListPresenter> presenterProvider,
      Provider<SettingStore> businessProvider,
      Provider<Activity> activityProvider) {
    return new WalletBrowserPresenterFactory(presenterProvider, businessProvider, activityProvider);
  }
}
