/*
 * Hands a MemberEditActivity its GroupMemberPresenter2 by pulling one from the stored Provider.
 * injectMembers is the MembersInjector entry point and simply forwards to injectActivity.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import com.talleza.wallets.mvp.presenter.friend.GroupMemberPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * MemberEditActivityMembersInjector
 */
public final class MemberEditActivityMembersInjector implements MembersInjector<MemberEditActivity> {
    private final Provider<GroupMemberPresenter2> presenterProvider;
    public MemberEditActivityMembersInjector(Provider<GroupMemberPresenter2> presenterProvider) {
        // Guards the provider only when assertions are on; with them off, null slips through to
        // the first get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MemberEditActivity> create(Provider<GroupMemberPresenter2> presenterProvider) {
        return new MemberEditActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MemberEditActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(MemberEditActivity instance) {
        // A null activity is rejected before the provider is touched, so no presenter is obtained
        // for it.
        if(instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }

}
