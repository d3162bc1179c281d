/*
 * A Dagger factory that gives a new AddAddressPresenter for each get(), built from the activity
 * and store providers and then passed through the members injector. The constructor's asserts
 * check the dependencies only when assertions are enabled.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AddAddressPresenterFactory implements Factory<AddAddressPresenter> {
    private final MembersInjector<AddAddressPresenter> membersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<SettingStore> storeProvider;

    /**
     * The null checks are plain asserts and run only with assertions enabled.
     */
    public AddAddressPresenterFactory(MembersInjector<AddAddressPresenter> membersInjector, Provider<Activity> activityProvider, Provider<SettingStore> storeProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    public static Factory<AddAddressPresenter> create(MembersInjector<AddAddressPresenter> membersInjector, Provider<Activity> activityProvider, Provider<SettingStore> storeProvider) {
        return new AddAddressPresenterFactory(membersInjector, activityProvider, storeProvider);
    }

    public AddAddressPresenter newInstance() {
        // A new presenter is made on every call; nothing is cached between calls.
        return MembersInjectors.injectMembers(membersInjector, new AddAddressPresenter(activityProvider.get(), storeProvider.get()));
    }

    @Override
    public AddAddressPresenter get() {
        return newInstance();
    }
}
