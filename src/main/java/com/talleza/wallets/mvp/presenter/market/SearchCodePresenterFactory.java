/*
 * Dagger factory that builds a SearchCodePresenter from an Activity provider and a SettingStore
 * provider, then runs the members injector on it before returning it. Each get() draws fresh
 * provider values and creates a new presenter; create is a static wrapper around the constructor.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SearchCodePresenterFactory implements Factory<SearchCodePresenter> {
  private final MembersInjector<SearchCodePresenter> membersInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<SettingStore> businessProvider;

  public SearchCodePresenterFactory(
      MembersInjector<SearchCodePresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  @Override
  public SearchCodePresenter get() {
    // Arguments are passed activity first, then store, which is the reverse of the market orders
    // factory and matches this presenter's constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new SearchCodePresenter(activityProvider.get(), businessProvider.get()));
  }

  public static Factory<SearchCodePresenter> create(
      MembersInjector<SearchCodePresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    return new SearchCodePresenterFactory(membersInjector, activityProvider, businessProvider);
  }
}
