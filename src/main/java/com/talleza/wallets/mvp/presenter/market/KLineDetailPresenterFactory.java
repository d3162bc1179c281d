/*
 * A Dagger factory for the portrait K-line detail presenter. Every get() creates a new presenter
 * from the provided activity and then applies the members injector to it.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class KLineDetailPresenterFactory implements Factory<KLineDetailPresenter> {
  private final MembersInjector<KLineDetailPresenter> membersInjector;

  private final Provider<Activity> activityProvider;

  public KLineDetailPresenterFactory(
      MembersInjector<KLineDetailPresenter> membersInjector, Provider<Activity> activityProvider) {
    // These asserts are skipped unless JVM assertions are enabled, so they do not reliably reject
    // null providers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public KLineDetailPresenter get() {
    // The activity is taken from the provider on every call, so each presenter gets whatever
    // activity the provider returns at that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new KLineDetailPresenter(activityProvider.get()));
  }

  public static Factory<KLineDetailPresenter> create(
      MembersInjector<KLineDetailPresenter> membersInjector,
      Provider<Activity> activityProvider) {
    return new KLineDetailPresenterFactory(membersInjector, activityProvider);
  }
}
