/*
 * Supplies ExportCodeImgFragment with its KeystorePresenter. create wraps a provider in an
 * injector, and each injectMembers call writes a presenter taken from that provider into the
 * fragment's presenter field.
 */
package com.talleza.wallets.mvp.views.wallet.fragment;

import com.talleza.wallets.mvp.presenter.asset.KeystorePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ExportCodeImgFragmentMembersInjector implements MembersInjector<ExportCodeImgFragment> {
  private final Provider<KeystorePresenter> presenterProvider;

  public ExportCodeImgFragmentMembersInjector(Provider<KeystorePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExportCodeImgFragment> create(Provider<KeystorePresenter> presenterProvider) {
    return new ExportCodeImgFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExportCodeImgFragment instance) {
    // A null fragment is rejected before the provider is touched, so no presenter is requested for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
