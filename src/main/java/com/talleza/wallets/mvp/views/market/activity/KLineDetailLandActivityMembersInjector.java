/*
 * Assigns a KLineDetailLandPresenter from a Dagger Provider to the presenter field of a
 * KLineDetailLandActivity. The constructor stores the provider, create is a static shortcut to it,
 * and injectMembers pulls one value per call.
 */
package com.talleza.wallets.mvp.views.market.activity;

import com.talleza.wallets.mvp.presenter.market.KLineDetailLandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 类描述：K线横屏注入
 */
public final class KLineDetailLandActivityMembersInjector implements MembersInjector<KLineDetailLandActivity> {
  private final Provider<KLineDetailLandPresenter> presenterProvider;

  public KLineDetailLandActivityMembersInjector(
      Provider<KLineDetailLandPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KLineDetailLandActivity> create(
      Provider<KLineDetailLandPresenter> presenterProvider) {
    return new KLineDetailLandActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KLineDetailLandActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment, so presenter must stay accessible from this package.
    instance.presenter = presenterProvider.get();
  }

}
