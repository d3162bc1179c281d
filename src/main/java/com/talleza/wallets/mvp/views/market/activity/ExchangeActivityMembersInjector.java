/*
 * Fills an ExchangeActivaty's presenter field with an OrderBookPresenter taken from a Dagger
 * Provider. The provider is kept from construction, and each injectMembers call asks it for a
 * value.
 */
package com.talleza.wallets.mvp.views.market.activity;

import com.talleza.wallets.mvp.presenter.market.OrderBookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 类描述：交易界面注入器
 */
public final class ExchangeActivityMembersInjector implements MembersInjector<ExchangeActivaty> {
  private final Provider<OrderBookPresenter> presenterProvider;

  public ExchangeActivityMembersInjector(
      Provider<OrderBookPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExchangeActivaty> create(
      Provider<OrderBookPresenter> presenterProvider) {
    return new ExchangeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExchangeActivaty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so injecting the same activity again overwrites the
    // field with whatever the provider returns then.
    instance.presenter = presenterProvider.get();
  }

}
