/*
 * Supplies AssetTrustActivity with its presenter. A Provider of AssetTrustPresenterImpl is held
 * from construction, and each injectMembers call takes a value from it and writes that value into
 * the activity's presenter field.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import com.talleza.wallets.mvp.presenter.account.AssetTrustPresenterImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AssetTrustActivity_MembersInjector implements MembersInjector<AssetTrustActivity> {
  private final Provider<AssetTrustPresenterImpl> presenterProvider;

  public AssetTrustActivity_MembersInjector(Provider<AssetTrustPresenterImpl> presenterProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is stored and
    // the failure shows up later as a NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AssetTrustActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AssetTrustActivity> create(Provider<AssetTrustPresenterImpl> presenterProvider) {
    return new AssetTrustActivity_MembersInjector(presenterProvider);
  }
}
