/*
 * Gives WalletManageActivity its WalletManagePresenter. The stored Provider is asked once per
 * injectMembers call, and the result is written to the activity's package-visible presenter field.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import com.talleza.wallets.mvp.presenter.account.WalletManagePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WalletManageActivity_MembersInjector implements MembersInjector<WalletManageActivity> {
  private final Provider<WalletManagePresenter> presenterProvider;

  public WalletManageActivity_MembersInjector(Provider<WalletManagePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WalletManageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity dereferences this field in initPresenter, initViewsAndListener, initData and
    // onDestroy, so the injection must happen before any of them runs.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<WalletManageActivity> create(Provider<WalletManagePresenter> presenterProvider) {
    return new WalletManageActivity_MembersInjector(presenterProvider);
  }
}
