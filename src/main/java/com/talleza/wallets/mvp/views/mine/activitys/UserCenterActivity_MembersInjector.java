/*
 * Places a UserCenterPresenter from the held Provider into UserCenterActivity.presenter on every
 * injectMembers call, after refusing a null activity with a NullPointerException.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import com.talleza.wallets.mvp.presenter.UserCenterPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserCenterActivity_MembersInjector implements MembersInjector<UserCenterActivity> {
  /**
   * The field is final and set once in the constructor, so the presenter source stays fixed for
   * the injector's lifetime.
   */
  private final Provider<UserCenterPresenter> presenterProvider;

  public UserCenterActivity_MembersInjector(Provider<UserCenterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UserCenterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<UserCenterActivity> create(Provider<UserCenterPresenter> presenterProvider) {
    return new UserCenterActivity_MembersInjector(presenterProvider);
  }
}
