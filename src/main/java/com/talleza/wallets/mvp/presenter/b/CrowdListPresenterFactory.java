/*
 * Dagger factory that builds a CrowdListPresenter from a provided SettingStore and Activity, then
 * runs the members injector on it before handing it out; create is a static wrapper around the
 * constructor.
 */
package com.talleza.wallets.mvp.presenter.b;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CrowdListPresenterFactory implements Factory<CrowdListPresenter> {
  private final MembersInjector<CrowdListPresenter> membersInjector;

  private final Provider<SettingStore> storeProvider;

  private final Provider<Activity> activityProvider;

  public CrowdListPresenterFactory(
      MembersInjector<CrowdListPresenter> membersInjector,
      Provider<SettingStore> storeProvider,
      Provider<Activity> activityProvider) {
    // These asserts only run when assertions are enabled at runtime; otherwise the providers are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public CrowdListPresenter get() {
    // Each get asks both providers again and builds a new presenter, so instances are shared only
    // if the providers share them.
    return MembersInjectors.injectMembers(
        membersInjector, new CrowdListPresenter(storeProvider.get(), activityProvider.get()));
  }

  public static Factory<CrowdListPresenter> create(
      MembersInjector<CrowdListPresenter> membersInjector,
      Provider<SettingStore> storeProvider,
      Provider<Activity> activityProvider) {
    return new CrowdListPresenterFactory(membersInjector, storeProvider, activityProvider);
  }
}
