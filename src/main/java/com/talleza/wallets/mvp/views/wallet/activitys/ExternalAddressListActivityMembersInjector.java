/*
 * Sets the presenter field of an ExternalAddressListActivity from an ExternalAddressPresenter
 * provider. create builds the injector, and injectMembers passes any object on to the typed
 * injectActivity, which asks the provider for a presenter on each call.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.asset.ExternalAddressPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExternalAddressListActivityMembersInjector
    implements MembersInjector {
  private final Provider<ExternalAddressPresenter> provider;

  public ExternalAddressListActivityMembersInjector(Provider<ExternalAddressPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ExternalAddressListActivity>
      create(Provider<ExternalAddressPresenter> provider) {
    return new ExternalAddressListActivityMembersInjector(provider);
  }

  public void injectActivity(ExternalAddressListActivity activity) {
    // A null activity is rejected before the provider is asked for a presenter.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activity.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not an ExternalAddressListActivity throws ClassCastException here,
    // before any field is written.
    this.injectActivity((ExternalAddressListActivity) instance);
  }
}
