/*
 * Creates ResetPhonePresenter objects for injection: get builds a new one from the activity and
 * SettingStore providers, then lets the members injector fill it before returning.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ResetPhonePresenterFactory
    implements Factory<ResetPhonePresenter> {
  private final MembersInjector<ResetPhonePresenter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<SettingStore> businessProvider;

  public ResetPhonePresenterFactory(
      MembersInjector<ResetPhonePresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    // Null providers are caught here only with assertions enabled; otherwise the failure appears
    // when get first calls them.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  @Override
  public ResetPhonePresenter get() {
    // Every call yields a separate presenter, with the activity and store taken fresh from their
    // providers.
    return MembersInjectors.injectMembers(
        membersInjector, new ResetPhonePresenter(activityProvider.get(), businessProvider.get()));
  }

  public static Factory<ResetPhonePresenter> create(
      MembersInjector<ResetPhonePresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    return new ResetPhonePresenterFactory(membersInjector, activityProvider, businessProvider);
  }
}
