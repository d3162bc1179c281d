/*
 * Supplies OrderBookPresenter instances. Each get() builds a new presenter from the current
 * SettingStore and Activity providers, then runs the members injector on it before returning it.
 * The constructor and create only store the three dependencies. Nothing is cached, so every call
 * returns a separate presenter.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderBookPresenterFactory implements Factory<OrderBookPresenter> {
    private final MembersInjector<OrderBookPresenter> membersInjector;
    private final Provider<SettingStore> businessProvider;
    private final Provider<Activity> activityProvider;

    public OrderBookPresenterFactory(
            MembersInjector<OrderBookPresenter> membersInjector,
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

    public static Factory<OrderBookPresenter> create(
            MembersInjector<OrderBookPresenter> membersInjector,
            Provider<SettingStore> businessProvider,
            Provider<Activity> activityProvider) {
        return new OrderBookPresenterFactory(membersInjector, businessProvider, activityProvider);
    }

    @Override
    public OrderBookPresenter get() {
        // The constructor runs before injection, so it cannot use any injected member.
        return MembersInjectors.injectMembers(membersInjector,new OrderBookPresenter(businessProvider.get(),activityProvider.get()));
    }

}
