/*
 * Dagger factory that builds an OfferCancelPresenter from a SettingStore provider and an Activity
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

public final class WalletPresenterFactory implements Factory<OfferCancelPresenter> {
  private final MembersInjector<OfferCancelPresenter> membersInjector;
  private final Provider<SettingStore> businessProvider;
  private final Provider<Activity> activityProvider;

  public WalletPresenterFactory(
      MembersInjector<OfferCancelPresenter> membersInjector,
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
  public OfferCancelPresenter get() {
    // Arguments are passed store first, then activity, into the OfferCancelPresenter constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new OfferCancelPresenter(businessProvider.get(), activityProvider.get()));
  }

  public static Factory<OfferCancelPresenter> create(
          MembersInjector<OfferCancelPresenter> membersInjector,
      Provider<SettingStore> businessProvider,
      Provider<Activity> activityProvider) {
    return new WalletPresenterFactory(membersInjector, businessProvider, activityProvider);
  }
}
