/*
 * Supplies a MineFragment with its presenter for Dagger member injection. The provider given to
 * create or the constructor is kept, and each injectMembers call writes one provider value into
 * minePresenter.
 */
package com.talleza.wallets.mvp.views.mine.fragments;

import com.talleza.wallets.mvp.presenter.UserInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineFragmentInjector implements MembersInjector<MineFragment> {
  private final Provider<UserInfoPresenter> presenterProvider;

  public MineFragmentInjector(Provider<UserInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineFragment> create(Provider<UserInfoPresenter> presenterProvider) {
    return new MineFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    injectFields(instance);
  }

  public void injectFields(MineFragment instance) {
    // A null fragment fails here, so the provider is not consulted for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.minePresenter = presenterProvider.get();
  }
}
