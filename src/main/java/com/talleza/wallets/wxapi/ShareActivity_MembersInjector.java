/*
 * Dagger-style injector that sets ShareActivity.presenter from a Provider.
 */
package com.talleza.wallets.wxapi;

import com.talleza.wallets.mvp.presenter.account.SharePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<SharePresenter> presenterProvider;

  public ShareActivity_MembersInjector(Provider<SharePresenter> presenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider first shows up
    // later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareActivity> create(Provider<SharePresenter> presenterProvider) {
    return new ShareActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call assigns whatever the provider returns at that moment.
    instance.presenter = presenterProvider.get();
  }
}
