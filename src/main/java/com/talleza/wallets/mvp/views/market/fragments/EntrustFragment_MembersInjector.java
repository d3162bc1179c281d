/*
 * Fills the presenter field of an EntrustFragment with an EntrustPresenter taken from the Provider
 * it holds. create is only a static shortcut for the constructor, and injectMembers rejects a null
 * fragment with a NullPointerException before it writes anything.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import com.talleza.wallets.mvp.presenter.market.EntrustPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntrustFragment_MembersInjector implements MembersInjector<EntrustFragment> {
  private final Provider<EntrustPresenter> presenterProvider;

  public EntrustFragment_MembersInjector(Provider<EntrustPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EntrustFragment> create(Provider<EntrustPresenter> presenterProvider) {
    return new EntrustFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EntrustFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so a second call can replace the presenter the fragment
    // already holds.
    instance.presenter = presenterProvider.get();
  }
}
