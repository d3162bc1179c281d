/*
 * Holds the application and one SettingStore built from its application context, and hands both
 * out to the factories that read this module.
 */
package com.talleza.wallets.di.module;

import android.app.Application;
import android.content.Context;

import com.talleza.utilslibrary.business.SettingStore;

/**
 * Dagger module
 */
public class AppModule {

    private final Application application;
    private final SettingStore businessUtils;

    public AppModule(Application application) {
        this.application = application;
        // The store is built once here, so every getBusinessUtils call returns the same instance.
        businessUtils = new SettingStore(this.application.getApplicationContext());
    }

    /**
     * Allow the application context to be injected.
     */
    public Context getContext() {
        return application.getApplicationContext();
    }

    public SettingStore getBusinessUtils(){
        return businessUtils;
    }
}
