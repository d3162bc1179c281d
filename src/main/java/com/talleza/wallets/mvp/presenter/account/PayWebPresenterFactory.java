/*
 * Supplies PayWebPresenter instances: each get builds one from the activity and SettingStore
 * providers and runs the members injector on it before returning.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PayWebPresenterFactory implements Factory<PayWebPresenter> {
  private final MembersInjector<PayWebPresenter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<SettingStore> businessProvider;

  public PayWebPresenterFactory(
      MembersInjector<PayWebPresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    // The asserts check the providers only when assertions are enabled; otherwise a null is kept
    // and fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  @Override
  public PayWebPresenter get() {
    // A new presenter is made per call, with both dependencies fetched from their providers at
    // that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new PayWebPresenter(activityProvider.get(), businessProvider.get()));
  }

  public static Factory<PayWebPresenter> create(
      MembersInjector<PayWebPresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    return new PayWebPresenterFactory(membersInjector, activityProvider, businessProvider);
  }
}
