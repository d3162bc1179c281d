/*
 * Gives an OrderDetailActivity its OfferCancelPresenter through the presenter field, using a
 * Dagger Provider saved at construction. The presenter type differs from the activity's name, so
 * changing either side means updating this injector.
 */
package com.talleza.wallets.mvp.views.market.activity;

import com.talleza.wallets.mvp.presenter.market.OfferCancelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 类描述：订单详情注入器
 */
public final class OrderDetailActivityMembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<OfferCancelPresenter> presenterProvider;

  public OrderDetailActivityMembersInjector(
      Provider<OfferCancelPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<OfferCancelPresenter> presenterProvider) {
    return new OrderDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get() runs on each call, so the field holds the latest value.
    instance.presenter = presenterProvider.get();
  }

}
