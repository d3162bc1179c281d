/*
 * Gives MyWalletActivity an EmptyPresenter through its presenter field. Build the injector with a
 * Provider, via the constructor or create, then call injectMembers with the activity: a null
 * activity throws NullPointerException, and any other gets provider.get().
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import com.talleza.wallets.mvp.presenter.account.EmptyPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyWalletActivity_MembersInjector implements MembersInjector<MyWalletActivity> {
  private final Provider<EmptyPresenter> presenterProvider;

  public MyWalletActivity_MembersInjector(Provider<EmptyPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyWalletActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is set directly rather than through a setter, so it must be visible from this
    // package.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MyWalletActivity> create(Provider<EmptyPresenter> presenterProvider) {
    return new MyWalletActivity_MembersInjector(presenterProvider);
  }
}
