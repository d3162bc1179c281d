/*
 * A Dagger factory that builds a fresh AccountTransPresenter from the activity and store providers
 * on every get(), then runs the members injector on it. The asserts in the constructor check the
 * three dependencies only when Java assertions are enabled.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AccountTransPresenterFactory implements Factory<AccountTransPresenter> {
    private final MembersInjector<AccountTransPresenter> membersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<SettingStore> storeProvider;

    /**
     * The asserts do nothing unless assertions are on, so null providers would otherwise surface
     * only when get() is called.
     */
    public AccountTransPresenterFactory(MembersInjector<AccountTransPresenter> membersInjector, Provider<Activity> activityProvider, Provider<SettingStore> storeProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    public static Factory<AccountTransPresenter> create(MembersInjector<AccountTransPresenter> membersInjector, Provider<Activity> activityProvider, Provider<SettingStore> storeProvider) {
        return new AccountTransPresenterFactory(membersInjector, activityProvider, storeProvider);
    }

    public AccountTransPresenter newInstance() {
        // No caching: each call constructs a new presenter and injects its members before
        // returning it.
        return MembersInjectors.injectMembers(membersInjector, new AccountTransPresenter(activityProvider.get(), storeProvider.get()));
    }

    @Override
    public AccountTransPresenter get() {
        return newInstance();
    }
}
