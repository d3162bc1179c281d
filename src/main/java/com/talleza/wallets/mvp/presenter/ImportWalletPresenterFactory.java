/*
 * Builds KycCertPresenter's sibling for wallet import: Dagger asks this factory for an
 * ImportWalletPresenter, and it constructs one from the current Activity and SettingStore
 * providers and then runs field injection on it. The asserts run only when Java assertions are
 * enabled.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * 代码自动生成
 */
public final class ImportWalletPresenterFactory implements Factory<ImportWalletPresenter> {
  private final MembersInjector<ImportWalletPresenter> membersInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<SettingStore> businessProvider;
  public ImportWalletPresenterFactory(MembersInjector<ImportWalletPresenter> membersInjector,
                           Provider<Activity> activityProvider, Provider<SettingStore> businessProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider; 
  }
  public static Factory<ImportWalletPresenter> create(
    MembersInjector<ImportWalletPresenter> membersInjector, Provider<Activity> activityProvider,
    Provider<SettingStore> businessProvider) {
        return new ImportWalletPresenterFactory(membersInjector,activityProvider,businessProvider);

  }
  /**
   * Each call makes a new presenter from fresh provider values, lets the members injector fill its
   * injected fields, and returns that same instance.
   */
  @Override
  public ImportWalletPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ImportWalletPresenter(activityProvider.get(),businessProvider.get()));
  }

}
