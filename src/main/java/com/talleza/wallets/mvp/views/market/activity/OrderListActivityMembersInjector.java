/*
 * Puts a MarketOrdersPresenter into an OrderListActivity's presenter field through a Dagger
 * Provider. create and the constructor both just store the provider, and injectMembers reads from
 * it once per call.
 */
package com.talleza.wallets.mvp.views.market.activity;

import com.talleza.wallets.mvp.presenter.market.MarketOrdersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 类描述：订单列表注入器
 */
public final class OrderListActivityMembersInjector implements MembersInjector<OrderListActivity> {
  private final Provider<MarketOrdersPresenter> presenterProvider;

  public OrderListActivityMembersInjector(
      Provider<MarketOrdersPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderListActivity> create(
      Provider<MarketOrdersPresenter> presenterProvider) {
    return new OrderListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, replacing any earlier presenter.
    instance.presenter = presenterProvider.get();
  }

}
