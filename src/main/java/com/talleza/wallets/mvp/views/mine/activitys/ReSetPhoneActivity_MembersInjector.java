/*
 * Sets ReSetPhoneActivity.presenter to a ResetPhonePresenter drawn from the stored Provider each
 * time injectMembers runs. create(provider) builds the same injector as the public constructor.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import com.talleza.wallets.mvp.presenter.account.ResetPhonePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReSetPhoneActivity_MembersInjector implements MembersInjector<ReSetPhoneActivity> {
  private final Provider<ResetPhonePresenter> presenterProvider;

  public ReSetPhoneActivity_MembersInjector(Provider<ResetPhonePresenter> presenterProvider) {
    // With assertions disabled this check does nothing, so a null provider would fail at the first
    // injection instead.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReSetPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ReSetPhoneActivity> create(Provider<ResetPhonePresenter> presenterProvider) {
    return new ReSetPhoneActivity_MembersInjector(presenterProvider);
  }
}
