/*
 * Builds an EmptyPresenter from the activity and SettingStore providers, then passes the new
 * instance through the members injector before returning it.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class EmptyPresenterFactory implements Factory<EmptyPresenter> {
  private final MembersInjector<EmptyPresenter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<SettingStore> businessProvider;

  public EmptyPresenterFactory(
      MembersInjector<EmptyPresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  @Override
  public EmptyPresenter get() {
    // Each call creates a new presenter and pulls fresh values from both providers, so no instance
    // is shared between callers.
    return MembersInjectors.injectMembers(
        membersInjector, new EmptyPresenter(activityProvider.get(), businessProvider.get()));
  }

  public static Factory<EmptyPresenter> create(
      MembersInjector<EmptyPresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    return new EmptyPresenterFactory(membersInjector, activityProvider, businessProvider);
  }
}
