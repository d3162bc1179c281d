/*
 * A Dagger factory that builds ActivatePresenter. Each get call makes a new presenter from the
 * current Activity and SettingStore providers, runs members injection on it, and returns it. The
 * static create method wraps the constructor. Nothing is cached, so each call gives a separate
 * instance.
 */
package com.talleza.wallets.mvp.presenter.wallet;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ActivatePresenterFactory implements Factory<ActivatePresenter> {
    private final MembersInjector<ActivatePresenter> membersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<SettingStore> preferencesProvider;

    public ActivatePresenterFactory(
            MembersInjector<ActivatePresenter> membersInjector,
            Provider<Activity> activityProvider,
            Provider<SettingStore> preferencesProvider) {
        // These asserts only run when the JVM has assertions enabled. Otherwise a null provider
        // fails later, inside get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ActivatePresenter get() {
        // Constructor injection happens first, then member injection on the same object before it
        // is handed out.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ActivatePresenter(activityProvider.get(), preferencesProvider.get()));
    }

    /**
     * Same as calling the constructor, typed as the Factory interface.
     */
    public static Factory<ActivatePresenter> create(
            MembersInjector<ActivatePresenter> membersInjector,
            Provider<Activity> activityProvider,
            Provider<SettingStore> preferencesProvider) {
        return new ActivatePresenterFactory(membersInjector, activityProvider, preferencesProvider);
    }
}
