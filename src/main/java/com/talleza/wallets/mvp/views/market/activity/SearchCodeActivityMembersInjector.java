/*
 * Injects a SearchCodePresenter into a SearchCodeActivity's presenter field using a stored Dagger
 * Provider. The static create method builds the injector, and each injectMembers call fetches one
 * presenter from the provider.
 */
package com.talleza.wallets.mvp.views.market.activity;

import com.talleza.wallets.mvp.presenter.market.SearchCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 类描述：品种搜索注入实现
 */
public final class SearchCodeActivityMembersInjector implements MembersInjector<SearchCodeActivity> {
  private final Provider<SearchCodePresenter> presenterProvider;

  public SearchCodeActivityMembersInjector(
      Provider<SearchCodePresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchCodeActivity> create(
      Provider<SearchCodePresenter> presenterProvider) {
    return new SearchCodeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchCodeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per injection; repeated injection replaces the field.
    instance.presenter = presenterProvider.get();
  }

}
