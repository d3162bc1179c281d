/*
 * Injects a KycCertPresenter into KycActivity.presenter. The provider is fixed at construction and
 * consulted once per injectMembers call, so whether two injections share one presenter depends on
 * how that provider is scoped.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import com.talleza.wallets.mvp.presenter.KycCertPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KycActivity_MembersInjector implements MembersInjector<KycActivity> {
  private final Provider<KycCertPresenter> presenterProvider;

  public KycActivity_MembersInjector(Provider<KycCertPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(KycActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignment overwrites any presenter the activity already held.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<KycActivity> create(Provider<KycCertPresenter> presenterProvider) {
    return new KycActivity_MembersInjector(presenterProvider);
  }
}
