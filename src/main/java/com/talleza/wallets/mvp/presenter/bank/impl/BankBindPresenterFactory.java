package com.talleza.wallets.mvp.presenter.bank.impl;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BankBindPresenterFactory implements Factory<BankBindPresenterImpl> {
  private final MembersInjector<BankBindPresenterImpl> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<SettingStore> cacheProvider;

  public BankBindPresenterFactory(
      MembersInjector<BankBindPresenterImpl> membersInjector,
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
  public BankBindPresenterImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new BankBindPresenterImpl(activityProvider.get(), cacheProvider.get()));
  }

  public static Factory<BankBindPresenterImpl> create(
      MembersInjector<BankBindPresenterImpl> membersInjector,
      Provider<Activity> activityProvider,
      Provider<SettingStore> cacheProvider) {
    return new BankBindPresenterFactory(membersInjector, activityProvider, cacheProvider);
  }
}
