/*
 * Dagger factory that builds GroupMemberPresenter2 objects. Each call takes the current
 * SettingStore and Activity from their providers, constructs the presenter, then lets the members
 * injector fill its injected fields.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class FriendPresenterFactory implements Factory {
    private final MembersInjector<GroupMemberPresenter2> membersInjector;
    private final Provider<SettingStore> businessProvider;
    private final Provider<Activity> activityProvider;

    public FriendPresenterFactory(MembersInjector<GroupMemberPresenter2> membersInjector, Provider<SettingStore> businessProvider, Provider<Activity> activityProvider) {
        // These asserts check only when assertions are enabled. Otherwise a null provider is
        // stored and fails later in createPresenter.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert businessProvider != null;
        this.businessProvider = businessProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    /**
     * Static entry point whose result is a new instance of this factory, typed for
     * GroupMemberPresenter2.
     */
    public static Factory<GroupMemberPresenter2> create(MembersInjector<GroupMemberPresenter2> membersInjector, Provider<SettingStore> businessProvider, Provider<Activity> activityProvider) {
        return new FriendPresenterFactory(membersInjector, businessProvider, activityProvider);
    }

    public GroupMemberPresenter2 createPresenter() {
        // Both providers are queried on every call, so each call yields a new presenter.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GroupMemberPresenter2(businessProvider.get(), activityProvider.get()));
    }

    @Override
    public Object get() {
        return createPresenter();
    }

}
