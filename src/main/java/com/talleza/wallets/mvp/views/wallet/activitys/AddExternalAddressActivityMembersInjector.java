/*
 * Sets the presenter field of an AddExternalAddressActivity from an AddAddressPresenter provider.
 * create builds the injector, and injectMembers passes any object on to the typed injectActivity,
 * which requests a presenter each time it runs.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.asset.AddAddressPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddExternalAddressActivityMembersInjector
    implements MembersInjector {
  private final Provider<AddAddressPresenter> provider;

  public AddExternalAddressActivityMembersInjector(Provider<AddAddressPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AddExternalAddressActivity>
      create(Provider<AddAddressPresenter> provider) {
    return new AddExternalAddressActivityMembersInjector(provider);
  }

  public void injectActivity(AddExternalAddressActivity activity) {
    // A null activity is rejected up front, so the field write below never dereferences null.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activity.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not an AddExternalAddressActivity throws ClassCastException before
    // injection starts.
    this.injectActivity((AddExternalAddressActivity) instance);
  }
}
