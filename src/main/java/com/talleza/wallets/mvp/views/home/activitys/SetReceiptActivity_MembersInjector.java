/*
 * Injects SetReceiptActivity's presenter through Dagger's MembersInjector contract: it keeps a
 * Provider of SetReceiptPresenterImpl and, on each injectMembers call, assigns that provider's
 * result to the activity's presenter field.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import com.talleza.wallets.mvp.presenter.SetReceiptPresenterImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SetReceiptActivity_MembersInjector implements MembersInjector<SetReceiptActivity> {
    private final Provider<SetReceiptPresenterImpl> presenterProvider;

    /**
     * The provider is stored unresolved; get() is only called inside injectMembers.
     */
    public SetReceiptActivity_MembersInjector(Provider<SetReceiptPresenterImpl> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SetReceiptActivity> create(Provider<SetReceiptPresenterImpl> presenterProvider) {
        return new SetReceiptActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SetReceiptActivity instance) {
        // A null activity throws before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
