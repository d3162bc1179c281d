/*
 * Sets a NewestTransFragment's presenter field from the stored Provider of NewestTransPresenter.
 * initPresenter, initViews and refreshData all use that field, so injection has to happen before
 * the fragment's setup runs.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import com.talleza.wallets.mvp.presenter.market.NewestTransPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewestTransFragment_MembersInjector
    implements MembersInjector<NewestTransFragment> {
  private final Provider<NewestTransPresenter> presenterProvider;

  public NewestTransFragment_MembersInjector(Provider<NewestTransPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewestTransFragment> create(
      Provider<NewestTransPresenter> presenterProvider) {
    return new NewestTransFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewestTransFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each call, so a second injection replaces the presenter, and any attachment
    // made on the old one does not carry over.
    instance.presenter = presenterProvider.get();
  }
}
