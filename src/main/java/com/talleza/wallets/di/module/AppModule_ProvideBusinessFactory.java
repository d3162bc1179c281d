/*
 * Exposes AppModule's single SettingStore as a Dagger Factory; each get() returns that same
 * instance and rejects null with a NullPointerException.
 */
package com.talleza.wallets.di.module;

import com.talleza.utilslibrary.business.SettingStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBusinessFactory implements Factory<SettingStore> {
    private final AppModule module;

    public AppModule_ProvideBusinessFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<SettingStore> create(AppModule module) {
        return new AppModule_ProvideBusinessFactory(module);
    }

    /**
     * Delegates to getBusinessUtils, whose store is created in the AppModule constructor, so no
     * new store is built per call.
     */
    public SettingStore provideBusiness() {
        return Preconditions.checkNotNull(
                module.getBusinessUtils(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SettingStore get() {
        return provideBusiness();
    }
}
