/*
 * Dagger members injector that fills FriendFragment's presenter field, calling the provider once
 * for each injectMembers call.
 */
package com.talleza.wallets.mvp.views.friend;

import com.talleza.wallets.mvp.presenter.friend.ConversationListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FriendFragmentMembersInjector
    implements MembersInjector<FriendFragment> {
  private final Provider<ConversationListPresenter> presenterProvider;

  public FriendFragmentMembersInjector(
      Provider<ConversationListPresenter> presenterProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider fails later,
    // at injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FriendFragment> create(
      Provider<ConversationListPresenter> presenterProvider) {
    return new FriendFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FriendFragment instance) {
    // A null target is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
