/*
 * Dagger factory for KycCertPresenter: it keeps a members injector and providers for the Activity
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
public final class KycCertPresenterFactory implements Factory<KycCertPresenter> {
  private final MembersInjector<KycCertPresenter> membersInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<SettingStore> businessProvider;
  public KycCertPresenterFactory(MembersInjector<KycCertPresenter> membersInjector,
                                 Provider<Activity> activityProvider, Provider<SettingStore> businessProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider; 
  }
  public static Factory<KycCertPresenter> create(
    MembersInjector<KycCertPresenter> membersInjector, Provider<Activity> activityProvider,
    Provider<SettingStore> businessProvider) {
        return new KycCertPresenterFactory(membersInjector,activityProvider,businessProvider);

  }
  /**
   * Each call constructs a new KycCertPresenter from the provider values, so no instance is shared
   * between requests; its injected fields are filled before it is returned.
   */
  @Override
  public KycCertPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new KycCertPresenter(activityProvider.get(),businessProvider.get()));
  }

}
