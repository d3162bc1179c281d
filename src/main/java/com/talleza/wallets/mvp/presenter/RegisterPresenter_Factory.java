/*
 * Builds a RegisterPresenterImpl for dependency injection. The static create method and the
 * constructor only store the members injector and the two providers. Each get call takes a fresh
 * activity and SettingStore from the providers, constructs a new presenter and runs the members
 * injector on it before returning it.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenterImpl> {

    private final MembersInjector<RegisterPresenterImpl> membersInjector;
    private final Provider<Activity> activityProvider;

    private final Provider<SettingStore> cacheHelperProvider;

    public RegisterPresenter_Factory(MembersInjector<RegisterPresenterImpl> membersInjector, Provider<Activity> activityProvider, Provider<SettingStore> cacheHelperProvider) {
        // These null checks run only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert cacheHelperProvider != null;
        this.cacheHelperProvider = cacheHelperProvider;
    }

    public static Factory<RegisterPresenterImpl> create(MembersInjector<RegisterPresenterImpl> membersInjector, Provider<Activity> activityProvider, Provider<SettingStore> cacheHelperProvider) {
        return new RegisterPresenter_Factory(membersInjector, activityProvider, cacheHelperProvider);
    }

    @Override
    public RegisterPresenterImpl get() {
        return MembersInjectors.injectMembers(membersInjector, new RegisterPresenterImpl(activityProvider.get(), cacheHelperProvider.get()));
    }

}
