/*
 * Dagger factory for LoginPresenter: it keeps a members injector and providers for the Activity
 * and SettingStore. The asserts check those inputs only when Java assertions are enabled.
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
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<SettingStore> businessProvider;
  public LoginPresenterFactory(MembersInjector<LoginPresenter> membersInjector,
                               Provider<Activity> activityProvider, Provider<SettingStore> businessProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider; 
  }
  public static Factory<LoginPresenter> create(
    MembersInjector<LoginPresenter> membersInjector, Provider<Activity> activityProvider,
    Provider<SettingStore> businessProvider) {
        return new LoginPresenterFactory(membersInjector,activityProvider,businessProvider);

  }
  /**
   * Each call makes a new LoginPresenter from the current provider values, so every request gets a
   * separate instance whose injected fields are filled before it is returned.
   */
  @Override
  public LoginPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(activityProvider.get(),businessProvider.get()));
  }

}
