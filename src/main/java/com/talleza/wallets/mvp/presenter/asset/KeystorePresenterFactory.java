/*
 * Dagger factory that builds a new KeystorePresenter on every get(). It reads the activity and
 * SettingStore from their providers, constructs the presenter, and passes it through the members
 * injector before returning it. The asserts run only when assertions are enabled, so otherwise
 * null arguments are kept as given.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KeystorePresenterFactory implements Factory<KeystorePresenter> {
    private final MembersInjector<KeystorePresenter> presenterInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<SettingStore> prefsProvider;

    public KeystorePresenterFactory(MembersInjector<KeystorePresenter> presenterInjector, Provider<Activity> activityProvider, Provider<SettingStore> prefsProvider) {
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static Factory<KeystorePresenter> create(MembersInjector<KeystorePresenter> presenterInjector, Provider<Activity> activityProvider, Provider<SettingStore> prefsProvider) {
        return new KeystorePresenterFactory(presenterInjector, activityProvider, prefsProvider);
    }

    /**
     * Each call reads both providers afresh and injects members into a brand-new presenter, so no
     * instance is shared between calls.
     */
    public KeystorePresenter createPresenter() {
        return MembersInjectors.injectMembers(presenterInjector, new KeystorePresenter(activityProvider.get(), prefsProvider.get()));
    }

    @Override
    public KeystorePresenter get() {
        return createPresenter();
    }
}
