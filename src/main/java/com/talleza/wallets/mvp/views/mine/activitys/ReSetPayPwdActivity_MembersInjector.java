/*
 * Injects ReSetPayPwdActivity's presenter from a Provider of ReSetPayPwdPresenterImpl. The
 * injector keeps no state apart from that provider, so one instance can serve any number of
 * activities.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import com.talleza.wallets.mvp.presenter.ReSetPayPwdPresenterImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReSetPayPwdActivity_MembersInjector implements MembersInjector<ReSetPayPwdActivity> {
  private final Provider<ReSetPayPwdPresenterImpl> presenterProvider;

  public ReSetPayPwdActivity_MembersInjector(Provider<ReSetPayPwdPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReSetPayPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() runs only after the null check, so a null activity throws before any
    // presenter is requested.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ReSetPayPwdActivity> create(Provider<ReSetPayPwdPresenterImpl> presenterProvider) {
    return new ReSetPayPwdActivity_MembersInjector(presenterProvider);
  }
}
