/*
 * Assigns a CommentPresenter from the held Provider to an IntroductionFragment's presenter field.
 * IntroductionFragment.initData and initPresenter call methods on that field, so this injection
 * must come before them.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import com.talleza.wallets.mvp.presenter.market.CommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroductionFragment_MembersInjector implements MembersInjector<IntroductionFragment> {
  private final Provider<CommentPresenter> presenterProvider;

  public IntroductionFragment_MembersInjector(Provider<CommentPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntroductionFragment> create(
      Provider<CommentPresenter> presenterProvider) {
    return new IntroductionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntroductionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() runs on every injection; the provider's scope decides whether this is a new
    // presenter or a shared one.
    instance.presenter = presenterProvider.get();
  }
}
