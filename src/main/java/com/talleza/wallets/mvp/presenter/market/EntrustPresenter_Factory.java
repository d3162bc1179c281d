/*
 * Creates EntrustPresenter objects for Dagger. It takes an Activity from its provider, constructs
 * the presenter and then applies member injection to it. The static create method is how callers
 * obtain the factory.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class EntrustPresenter_Factory implements Factory<EntrustPresenter> {
  private final MembersInjector<EntrustPresenter> membersInjector;
  private final Provider<Activity> activityProvider;

  public EntrustPresenter_Factory(
      MembersInjector<EntrustPresenter> membersInjector, Provider<Activity> activityProvider) {
    // These asserts reject null arguments only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public EntrustPresenter get() {
    // Injection happens after construction, so the constructor cannot rely on injected members.
    return MembersInjectors.injectMembers(membersInjector, new EntrustPresenter(activityProvider.get()));
  }

  public static Factory<EntrustPresenter> create(
      MembersInjector<EntrustPresenter> membersInjector, Provider<Activity> activityProvider) {
    return new EntrustPresenter_Factory(membersInjector, activityProvider);
  }
}
