/*
 * Supplies MerchantPaymentPresenter instances for dependency injection. Each get() asks the two
 * providers for an Activity and a SettingStore, builds a new presenter with them, and runs the
 * members injector on it before returning it.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MerchantPaymentPresenterFactory implements Factory<MerchantPaymentPresenter> {
  private final MembersInjector<MerchantPaymentPresenter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<SettingStore> prefsProvider;

  public MerchantPaymentPresenterFactory(
      MembersInjector<MerchantPaymentPresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> prefsProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MerchantPaymentPresenter get() {
    // A new presenter is made on every call; nothing is cached here.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MerchantPaymentPresenter(activityProvider.get(), prefsProvider.get()));
  }

  public static Factory<MerchantPaymentPresenter> create(
      MembersInjector<MerchantPaymentPresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> prefsProvider) {
    // Same as calling the constructor directly with the three arguments.
    return new MerchantPaymentPresenterFactory(membersInjector, activityProvider, prefsProvider);
  }
}
