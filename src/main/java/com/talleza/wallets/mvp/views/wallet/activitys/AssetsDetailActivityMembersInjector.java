/*
 * Sets the presenter field of an AssetsDetailActivity from a WalletLogsPresenter provider. create
 * builds the injector, and injectMembers passes any object on to the typed injectActivity, which
 * asks the provider for a presenter on each call.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.wallet.WalletLogsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AssetsDetailActivityMembersInjector
    implements MembersInjector {
  private final Provider<WalletLogsPresenter> provider;

  public AssetsDetailActivityMembersInjector(Provider<WalletLogsPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AssetsDetailActivity>
      create(Provider<WalletLogsPresenter> provider) {
    return new AssetsDetailActivityMembersInjector(provider);
  }

  public void injectActivity(AssetsDetailActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's binding decides whether this presenter is new or shared.
    activity.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not an AssetsDetailActivity throws ClassCastException here, before any
    // field is written.
    this.injectActivity((AssetsDetailActivity) instance);
  }
}
