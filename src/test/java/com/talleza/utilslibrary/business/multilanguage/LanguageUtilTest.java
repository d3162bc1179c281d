/*
 * Tests how LanguageUtil maps stored language codes to locales and how it wraps contexts. The
 * codes zh, en and zh_TW each have their own locale, and any other code, such as fr, falls back to
 * simplified Chinese. wrapContext must give a context whose resources resolve one string id to the
 * requested language's text, so changing either translation of act_main_homepage breaks this test.
 */
package com.talleza.utilslibrary.business.multilanguage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.talleza.utilslibrary.BaseApp;
import com.talleza.wallets.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class LanguageUtilTest {

    @Test
    public void eachStoredLanguageHasItsLocaleAndAnUnknownOneIsChinese() {
        assertEquals(Locale.SIMPLIFIED_CHINESE, LanguageUtil.getLocaleByLanguage("zh"));
        assertEquals(Locale.ENGLISH, LanguageUtil.getLocaleByLanguage("en"));
        assertEquals(Locale.TRADITIONAL_CHINESE, LanguageUtil.getLocaleByLanguage("zh_TW"));
        assertEquals(Locale.SIMPLIFIED_CHINESE, LanguageUtil.getLocaleByLanguage("fr"));
    }

    @Test
    public void aScreenWrappedInALanguageReadsTheTextsOfThatLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("首页", LanguageUtil.wrapContext(app, "zh").getString(R.string.act_main_homepage));
        assertEquals("Home", LanguageUtil.wrapContext(app, "en").getString(R.string.act_main_homepage));
    }
}
