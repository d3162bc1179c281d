/*
 * Produces SharePresenter instances: get constructs one from the activity and SettingStore
 * providers and passes it through the members injector before handing it out.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SharePresenterFactory implements Factory<SharePresenter> {
  private final MembersInjector<SharePresenter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<SettingStore> businessProvider;

  public SharePresenterFactory(
      MembersInjector<SharePresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    // These null checks take effect only when assertions are enabled; without them a null provider
    // surfaces later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  @Override
  public SharePresenter get() {
    // No caching: each call makes a new presenter and asks both providers for their current
    // values.
    return MembersInjectors.injectMembers(
        membersInjector, new SharePresenter(activityProvider.get(), businessProvider.get()));
  }

  public static Factory<SharePresenter> create(
      MembersInjector<SharePresenter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> businessProvider) {
    return new SharePresenterFactory(membersInjector, activityProvider, businessProvider);
  }
}
