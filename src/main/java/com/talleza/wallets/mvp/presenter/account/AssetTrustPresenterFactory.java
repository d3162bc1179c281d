/*
 * Dagger-style factory that builds an AssetTrustPresenterImpl from an Activity provider and a
 * SettingStore provider, then runs the members injector on it before returning it.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssetTrustPresenterFactory implements Factory<AssetTrustPresenterImpl> {
  private final MembersInjector<AssetTrustPresenterImpl> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<SettingStore> businessProvider;

  public AssetTrustPresenterFactory(
      MembersInjector<AssetTrustPresenterImpl> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    // These asserts only act when the JVM runs with assertions enabled; otherwise null providers
    // are stored and fail later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  @Override
  public AssetTrustPresenterImpl get() {
    // Each call asks both providers again and makes a new presenter, with no caching. Injection
    // happens after construction, so injected members are unset inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new AssetTrustPresenterImpl(activityProvider.get(), businessProvider.get()));
  }

  /**
   * Static entry point for component code; it does exactly what the constructor does.
   */
  public static Factory<AssetTrustPresenterImpl> create(
      MembersInjector<AssetTrustPresenterImpl> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    return new AssetTrustPresenterFactory(membersInjector, activityProvider, businessProvider);
  }
}
