/*
 * Dagger members injector that fills the presenter field of BankSubmitActivity from a Provider of
 * KycCertPresenter. create is a static factory around the constructor, and injectMembers assigns
 * provider.get() to the activity each time it is called with a non-null instance.
 */
package com.talleza.wallets.mvp.views.bank;

import com.talleza.wallets.mvp.presenter.KycCertPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankSubmitActivity_MembersInjector implements MembersInjector<BankSubmitActivity> {
  private final Provider<KycCertPresenter> presenterProvider;

  public BankSubmitActivity_MembersInjector(Provider<KycCertPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankSubmitActivity> create(Provider<KycCertPresenter> presenterProvider) {
    return new BankSubmitActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BankSubmitActivity instance) {
    // A null activity fails at once with NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
