/*
 * Writes a PayWebPresenter from the held Provider into GameActivity's gamePresenter field. create
 * is a static factory that only wraps the constructor, so both paths give the same injector.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import com.talleza.wallets.mvp.presenter.account.PayWebPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills GameActivity.gamePresenter. presenterProvider.get() is called again on every injection.
 */
public final class GameActivity_MembersInjector implements MembersInjector<GameActivity> {
  private final Provider<PayWebPresenter> presenterProvider;

  public GameActivity_MembersInjector(Provider<PayWebPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GameActivity instance) {
    // A null target is rejected before the provider is touched, so no presenter is requested for a
    // missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gamePresenter = presenterProvider.get();
  }

  public static MembersInjector<GameActivity> create(Provider<PayWebPresenter> presenterProvider) {
    return new GameActivity_MembersInjector(presenterProvider);
  }
}
