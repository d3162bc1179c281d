/*
 * Sets the presenter field of a RedEnvelopeCreateActivity to a RedEnvelopeCreatePresenter taken
 * from a Provider. create is a factory for the constructor, and injectMembers delegates the work
 * to injectActivity.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import com.talleza.wallets.mvp.presenter.friend.RedEnvelopeCreatePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * RedEnvelopeCreateActivityMembersInjector
 */
public final class RedEnvelopeCreateActivityMembersInjector implements MembersInjector<RedEnvelopeCreateActivity> {
    /**
     * Held for the injector's lifetime and asked for one presenter per injected activity.
     */
    private final Provider<RedEnvelopeCreatePresenter> presenterProvider;
    public RedEnvelopeCreateActivityMembersInjector(Provider<RedEnvelopeCreatePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RedEnvelopeCreateActivity> create(Provider<RedEnvelopeCreatePresenter> presenterProvider) {
        return new RedEnvelopeCreateActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RedEnvelopeCreateActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(RedEnvelopeCreateActivity instance) {
        // Fails fast with a NullPointerException on a null target, so the presenter field is never
        // written on a null reference.
        if(instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }

}
