/*
 * Supplies a RedEnvelopeInfoActivity with its RedEnvelopeInfoPresenter. The Provider passed to
 * create or the constructor is kept and queried each time injectActivity runs, which injectMembers
 * calls directly.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import com.talleza.wallets.mvp.presenter.friend.RedEnvelopeInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * RedEnvelopeInfoActivityMembersInjector
 */
public final class RedEnvelopeInfoActivityMembersInjector implements MembersInjector<RedEnvelopeInfoActivity> {
    private final Provider<RedEnvelopeInfoPresenter> presenterProvider;
    public RedEnvelopeInfoActivityMembersInjector(Provider<RedEnvelopeInfoPresenter> presenterProvider) {
        // With assertions disabled this check is skipped, and a null provider surfaces only when
        // injectActivity calls get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RedEnvelopeInfoActivity> create(Provider<RedEnvelopeInfoPresenter> presenterProvider) {
        return new RedEnvelopeInfoActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RedEnvelopeInfoActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(RedEnvelopeInfoActivity instance) {
        if(instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // The field is written directly, so it must stay non-private in the activity for this
        // assignment to compile.
        instance.presenter = presenterProvider.get();
    }

}
