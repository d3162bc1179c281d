/*
 * Pairs a language name with a selection flag, both public fields set by the constructor and
 * writable directly.
 */
package com.talleza.wallets.mvp.model;

public class LanguageBean {
    public boolean isSeclec;
    public String languageName;

    public LanguageBean(String languageName, boolean isSeclec) {
        this.languageName = languageName;
        this.isSeclec = isSeclec;
    }
}
