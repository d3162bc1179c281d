/*
 * Builds a ConversationListPresenter whenever get() is called. The presenter is constructed from
 * the SettingStore and Activity providers, and the members injector then runs on the new instance.
 * create() is the static entry point that wires the three dependencies in.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ConversationListPresenterFactory implements Factory<ConversationListPresenter> {
  private final MembersInjector<ConversationListPresenter> membersInjector;

  private final Provider<SettingStore> businessProvider;

  private final Provider<Activity> activityProvider;

  public ConversationListPresenterFactory(
      MembersInjector<ConversationListPresenter> membersInjector,
      Provider<SettingStore> businessProvider,
      Provider<Activity> activityProvider) {
    // Each argument is checked with assert, which only runs when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public ConversationListPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new ConversationListPresenter(businessProvider.get(), activityProvider.get()));
  }

  @Override
  public ConversationListPresenter get() {
    // Nothing is cached, so every call returns a new presenter.
    return newInstance();
  }

  public static Factory<ConversationListPresenter> create(
      MembersInjector<ConversationListPresenter> membersInjector,
      Provider<SettingStore> businessProvider,
      Provider<Activity> activityProvider) {
    return new ConversationListPresenterFactory(membersInjector, businessProvider, activityProvider);
  }
}
