/*
 * Dagger-style factory that builds a new KeyStoreImportPresenter on each get(), from the current
 * Activity and SettingStore providers, and then runs the members injector on it. create and
 * createPresenter are only shortcuts to the constructor and to get().
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PresenterFactory implements Factory<KeyStoreImportPresenter> {
    private final MembersInjector<KeyStoreImportPresenter> membersInjector;
    private final Provider<Activity> activityProvider;

    private final Provider<SettingStore> prefsProvider;

    public PresenterFactory(MembersInjector<KeyStoreImportPresenter> membersInjector, Provider<Activity> activityProvider, Provider<SettingStore> prefsProvider) {
        // These checks run only when JVM assertions are enabled; otherwise null providers are
        // stored and fail later in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public KeyStoreImportPresenter get() {
        // Each call builds a fresh presenter and asks both providers again; nothing is cached.
        return MembersInjectors.injectMembers(membersInjector, new KeyStoreImportPresenter(activityProvider.get(),
                prefsProvider.get()));
    }

    public static Factory<KeyStoreImportPresenter> create(MembersInjector<KeyStoreImportPresenter> membersInjector,
      Provider<Activity> activityProvider, Provider<SettingStore> prefsProvider) {
        return new PresenterFactory(membersInjector, activityProvider, prefsProvider);
    }

    public KeyStoreImportPresenter createPresenter() {
        return get();
    }
}
