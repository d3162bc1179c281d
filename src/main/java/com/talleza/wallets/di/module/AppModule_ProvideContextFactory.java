/*
 * Exposes the application context held by AppModule as a Dagger Factory of Context, so dependents
 * receive the application context rather than an activity.
 */
package com.talleza.wallets.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory
        implements Factory<Context> {
    private final AppModule module;

    public AppModule_ProvideContextFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Context> create(AppModule module) {
        return new AppModule_ProvideContextFactory(module);
    }

    public Context provideContext() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext();
    }
}
