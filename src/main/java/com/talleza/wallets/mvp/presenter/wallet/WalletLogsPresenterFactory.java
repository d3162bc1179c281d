/*
 * A Dagger factory for WalletLogsPresenter. Each get call builds a new presenter from the current
 * Activity and SettingStore providers and runs members injection on it before returning it. The
 * static create method wraps the constructor, and no instance is cached between calls.
 */
package com.talleza.wallets.mvp.presenter.wallet;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class WalletLogsPresenterFactory implements Factory<WalletLogsPresenter> {
    private final MembersInjector<WalletLogsPresenter> membersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<SettingStore> preferencesProvider;

    public WalletLogsPresenterFactory(
            MembersInjector<WalletLogsPresenter> membersInjector,
            Provider<Activity> activityProvider,
            Provider<SettingStore> preferencesProvider) {
        // Null checks here only run when assertions are enabled. Otherwise a null provider fails
        // on the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public WalletLogsPresenter get() {
        // The presenter is built with its constructor arguments, then member-injected in place
        // before it is returned.
        return MembersInjectors.injectMembers(
                membersInjector,
                new WalletLogsPresenter(activityProvider.get(), preferencesProvider.get()));
    }

    /**
     * Same as the constructor, but typed as the Factory interface.
     */
    public static Factory<WalletLogsPresenter> create(
            MembersInjector<WalletLogsPresenter> membersInjector,
            Provider<Activity> activityProvider,
            Provider<SettingStore> preferencesProvider) {
        return new WalletLogsPresenterFactory(membersInjector, activityProvider, preferencesProvider);
    }
}
