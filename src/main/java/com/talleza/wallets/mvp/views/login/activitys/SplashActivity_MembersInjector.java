/*
 * Sets the presenter field of a SplashActivity from a Dagger provider each time injectMembers is
 * called.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import com.talleza.wallets.mvp.presenter.SplashPresenterImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenterImpl> presenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenterImpl> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must run before SplashActivity.initPresenter, which calls attachView on this field.
    instance.presenter = presenterProvider.get();
  }
}
