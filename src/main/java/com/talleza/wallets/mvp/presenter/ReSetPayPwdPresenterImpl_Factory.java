/*
 * Builds ReSetPayPwdPresenterImpl for Dagger. Each get() call takes an Activity and a SettingStore
 * from their providers, constructs a new presenter, and runs the members injector on it before
 * returning it. create is a static shorthand for the constructor.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReSetPayPwdPresenterImpl_Factory implements Factory<ReSetPayPwdPresenterImpl> {
  private final MembersInjector<ReSetPayPwdPresenterImpl> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<SettingStore> preferencesProvider;

  public ReSetPayPwdPresenterImpl_Factory(
      MembersInjector<ReSetPayPwdPresenterImpl> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> preferencesProvider) {
    // These asserts reject null arguments only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ReSetPayPwdPresenterImpl get() {
    // Every call returns a new presenter; nothing is cached here.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ReSetPayPwdPresenterImpl(
            activityProvider.get(), preferencesProvider.get()));
  }

  public static Factory<ReSetPayPwdPresenterImpl> create(
      MembersInjector<ReSetPayPwdPresenterImpl> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> preferencesProvider) {
    return new ReSetPayPwdPresenterImpl_Factory(membersInjector, activityProvider, preferencesProvider);
  }
}
