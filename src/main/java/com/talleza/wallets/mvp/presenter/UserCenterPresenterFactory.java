package com.talleza.wallets.mvp.presenter;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger-style factory that creates a new UserCenterPresenter on each get(), from the current
 * Activity and SettingStore providers, then applies the members injector. create and
 * createPresenter only delegate to the constructor and to get().
 */
public final class UserCenterPresenterFactory implements Factory<UserCenterPresenter> {
    private final MembersInjector<UserCenterPresenter> membersInjector;

    private final Provider<Activity> activityProvider;

    private final Provider<SettingStore> prefsProvider;

    public UserCenterPresenterFactory(MembersInjector<UserCenterPresenter> membersInjector, Provider<Activity> activityProvider, Provider<SettingStore> prefsProvider) {
        // These checks only take effect with JVM assertions enabled; without them a null provider
        // fails later, inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public UserCenterPresenter get() {
        // No instance is cached: each call asks both providers again and returns a newly injected
        // presenter.
        return MembersInjectors.injectMembers(membersInjector, new UserCenterPresenter(activityProvider.get(), prefsProvider.get()));
    }

    public static Factory<UserCenterPresenter> create(MembersInjector<UserCenterPresenter> membersInjector, Provider<Activity> activityProvider, Provider<SettingStore> prefsProvider) {
        return new UserCenterPresenterFactory(membersInjector, activityProvider, prefsProvider);
    }

    public UserCenterPresenter createPresenter() {
        return get();
    }
}
