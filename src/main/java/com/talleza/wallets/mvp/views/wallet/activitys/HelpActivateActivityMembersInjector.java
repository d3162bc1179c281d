/*
 * Sets the presenter field of a HelpActivateActivity from an ActivatePresenter provider. create
 * builds the injector, and injectMembers passes any object on to the typed injectActivity, which
 * asks the provider for a presenter on each call.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.wallet.ActivatePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HelpActivateActivityMembersInjector
    implements MembersInjector {
  private final Provider<ActivatePresenter> provider;

  public HelpActivateActivityMembersInjector(Provider<ActivatePresenter> provider) {
    // This check runs only when the JVM has assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<HelpActivateActivity>
      create(Provider<ActivatePresenter> provider) {
    return new HelpActivateActivityMembersInjector(provider);
  }

  public void injectActivity(HelpActivateActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activity.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not a HelpActivateActivity throws ClassCastException here, before any
    // field is written.
    this.injectActivity((HelpActivateActivity) instance);
  }
}
