/*
 * Sets the presenter field of an AssetSelectionActivity from an AssetSelectPresenter provider.
 * create builds the injector, and injectMembers passes any object on to the typed injectActivity,
 * which asks the provider for a presenter on each call.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.asset.AssetSelectPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AssetSelectionActivityMembersInjector
    implements MembersInjector {
  private final Provider<AssetSelectPresenter> provider;

  public AssetSelectionActivityMembersInjector(Provider<AssetSelectPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AssetSelectionActivity>
      create(Provider<AssetSelectPresenter> provider) {
    return new AssetSelectionActivityMembersInjector(provider);
  }

  public void injectActivity(AssetSelectionActivity activity) {
    // A null activity is rejected before the provider is asked for anything.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activity.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument of any other type throws ClassCastException here, before any field is written.
    this.injectActivity((AssetSelectionActivity) instance);
  }
}
