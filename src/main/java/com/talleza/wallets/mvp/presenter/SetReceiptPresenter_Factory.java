/*
 * Builds a SetReceiptPresenterImpl for dependency injection. create and the constructor only store
 * the members injector and the two providers. Each get call constructs a new presenter from a
 * fresh activity and SettingStore and runs members injection on it before returning it.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetReceiptPresenter_Factory implements Factory<SetReceiptPresenterImpl> {

    private final MembersInjector<SetReceiptPresenterImpl> membersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<SettingStore> cacheHelperProvider;

    public SetReceiptPresenter_Factory(MembersInjector<SetReceiptPresenterImpl> membersInjector, Provider<Activity> activityProvider, Provider<SettingStore> cacheHelperProvider) {
        // The null checks run only with Java assertions enabled; otherwise a null provider shows
        // up only when get is called.
        assert membersInjector != null;

        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert cacheHelperProvider != null;
        this.cacheHelperProvider = cacheHelperProvider;
    }

    public static Factory<SetReceiptPresenterImpl> create(MembersInjector<SetReceiptPresenterImpl> membersInjector, Provider<Activity> activityProvider, Provider<SettingStore> cacheHelperProvider) {
        return new SetReceiptPresenter_Factory(membersInjector, activityProvider, cacheHelperProvider);
    }

    @Override
    public SetReceiptPresenterImpl get() {
        return MembersInjectors.injectMembers(membersInjector, new SetReceiptPresenterImpl(activityProvider.get(), cacheHelperProvider.get()));
    }

}
