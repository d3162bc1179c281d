/*
 * Builds DealPresenter instances for Dagger. Each get call asks the two providers for a
 * SettingStore and an Activity, constructs the presenter with them, then runs the members injector
 * on it before returning it. create is the static entry point that wires the three dependencies
 * into a factory.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DealPresenter_Factory implements Factory<DealPresenter> {
  private final MembersInjector<DealPresenter> membersInjector;
  private final Provider<SettingStore> businessProvider;
  private final Provider<Activity> activityProvider;

  public DealPresenter_Factory(
      MembersInjector<DealPresenter> membersInjector,
      Provider<SettingStore> businessProvider,
      Provider<Activity> activityProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails with NullPointerException when get calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public DealPresenter get() {
    // The constructor runs before member injection, so injected fields are not yet set while it
    // executes.
    return MembersInjectors.injectMembers(
        membersInjector, new DealPresenter(businessProvider.get(), activityProvider.get()));
  }

  public static Factory<DealPresenter> create(
      MembersInjector<DealPresenter> membersInjector,
      Provider<SettingStore> businessProvider,
      Provider<Activity> activityProvider) {
    return new DealPresenter_Factory(membersInjector, businessProvider, activityProvider);
  }
}
