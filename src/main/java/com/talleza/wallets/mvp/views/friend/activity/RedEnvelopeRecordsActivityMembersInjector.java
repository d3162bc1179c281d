/*
 * Injects a RedEnvelopeRecordsPresenter into the presenter field of RedEnveRecordsActivity. The
 * injector's name differs from the activity's, but the generic type fixes the target.
 * injectMembers forwards to injectActivity.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import com.talleza.wallets.mvp.presenter.friend.RedEnvelopeRecordsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * RedEnvelopeRecordsActivityMembersInjector
 */
public final class RedEnvelopeRecordsActivityMembersInjector implements MembersInjector<RedEnveRecordsActivity> {
    private final Provider<RedEnvelopeRecordsPresenter> presenterProvider;
    public RedEnvelopeRecordsActivityMembersInjector(Provider<RedEnvelopeRecordsPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The returned type is RedEnveRecordsActivity, matching the class that actually carries the
     * presenter field.
     */
    public static MembersInjector<RedEnveRecordsActivity> create(Provider<RedEnvelopeRecordsPresenter> presenterProvider) {
        return new RedEnvelopeRecordsActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RedEnveRecordsActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(RedEnveRecordsActivity instance) {
        // Rejecting null here keeps the provider from being asked for a presenter that could not
        // be stored.
        if(instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }

}
