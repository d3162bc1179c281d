/*
 * Assigns a LocalContactPresenter to the presenter field of a LocalContactActivity. The
 * constructor or create stores a Provider, and injectMembers passes the activity to
 * injectActivity, which does the assignment.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import com.talleza.wallets.mvp.presenter.friend.LocalContactPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * LocalContactActivityMembersInjector
 */
public final class LocalContactActivityMembersInjector implements MembersInjector<LocalContactActivity> {
    private final Provider<LocalContactPresenter> presenterProvider;
    public LocalContactActivityMembersInjector(Provider<LocalContactPresenter> presenterProvider) {
        // The assert is checked only when JVM assertions are enabled; otherwise a null provider is
        // stored and fails later at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LocalContactActivity> create(Provider<LocalContactPresenter> presenterProvider) {
        return new LocalContactActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LocalContactActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(LocalContactActivity instance) {
        if(instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // get() is called on every injection, so whether activities share one presenter depends on
        // the provider's own scoping.
        instance.presenter = presenterProvider.get();
    }

}
