/*
 * Dagger-style implementation of AppGraph, built from an AppModule. The builder requires the
 * module, and initialize then wraps the module's Context and SettingStore factories in DoubleCheck
 * providers. As a result, each value is created on first request and the same instance is returned
 * afterwards. inject(BaseApp) fills nothing.
 */
package com.talleza.wallets.di;

import android.content.Context;

import com.talleza.utilslibrary.BaseApp;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.di.module.AppModule;
import com.talleza.wallets.di.module.AppModule_ProvideBusinessFactory;
import com.talleza.wallets.di.module.AppModule_ProvideContextFactory;

import javax.inject.Provider;

import dagger.internal.MembersInjectors;

public final class DaggerAppComponent implements AppGraph {
  private Provider<Context> contextProvider;
  private Provider<SettingStore> businessProvider;

  private DaggerAppComponent(Builder builder) {  
    // The assert runs only when assertions are enabled; build has already rejected a missing
    // module.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    this.contextProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));

    this.businessProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideBusinessFactory.create(builder.appModule));
  }

  
  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  
  @Override
  public void inject(BaseApp baseApp) {
    // noOp leaves BaseApp untouched, so this call fills no fields.
    MembersInjectors.noOp().injectMembers(baseApp);
  }

  
  @Override
  public SettingStore getBusinessHelper() {
    return businessProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;
  
    private Builder() {  
    }
    
    public AppGraph build() {  
      // Calling build without appModule(...) throws IllegalStateException, and the message names
      // the AppModule class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  
    public Builder appModule(AppModule appModule) {  
      // checkNotNull rejects null at once, so the failure appears at appModule(...) rather than
      // later in build.
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
