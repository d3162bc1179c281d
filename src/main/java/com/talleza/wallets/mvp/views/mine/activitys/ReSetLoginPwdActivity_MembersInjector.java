/*
 * Fills ReSetLoginPwdActivity.presenter with a SetPayPwdPresenterImpl taken from the Provider
 * stored at construction, once per injectMembers call.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import com.talleza.wallets.mvp.presenter.SetPayPwdPresenterImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReSetLoginPwdActivity_MembersInjector implements MembersInjector<ReSetLoginPwdActivity> {
  /**
   * Its type parameter must match the activity's presenter field. The same type appears again in
   * the constructor and in create, so all three change together.
   */
  private final Provider<SetPayPwdPresenterImpl> presenterProvider;

  public ReSetLoginPwdActivity_MembersInjector(Provider<SetPayPwdPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReSetLoginPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ReSetLoginPwdActivity> create(Provider<SetPayPwdPresenterImpl> presenterProvider) {
    return new ReSetLoginPwdActivity_MembersInjector(presenterProvider);
  }
}
