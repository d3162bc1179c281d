/*
 * Sets the presenter field of an AccountTransActivity from an AccountTransPresenter provider.
 * create builds the injector, and injectMembers passes any object on to the typed injectActivity,
 * which asks the provider for a presenter each time it runs.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.asset.AccountTransPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountTransActivityMembersInjector
    implements MembersInjector {
  private final Provider<AccountTransPresenter> provider;

  public AccountTransActivityMembersInjector(Provider<AccountTransPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AccountTransActivity>
      create(Provider<AccountTransPresenter> provider) {
    return new AccountTransActivityMembersInjector(provider);
  }

  public void injectActivity(AccountTransActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's binding decides whether this is a new or a shared presenter.
    activity.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not an AccountTransActivity throws ClassCastException here, before any
    // field is set.
    this.injectActivity((AccountTransActivity) instance);
  }
}
