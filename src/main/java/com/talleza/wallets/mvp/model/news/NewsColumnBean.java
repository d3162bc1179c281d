/*
 * Read-only column record. id is a string, and the two name fields let the caller pick one by
 * language.
 */
package com.talleza.wallets.mvp.model.news;

/**
 * One news column (tab) with its Chinese and English names.
 */
public class NewsColumnBean {

    private String id;
    private String name;
    private String name_en;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }
}
