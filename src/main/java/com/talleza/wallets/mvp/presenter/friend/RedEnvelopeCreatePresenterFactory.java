package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RedEnvelopeCreatePresenterFactory implements Factory<RedEnvelopeCreatePresenter> {
    private final MembersInjector<RedEnvelopeCreatePresenter> presenterMembersInjector;
    private final Provider<SettingStore> businessHelperProvider;
    private final Provider<Activity> activityProvider;

    public RedEnvelopeCreatePresenterFactory(MembersInjector<RedEnvelopeCreatePresenter> presenterMembersInjector,
                                             Provider<SettingStore> businessHelperProvider,
                                             Provider<Activity> activityProvider) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert businessHelperProvider != null;
        this.businessHelperProvider = businessHelperProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public static Factory<RedEnvelopeCreatePresenter> create(
            MembersInjector<RedEnvelopeCreatePresenter> presenterMembersInjector,
            Provider<SettingStore> businessHelperProvider,
            Provider<Activity> activityProvider) {
        return new RedEnvelopeCreatePresenterFactory(presenterMembersInjector, businessHelperProvider, activityProvider);
    }

    @Override
    public RedEnvelopeCreatePresenter get() {
        return MembersInjectors.injectMembers(presenterMembersInjector,
                new RedEnvelopeCreatePresenter(businessHelperProvider.get(), activityProvider.get()));
    }
}
