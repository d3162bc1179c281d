/*
 * Dagger-style factory for AssetSelectPresenter. Each get call builds a new presenter from the
 * activity and settings-store providers, then passes it through the members injector before
 * returning it. create is the static entry point wrapping the constructor.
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

public final class AssetSelectPresenterFactory implements Factory<AssetSelectPresenter> {
    private final MembersInjector<AssetSelectPresenter> membersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<SettingStore> storeProvider;

    public AssetSelectPresenterFactory(MembersInjector<AssetSelectPresenter> membersInjector,
                                                  Provider<Activity> activityProvider, Provider<SettingStore> storeProvider) {
        // These run only with JVM assertions enabled, so a null provider may instead fail later
        // when get dereferences it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    @Override
    public AssetSelectPresenter get() {
        // A fresh presenter is made each time, with no caching between calls.
        return MembersInjectors.injectMembers(this.membersInjector,
                    new AssetSelectPresenter(activityProvider.get(), storeProvider.get()));
    }

    public static Factory<AssetSelectPresenter> create(
            MembersInjector<AssetSelectPresenter> membersInjector,
           Provider<Activity> activityProvider, Provider<SettingStore> storeProvider) {
        return new AssetSelectPresenterFactory(membersInjector, activityProvider, storeProvider);
    }

}
