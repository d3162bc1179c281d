/*
 * Fills the two presenter fields of an AccountFragment for Dagger member injection. The
 * constructor and create only store the providers. Each injectMembers call asks both providers for
 * a value and writes accountPresenter, then kycPresenter, on the given fragment.
 */
package com.talleza.wallets.mvp.views.mine.fragments;

import com.talleza.wallets.mvp.presenter.UserCenterPresenter;
import com.talleza.wallets.mvp.presenter.account.AccountAssetPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountFragmentInjector implements MembersInjector<AccountFragment> {
  private final Provider<AccountAssetPresenter> accountPresenterProvider;

  private final Provider<UserCenterPresenter> userCenterPresenterProvider;

  public AccountFragmentInjector(
      Provider<AccountAssetPresenter> accountPresenterProvider,
      Provider<UserCenterPresenter> userCenterPresenterProvider) {
    // A Java assert runs only when assertions are enabled, so without them a null provider is
    // stored as given.
    assert accountPresenterProvider != null;
    this.accountPresenterProvider = accountPresenterProvider;
    assert userCenterPresenterProvider != null;
    this.userCenterPresenterProvider = userCenterPresenterProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<AccountAssetPresenter> accountPresenterProvider,
      Provider<UserCenterPresenter> userCenterPresenterProvider) {
    return new AccountFragmentInjector(
        accountPresenterProvider, userCenterPresenterProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectFields(instance);
  }

  public void injectFields(AccountFragment instance) {
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountPresenter = accountPresenterProvider.get();
    instance.kycPresenter = userCenterPresenterProvider.get();
  }
}
