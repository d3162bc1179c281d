/*
 * Sets the presenter field of a CreateWalletActivity from a KeyStoreImportPresenter provider.
 * create builds the injector, and injectMembers passes any object on to the typed injectActivity,
 * which asks the provider for a presenter on each call.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.KeyStoreImportPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreateWalletActivityMembersInjector
    implements MembersInjector {
  private final Provider<KeyStoreImportPresenter> provider;

  public CreateWalletActivityMembersInjector(Provider<KeyStoreImportPresenter> provider) {
    // This check runs only when the JVM has assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<CreateWalletActivity>
      create(Provider<KeyStoreImportPresenter> provider) {
    return new CreateWalletActivityMembersInjector(provider);
  }

  public void injectActivity(CreateWalletActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activity.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument of any other type throws ClassCastException here, before any field is written.
    this.injectActivity((CreateWalletActivity) instance);
  }
}
