/*
 * Dagger factory for UserInfoPresenter: it keeps a members injector and providers for the
 * SettingStore and current Activity, in the same order as the presenter's constructor. The asserts
 * check those inputs only when Java assertions are enabled.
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
public final class UserInfoPresenterFactory implements Factory<UserInfoPresenter> {
  private final MembersInjector<UserInfoPresenter> membersInjector;
  private final Provider<SettingStore> businessProvider;
  private final Provider<Activity> activityProvider;
  public UserInfoPresenterFactory(MembersInjector<UserInfoPresenter> membersInjector,
                                  Provider<SettingStore> businessProvider, Provider<Activity> activityProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider; 
  }
  public static Factory<UserInfoPresenter> create(
    MembersInjector<UserInfoPresenter> membersInjector, Provider<SettingStore> businessProvider,
    Provider<Activity> activityProvider) {
        return new UserInfoPresenterFactory(membersInjector,businessProvider,activityProvider);

  }
  /**
   * Each call builds a new presenter from fresh provider values, passing business before activity,
   * then injects its fields and returns that instance.
   */
  @Override
  public UserInfoPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new UserInfoPresenter(businessProvider.get(),activityProvider.get()));
  }

}
