/*
 * Dagger factory that builds a new ExternalAddressPresenter on every get(). It pulls the activity
 * and SettingStore from their providers, calls the constructor, then runs the members injector on
 * the new instance before returning it. The asserts check the constructor arguments only when
 * assertions are enabled; otherwise null arguments are stored as given.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExternalAddressPresenterFactory implements Factory<ExternalAddressPresenter> {
    private final MembersInjector<ExternalAddressPresenter> presenterInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<SettingStore> prefsProvider;

    public ExternalAddressPresenterFactory(MembersInjector<ExternalAddressPresenter> presenterInjector, Provider<Activity> activityProvider, Provider<SettingStore> prefsProvider) {
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static Factory<ExternalAddressPresenter> create(MembersInjector<ExternalAddressPresenter> presenterInjector, Provider<Activity> activityProvider, Provider<SettingStore> prefsProvider) {
        return new ExternalAddressPresenterFactory(presenterInjector, activityProvider, prefsProvider);
    }

    /**
     * Both providers are read again on each call, so each presenter gets whatever activity and
     * settings they supply at that moment.
     */
    public ExternalAddressPresenter createPresenter() {
        return MembersInjectors.injectMembers(presenterInjector, new ExternalAddressPresenter(activityProvider.get(), prefsProvider.get()));
    }

    @Override
    public ExternalAddressPresenter get() {
        return createPresenter();
    }
}
