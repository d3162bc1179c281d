/*
 * Dagger factory for MainPresenter, built from the same three inputs as the other presenter
 * factories: a members injector, an Activity provider and a SettingStore provider. The asserts run
 * only with assertions enabled.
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
public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<SettingStore> businessProvider;
  public MainPresenterFactory(MembersInjector<MainPresenter> membersInjector,
                           Provider<Activity> activityProvider, Provider<SettingStore> businessProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider; 
  }
  public static Factory<MainPresenter> create(
    MembersInjector<MainPresenter> membersInjector, Provider<Activity> activityProvider,
    Provider<SettingStore> businessProvider) {
        return new MainPresenterFactory(membersInjector,activityProvider,businessProvider);

  }
  /**
   * Constructs a new MainPresenter on every call from the provider values, then runs member
   * injection on it and returns it.
   */
  @Override
  public MainPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new MainPresenter(activityProvider.get(),businessProvider.get()));
  }

}
