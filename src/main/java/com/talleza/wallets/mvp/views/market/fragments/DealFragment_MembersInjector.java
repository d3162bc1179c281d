/*
 * Sets the presenter field of a DealFragment from a Provider that is kept for the injector's whole
 * life. Either the static create or the constructor builds the injector, and injectMembers has to
 * run on a non-null fragment before that fragment touches its presenter.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import com.talleza.wallets.mvp.presenter.market.DealPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DealFragment_MembersInjector implements MembersInjector<DealFragment> {
  private final Provider<DealPresenter> presenterProvider;

  public DealFragment_MembersInjector(Provider<DealPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled, so a null provider can otherwise get
    // through here and fail later in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DealFragment> create(Provider<DealPresenter> presenterProvider) {
    return new DealFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DealFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call; its scope decides whether fragments share one
    // DealPresenter.
    instance.presenter = presenterProvider.get();
  }
}
