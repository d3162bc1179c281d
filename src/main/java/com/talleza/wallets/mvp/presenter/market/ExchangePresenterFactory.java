/*
 * Supplies ExchangePresenter instances. Each get() builds a new presenter from the current
 * SettingStore and Activity providers, then runs the members injector on it before returning it.
 * The static create method and the constructor only store the three dependencies. Nothing is
 * cached, so every call returns a separate presenter.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExchangePresenterFactory implements Factory<ExchangePresenter> {

    private final MembersInjector<ExchangePresenter> membersInjector;
    private final Provider<SettingStore> businessProvider;
    private final Provider<Activity> activityProvider;

    public ExchangePresenterFactory(
            MembersInjector<ExchangePresenter> membersInjector,
            Provider<SettingStore> businessProvider,
            Provider<Activity> activityProvider) {
        // These asserts only check for null when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert businessProvider != null;
        this.businessProvider = businessProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public static Factory<ExchangePresenter> create(
            MembersInjector<ExchangePresenter> membersInjector,
            Provider<SettingStore> businessProvider,
            Provider<Activity> activityProvider) {
        return new ExchangePresenterFactory(membersInjector, businessProvider, activityProvider);
    }

    @Override
    public ExchangePresenter get() {
        // The constructor runs with both provided values first. Injected members are set
        // afterwards, so the constructor cannot use them.
        return MembersInjectors.injectMembers(membersInjector,new ExchangePresenter(businessProvider.get(),activityProvider.get()));
    }
}
