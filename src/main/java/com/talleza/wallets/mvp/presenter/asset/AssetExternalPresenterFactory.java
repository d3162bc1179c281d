/*
 * Dagger-style factory for AssetExternalPresenter. Each get call builds a new presenter from the
 * current activity and settings-store providers, then hands it to the members injector before
 * returning it. create is the static entry point and wraps the constructor.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Presenter Factory
 */

public final class AssetExternalPresenterFactory implements Factory<AssetExternalPresenter> {
    private final MembersInjector<AssetExternalPresenter> membersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<SettingStore> storeProvider;

    public AssetExternalPresenterFactory(MembersInjector<AssetExternalPresenter> membersInjector,
                                                  Provider<Activity> activityProvider, Provider<SettingStore> storeProvider) {
        // These checks run only when JVM assertions are enabled; otherwise null providers fail
        // later, inside get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    @Override
    public AssetExternalPresenter get() {
        // Providers are read on every call, so each presenter receives whatever activity and store
        // they supply at that moment.
        return MembersInjectors.injectMembers(this.membersInjector, new AssetExternalPresenter(activityProvider
                .get(), storeProvider.get()));
    }

    public static Factory<AssetExternalPresenter> create(
            MembersInjector<AssetExternalPresenter> membersInjector,
            Provider<Activity> activityProvider, Provider<SettingStore> storeProvider) {
        return new AssetExternalPresenterFactory(membersInjector, activityProvider, storeProvider);
    }

}
