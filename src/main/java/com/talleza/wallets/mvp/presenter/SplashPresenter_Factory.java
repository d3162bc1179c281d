/*
 * Builds a SplashPresenterImpl for dependency injection. This works because the presenter's
 * constructor is package-private and this class shares its package. Each get call takes a fresh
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

public final class SplashPresenter_Factory implements Factory<SplashPresenterImpl> {

    private final MembersInjector<SplashPresenterImpl> splashPresenterMembersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<SettingStore> cacheHelperProvider;

    public SplashPresenter_Factory(MembersInjector<SplashPresenterImpl> splashPresenterMembersInjector, Provider<Activity> activityProvider, Provider<SettingStore> cacheHelperProvider) {
        // These checks run only with Java assertions enabled; without them a null provider shows
        // up only when get is called.
        assert splashPresenterMembersInjector != null;
        this.splashPresenterMembersInjector = splashPresenterMembersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert cacheHelperProvider != null;
        this.cacheHelperProvider = cacheHelperProvider;
    }

    public static Factory<SplashPresenterImpl> create(MembersInjector<SplashPresenterImpl> splashPresenterMembersInjector, Provider<Activity> activityProvider, Provider<SettingStore> cacheHelperProvider) {
        return new SplashPresenter_Factory(splashPresenterMembersInjector, activityProvider, cacheHelperProvider);
    }

    @Override
    public SplashPresenterImpl get() {
        return MembersInjectors.injectMembers(splashPresenterMembersInjector, new SplashPresenterImpl(activityProvider.get(), cacheHelperProvider.get()));
    }

}
