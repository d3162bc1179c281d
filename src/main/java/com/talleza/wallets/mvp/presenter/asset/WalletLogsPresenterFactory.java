/*
 * Builds WalletLogsPresenter instances for Dagger. Each get() takes current values from the
 * activity and SettingStore providers, constructs a presenter and runs the members injector on it.
 * The static create method only wraps the constructor.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class WalletLogsPresenterFactory implements Factory<WalletLogsPresenter> {
    private final MembersInjector<WalletLogsPresenter> membersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<SettingStore> utilsProvider;

    public WalletLogsPresenterFactory(MembersInjector<WalletLogsPresenter> membersInjector,
                                      Provider<Activity> activityProvider,
                                      Provider<SettingStore> utilsProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise null arguments pass
        // through.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public WalletLogsPresenter get() {

        // Each call returns a new presenter and nothing is cached, so the providers are read again
        // every time.
        return MembersInjectors.injectMembers(membersInjector, new WalletLogsPresenter(activityProvider.get(), utilsProvider.get()));
    }

    public static Factory<WalletLogsPresenter> create(
            MembersInjector<WalletLogsPresenter> membersInjector,
            Provider<Activity> activityProvider,
            Provider<SettingStore> utilsProvider) {
        return new WalletLogsPresenterFactory(membersInjector, activityProvider, utilsProvider) ;
    }
}
