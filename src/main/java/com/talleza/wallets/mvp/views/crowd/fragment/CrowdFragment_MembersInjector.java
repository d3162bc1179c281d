/*
 * Fills CrowdFragment's @Inject presenter field from a Provider. injectMembers writes whatever the
 * provider returns straight into the package-visible field each time it is called.
 */
package com.talleza.wallets.mvp.views.crowd.fragment;

import com.talleza.wallets.mvp.presenter.b.CrowdListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CrowdFragment_MembersInjector implements MembersInjector<CrowdFragment> {
  private final Provider<CrowdListPresenter> presenterProvider;

  public CrowdFragment_MembersInjector(Provider<CrowdListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CrowdFragment> create(Provider<CrowdListPresenter> presenterProvider) {
    return new CrowdFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CrowdFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
