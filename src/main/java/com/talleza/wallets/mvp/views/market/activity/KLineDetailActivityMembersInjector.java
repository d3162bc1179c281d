/*
 * Sets the presenter field of a KLineDetailActivity from a stored Provider of
 * KLineDetailPresenter. The static create method only wraps the constructor, and injection reads
 * the provider afresh on each call.
 */
package com.talleza.wallets.mvp.views.market.activity;

import com.talleza.wallets.mvp.presenter.market.KLineDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 类描述：交易界面蜡烛图注入
 */
public final class KLineDetailActivityMembersInjector implements MembersInjector<KLineDetailActivity> {
  private final Provider<KLineDetailPresenter> presenterProvider;

  public KLineDetailActivityMembersInjector(
      Provider<KLineDetailPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KLineDetailActivity> create(
      Provider<KLineDetailPresenter> presenterProvider) {
    return new KLineDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KLineDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this is a new or a shared presenter depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

}
