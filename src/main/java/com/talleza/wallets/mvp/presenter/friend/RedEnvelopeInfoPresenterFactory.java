package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RedEnvelopeInfoPresenterFactory implements Factory<RedEnvelopeInfoPresenter> {
    private final MembersInjector<RedEnvelopeInfoPresenter> presenterMembersInjector;
    private final Provider<SettingStore> businessHelperProvider;
    private final Provider<Activity> activityProvider;

    public RedEnvelopeInfoPresenterFactory(MembersInjector<RedEnvelopeInfoPresenter> presenterMembersInjector, Provider<SettingStore> businessHelperProvider, Provider<Activity> activityProvider) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert businessHelperProvider != null;
        this.businessHelperProvider = businessHelperProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public static Factory<RedEnvelopeInfoPresenter> create(MembersInjector<RedEnvelopeInfoPresenter> presenterMembersInjector, Provider<SettingStore> businessHelperProvider, Provider<Activity> activityProvider) {
        return new RedEnvelopeInfoPresenterFactory(presenterMembersInjector, businessHelperProvider, activityProvider);
    }

    @Override
    public RedEnvelopeInfoPresenter get() {
        return MembersInjectors.injectMembers(presenterMembersInjector, new RedEnvelopeInfoPresenter(businessHelperProvider.get(), activityProvider.get()));
    }
}
