/*
 * Dagger factory that builds a MarketOrdersPresenter from a SettingStore provider and an Activity
 * provider, then runs the members injector on it before returning it. Each get() draws fresh
 * values from both providers and creates a new presenter; create is a static wrapper around the
 * constructor.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MarketOrdersPresenterFactory implements Factory<MarketOrdersPresenter> {
  private final MembersInjector<MarketOrdersPresenter> membersInjector;
  private final Provider<SettingStore> businessProvider;
  private final Provider<Activity> activityProvider;

  public MarketOrdersPresenterFactory(
      MembersInjector<MarketOrdersPresenter> membersInjector,
      Provider<SettingStore> businessProvider,
      Provider<Activity> activityProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public MarketOrdersPresenter get() {
    // Arguments are passed store first, then activity, matching the presenter's constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new MarketOrdersPresenter(businessProvider.get(), activityProvider.get()));
  }

  public static Factory<MarketOrdersPresenter> create(
          MembersInjector<MarketOrdersPresenter> membersInjector,
      Provider<SettingStore> businessProvider,
      Provider<Activity> activityProvider) {
    return new MarketOrdersPresenterFactory(membersInjector, businessProvider, activityProvider);
  }
}
