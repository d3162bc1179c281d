/*
 * Dagger factory that builds LocalContactPresenter from a SettingStore provider and an Activity
 * provider, then runs the members injector on the new instance before handing it out.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalContactPresenter_Factory implements Factory<LocalContactPresenter> {
  private final MembersInjector<LocalContactPresenter> membersInjector;

  private final Provider<SettingStore> businessProvider;

  private final Provider<Activity> activityProvider;

  public LocalContactPresenter_Factory(
      MembersInjector<LocalContactPresenter> membersInjector,
      Provider<SettingStore> businessProvider,
      Provider<Activity> activityProvider) {
    // These asserts reject null arguments only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public LocalContactPresenter get() {
    // Each call builds a new presenter, asking both providers afresh.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LocalContactPresenter(businessProvider.get(), activityProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<LocalContactPresenter> create(
      MembersInjector<LocalContactPresenter> membersInjector,
      Provider<SettingStore> businessProvider,
      Provider<Activity> activityProvider) {
    return new LocalContactPresenter_Factory(membersInjector, businessProvider, activityProvider);
  }
}
