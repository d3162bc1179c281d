/*
 * A Dagger factory for the landscape K-line presenter. Each get() builds a new presenter from the
 * activity the provider supplies, then runs the members injector on it before returning it.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class KLineDetailLandPresenterFactory implements Factory<KLineDetailLandPresenter> {
  private final MembersInjector<KLineDetailLandPresenter> membersInjector;

  private final Provider<Activity> activityProvider;

  public KLineDetailLandPresenterFactory(
      MembersInjector<KLineDetailLandPresenter> membersInjector,
      Provider<Activity> activityProvider) {
    // These asserts run only when the JVM has assertions enabled, so a null argument can still get
    // past them.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public KLineDetailLandPresenter get() {
    // Constructor injection comes first and field injection second, so injected members are not
    // yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new KLineDetailLandPresenter(activityProvider.get()));
  }

  public static Factory<KLineDetailLandPresenter> create(
      MembersInjector<KLineDetailLandPresenter> membersInjector,
      Provider<Activity> activityProvider) {
    return new KLineDetailLandPresenterFactory(membersInjector, activityProvider);
  }
}
