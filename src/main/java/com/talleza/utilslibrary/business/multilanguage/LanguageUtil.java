/*
 * Switches the app's resource locale to a language chosen by code. getLocaleByLanguage maps a
 * LanguageType code to a Locale. setLanguage rewrites the Configuration of the given context's
 * resources in place. wrapContext instead returns, from API 24 up, a new Context built from a
 * localized Configuration, and the same context unchanged below that.
 */
package com.talleza.utilslibrary.business.multilanguage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LanguageUtil {

    public static Locale getLocaleByLanguage(String language) {
        // A code that matches no LanguageType value falls back to simplified Chinese.
        Locale locale = Locale.SIMPLIFIED_CHINESE;
        if (language.equals(LanguageType.CHINESE.getLanguage())) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language.equals(LanguageType.ENGLISH.getLanguage())) {
            locale = Locale.ENGLISH;
        } else if (language.equals(LanguageType.CHINESE_TW.getLanguage())) {
            locale = Locale.TRADITIONAL_CHINESE;
        }
        Log.d("LanguageUtil", "getLocaleByLanguage: " + locale.getDisplayName());
        return locale;
    }

    /**
     * 设置语言
     */
    public static void setLanguage(Context context, String language) {
        // A null or empty code returns without touching the configuration.
        if (TextUtils.isEmpty(language)) return;
        Resources resources = context.getResources();
        final Configuration config = resources.getConfiguration();
        // 应用用户选定语言
        config.setLocale(getLocaleByLanguage(language));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static Context wrapContext(Context context, String language) {
        Log.d("LanguageUtil", "attachBaseContext: " + Build.VERSION.SDK_INT);
        // Below API 24 the context is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, language);
        }
        return context;
    }

    /**
     * 适配 7.0及以上的系统进行相应更改
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocalizedContext(Context context, String language) {
        Resources resources = context.getResources();
        Locale locale = getLocaleByLanguage(language);

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // A one-entry LocaleList makes the chosen locale the only one in the list, not just the
        // primary.
        configuration.setLocales(new LocaleList(locale));

        // Only the returned context carries the new locale; the one passed in keeps its resources
        // as they were.
        context = context.createConfigurationContext(configuration);
        return context;
    }

}
