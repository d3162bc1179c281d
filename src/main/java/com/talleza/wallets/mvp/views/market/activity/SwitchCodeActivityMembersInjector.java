package com.talleza.wallets.mvp.views.market.activity;

import com.talleza.wallets.mvp.presenter.market.SearchCodePresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 类描述：品种搜索注入器实现
 */
public final class SwitchCodeActivityMembersInjector implements MembersInjector<SwitchCodeActivity> {
  /**
   * Provides SearchCodePresenter2, the type SwitchCodeActivity declares for its presenter.
   */
  private final Provider<SearchCodePresenter2> presenterProvider;

  public SwitchCodeActivityMembersInjector(
      Provider<SearchCodePresenter2> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SwitchCodeActivity> create(
      Provider<SearchCodePresenter2> presenterProvider) {
    return new SwitchCodeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SwitchCodeActivity instance) {
    // A null activity throws before any presenter is obtained.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must run before initPresenter, which calls attachView on this field.
    instance.presenter = presenterProvider.get();
  }

}
