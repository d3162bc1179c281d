/*
 * Fills ExportManageFragment's presenter field with a KeystorePresenter from the provider given to
 * create or the constructor; the fragment's initPresenter then expects that field to be set.
 */
package com.talleza.wallets.mvp.views.wallet.fragment;

import com.talleza.wallets.mvp.presenter.asset.KeystorePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ExportManageFragmentMembersInjector implements MembersInjector<ExportManageFragment> {
  private final Provider<KeystorePresenter> presenterProvider;

  public ExportManageFragmentMembersInjector(Provider<KeystorePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExportManageFragment> create(Provider<KeystorePresenter> presenterProvider) {
    return new ExportManageFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExportManageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() call is made on each injection, so whether two fragments share a presenter
    // depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
