/*
 * Dagger factory that builds RedEnvelopeRecordsPresenter objects. Each call takes the current
 * SettingStore and Activity from their providers and passes them to the constructor. It then lets
 * the members injector fill the new presenter's injected fields.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RedEnvelopeRecordsPresenterFactory implements Factory {
    private final MembersInjector<RedEnvelopeRecordsPresenter> membersInjector;
    private final Provider<SettingStore> businessProvider;
    private final Provider<Activity> activityProvider;

    public RedEnvelopeRecordsPresenterFactory(MembersInjector<RedEnvelopeRecordsPresenter> membersInjector, Provider<SettingStore> businessProvider, Provider<Activity> activityProvider) {
        // These asserts check only when assertions are enabled. Otherwise a null provider is kept
        // and fails later in createPresenter.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert businessProvider != null;
        this.businessProvider = businessProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    /**
     * Static entry point that returns a new instance of this factory, typed for
     * RedEnvelopeRecordsPresenter.
     */
    public static Factory<RedEnvelopeRecordsPresenter> create(MembersInjector<RedEnvelopeRecordsPresenter> membersInjector, Provider<SettingStore> businessProvider, Provider<Activity> activityProvider) {
        return new RedEnvelopeRecordsPresenterFactory(membersInjector, businessProvider, activityProvider);
    }

    public RedEnvelopeRecordsPresenter createPresenter() {
        // Both providers are queried on every call, so each get yields a new presenter.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RedEnvelopeRecordsPresenter(businessProvider.get(), activityProvider.get()));
    }

    @Override
    public Object get() {
        return createPresenter();
    }

}
