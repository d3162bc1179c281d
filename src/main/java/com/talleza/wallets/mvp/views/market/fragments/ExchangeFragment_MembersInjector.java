/*
 * Injects an ExchangePresenter into the presenter field of an ExchangeFragment, taking the value
 * from a stored Provider. The fragment has to be injected before its presenter is used, because
 * until then the field holds nothing.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import com.talleza.wallets.mvp.presenter.market.ExchangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeFragment_MembersInjector implements MembersInjector<ExchangeFragment> {
  private final Provider<ExchangePresenter> presenterProvider;

  public ExchangeFragment_MembersInjector(Provider<ExchangePresenter> presenterProvider) {
    assert presenterProvider != null;
    // The provider is kept but not called here, so no presenter exists until injectMembers runs.
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExchangeFragment> create(
      Provider<ExchangePresenter> presenterProvider) {
    return new ExchangeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExchangeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes straight to the field, so ExchangeFragment.presenter must stay visible to this
    // package.
    instance.presenter = presenterProvider.get();
  }
}
