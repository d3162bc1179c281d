/*
 * Sets the presenter field of an AssetExternalActivity from an AssetExternalPresenter provider.
 * create builds the injector, and injectMembers passes any object on to the typed injectActivity,
 * which asks the provider for a presenter on each call.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.asset.AssetExternalPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AssetExternalActivityMembersInjector
    implements MembersInjector {
  private final Provider<AssetExternalPresenter> provider;

  public AssetExternalActivityMembersInjector(Provider<AssetExternalPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AssetExternalActivity>
      create(Provider<AssetExternalPresenter> provider) {
    return new AssetExternalActivityMembersInjector(provider);
  }

  public void injectActivity(AssetExternalActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's binding decides whether this presenter is new or shared.
    activity.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not an AssetExternalActivity throws ClassCastException here, before any
    // field is written.
    this.injectActivity((AssetExternalActivity) instance);
  }
}
