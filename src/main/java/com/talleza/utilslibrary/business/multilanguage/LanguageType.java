/*
 * Fixed set of switchable app languages, each carrying the code saved under the multi_language
 * preference.
 */
package com.talleza.utilslibrary.business.multilanguage;

/**
 * The languages the app can be switched to, with the code stored under "multi_language".
 */
public enum LanguageType {

    CHINESE("zh"),
    ENGLISH("en"),
    /**
     * The code joins language and region with an underscore, as in zh_TW.
     */
    CHINESE_TW("zh_TW");

    private final String language;

    LanguageType(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
