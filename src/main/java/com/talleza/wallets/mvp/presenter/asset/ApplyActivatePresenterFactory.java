/*
 * A Dagger factory that constructs a new ApplyActivatePresenter on each get() from the activity
 * and store providers, then applies the members injector to it. Its asserts check the dependencies
 * only when Java assertions are enabled.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ApplyActivatePresenterFactory implements Factory<ApplyActivatePresenter> {
    private final MembersInjector<ApplyActivatePresenter> membersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<SettingStore> storeProvider;

    /**
     * The asserts are skipped unless assertions are on, so a null provider would fail later, at
     * get().
     */
    public ApplyActivatePresenterFactory(MembersInjector<ApplyActivatePresenter> membersInjector, Provider<Activity> activityProvider, Provider<SettingStore> storeProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    public static Factory<ApplyActivatePresenter> create(MembersInjector<ApplyActivatePresenter> membersInjector, Provider<Activity> activityProvider,
                                                         Provider<SettingStore> storeProvider) {
        return new ApplyActivatePresenterFactory(membersInjector, activityProvider, storeProvider);
    }

    public ApplyActivatePresenter newInstance() {
        // Each call builds and injects a separate presenter; the factory keeps no instance.
        return MembersInjectors.injectMembers(membersInjector, new ApplyActivatePresenter(activityProvider.get(), storeProvider.get()));
    }

    @Override
    public ApplyActivatePresenter get() {
        return newInstance();
    }
}
