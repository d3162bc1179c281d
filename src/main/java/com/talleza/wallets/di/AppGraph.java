/*
 * A smaller graph that the application holds: it supplies a Context and a SettingStore and injects
 * BaseApp; DaggerAppComponent implements it.
 */
package com.talleza.wallets.di;

import android.content.Context;

import com.talleza.utilslibrary.BaseApp;
import com.talleza.utilslibrary.business.SettingStore;

public interface AppGraph {

    Context getContext();

    // 注入 BaseApp
    void inject(BaseApp baseApp);

    /**
     * 业务
     */
    SettingStore getBusinessHelper();

}
