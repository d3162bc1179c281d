/*
 * Adapts ActivityModule into a Dagger Factory of Context; get() returns the module's activity as a
 * Context and fails with NullPointerException when it is null.
 */
package com.talleza.wallets.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideContextFactory
        implements Factory<Context> {
    private final ActivityModule module;

    public ActivityModule_ProvideContextFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Each call builds a new factory holding the given module.
     */
    public static Factory<Context> create(ActivityModule module) {
        return new ActivityModule_ProvideContextFactory(module);
    }

    public Context provideContext() {
        return Preconditions.checkNotNull(
                module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext();
    }
}
