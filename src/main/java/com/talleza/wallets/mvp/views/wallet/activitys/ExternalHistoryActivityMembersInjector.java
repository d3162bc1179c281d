/*
 * Sets the presenter field of an ExternalHistoryActivity from an ExternalRecordsPresenter
 * provider. create builds the injector, and injectMembers passes any object on to the typed
 * injectActivity, which asks the provider for a presenter on each call.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.mvp.presenter.asset.ExternalRecordsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExternalHistoryActivityMembersInjector
    implements MembersInjector {
  private final Provider<ExternalRecordsPresenter> provider;

  public ExternalHistoryActivityMembersInjector(Provider<ExternalRecordsPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ExternalHistoryActivity>
      create(Provider<ExternalRecordsPresenter> provider) {
    return new ExternalHistoryActivityMembersInjector(provider);
  }

  public void injectActivity(ExternalHistoryActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's binding decides whether this presenter is new or shared.
    activity.presenter = provider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument of any other type throws ClassCastException here, before any field is written.
    this.injectActivity((ExternalHistoryActivity) instance);
  }
}
