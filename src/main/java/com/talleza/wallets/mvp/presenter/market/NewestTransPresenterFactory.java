/*
 * A Dagger factory for the newest-trades presenter. On each get() it reads a SettingStore and an
 * Activity from its two providers and passes them to the constructor in that order. It then
 * injects the new presenter's members.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class NewestTransPresenterFactory implements Factory<NewestTransPresenter> {
  private final MembersInjector<NewestTransPresenter> membersInjector;

  private final Provider<SettingStore> businessProvider;

  private final Provider<Activity> activityProvider;

  public NewestTransPresenterFactory(
      MembersInjector<NewestTransPresenter> membersInjector,
      Provider<SettingStore> businessProvider,
      Provider<Activity> activityProvider) {
    // These null checks are plain asserts, so they run only with JVM assertions turned on.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public NewestTransPresenter get() {
    // Providers are read on every get(), so each call can receive a different SettingStore or
    // Activity. Each call also builds a separate presenter with its own trade list.
    return MembersInjectors.injectMembers(
        membersInjector,
        new NewestTransPresenter(businessProvider.get(), activityProvider.get()));
  }

  public static Factory<NewestTransPresenter> create(
      MembersInjector<NewestTransPresenter> membersInjector,
      Provider<SettingStore> businessProvider,
      Provider<Activity> activityProvider) {
    return new NewestTransPresenterFactory(membersInjector, businessProvider, activityProvider);
  }
}
