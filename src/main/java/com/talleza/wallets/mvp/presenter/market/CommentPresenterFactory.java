/*
 * Supplies CommentPresenter instances. Each get() builds a new presenter from the Activity
 * provider and then runs the members injector on it. Nothing is cached, so every call returns a
 * separate presenter.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentPresenterFactory implements Factory<CommentPresenter> {
    private final MembersInjector<CommentPresenter> membersInjector;
    private final Provider<Activity> activityProvider;

    public CommentPresenterFactory(
            MembersInjector<CommentPresenter> membersInjector,
            Provider<Activity> activityProvider) {
        // These asserts only check for null when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public static Factory<CommentPresenter> create(
            MembersInjector<CommentPresenter> membersInjector,
            Provider<Activity> activityProvider) {
        return new CommentPresenterFactory(membersInjector, activityProvider);
    }

    @Override
    public CommentPresenter get() {
        // The constructor runs before injection, so it cannot use any injected member.
        return MembersInjectors.injectMembers(
                membersInjector, new CommentPresenter(activityProvider.get()));
    }

}
