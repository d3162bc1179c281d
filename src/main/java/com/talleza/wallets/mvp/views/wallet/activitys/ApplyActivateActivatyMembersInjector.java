/*
 * Sets the presenter field of an ApplyActivateActivaty from an ApplyActivatePresenter provider.
 * create builds the injector, and injectMembers passes any object on to the typed injectActivity,
 * which asks the provider for a presenter on each call.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.asset.ApplyActivatePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApplyActivateActivatyMembersInjector
    implements MembersInjector {
  private final Provider<ApplyActivatePresenter> provider;

  public ApplyActivateActivatyMembersInjector(Provider<ApplyActivatePresenter> provider) {
    // This check runs only when the JVM has assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ApplyActivateActivaty>
      create(Provider<ApplyActivatePresenter> provider) {
    return new ApplyActivateActivatyMembersInjector(provider);
  }

  public void injectActivity(ApplyActivateActivaty activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activity.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument of any other type throws ClassCastException here, before any field is set.
    this.injectActivity((ApplyActivateActivaty) instance);
  }
}
