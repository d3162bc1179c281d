/*
 * Dagger factory for SetPayPwdPresenterImpl. Calling get() asks the two providers for an Activity
 * and a SettingStore, builds a fresh presenter from them, then lets the members injector fill any
 * injectable members before the instance is returned. The static create method just wraps the
 * constructor.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetPayPwdPresenterImpl_Factory implements Factory<SetPayPwdPresenterImpl> {
  private final MembersInjector<SetPayPwdPresenterImpl> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<SettingStore> preferencesProvider;

  public SetPayPwdPresenterImpl_Factory(
      MembersInjector<SetPayPwdPresenterImpl> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> preferencesProvider) {
    // Null checks apply only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SetPayPwdPresenterImpl get() {
    // No instance is kept between calls; each get() constructs anew.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SetPayPwdPresenterImpl(
            activityProvider.get(), preferencesProvider.get()));
  }

  public static Factory<SetPayPwdPresenterImpl> create(
      MembersInjector<SetPayPwdPresenterImpl> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> preferencesProvider) {
    return new SetPayPwdPresenterImpl_Factory(membersInjector, activityProvider, preferencesProvider);
  }
}
