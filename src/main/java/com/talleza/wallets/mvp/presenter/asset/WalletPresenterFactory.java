/*
 * Creates ExternalRecordsPresenter instances for dependency injection. Each get() builds a new
 * presenter from the activity and settings store providers, then applies the members injector, so
 * injected fields are set before the presenter is handed out. The static create method wires the
 * three providers.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WalletPresenterFactory implements Factory<ExternalRecordsPresenter> {
  private final MembersInjector<ExternalRecordsPresenter> presenterProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<SettingStore> businessProvider;

  public WalletPresenterFactory(
      MembersInjector<ExternalRecordsPresenter> presenterProvider,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    // These null checks are active only when assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  @Override
  public ExternalRecordsPresenter get() {
    return newPresenter();
  }

  /**
   * A new presenter is built and injected on every call.
   */
  public ExternalRecordsPresenter newPresenter() {
    return MembersInjectors
        .injectMembers(presenterProvider, new ExternalRecordsPresenter(activityProvider.get(),businessProvider.get()));
  }

  public static Factory<ExternalRecordsPresenter> create(
      MembersInjector<ExternalRecordsPresenter> presenterProvider,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    return new WalletPresenterFactory(presenterProvider, activityProvider,businessProvider);
  }
}
