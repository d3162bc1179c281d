package com.talleza.wallets.mvp.presenter.bank.impl;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CashPresenterFactory implements Factory<CashPresenterImpl> {
  private final MembersInjector<CashPresenterImpl> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<SettingStore> cacheProvider;

  public CashPresenterFactory(
      MembersInjector<CashPresenterImpl> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> cacheProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CashPresenterImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new CashPresenterImpl(activityProvider.get(), cacheProvider.get()));
  }

  public static Factory<CashPresenterImpl> create(
      MembersInjector<CashPresenterImpl> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> cacheProvider) {
    return new CashPresenterFactory(membersInjector, activityProvider, cacheProvider);
  }
}
