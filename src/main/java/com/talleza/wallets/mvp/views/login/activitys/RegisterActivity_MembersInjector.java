/*
 * Fills the registerPresenter field of a RegisterActivity from a Dagger provider; create and the
 * constructor both just store the provider for later calls.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import com.talleza.wallets.mvp.presenter.RegisterPresenterImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenterImpl> registerPresenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenterImpl> registerPresenterProvider) {
    // Runs only with assertions enabled, so otherwise a null provider is caught at the first
    // injectMembers call.
    assert registerPresenterProvider != null;
    this.registerPresenterProvider = registerPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<RegisterPresenterImpl> registerPresenterProvider) {
    return new RegisterActivity_MembersInjector(registerPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a new get call; whether that returns a shared instance depends on the
    // provider's binding.
    instance.registerPresenter = registerPresenterProvider.get();
  }
}
