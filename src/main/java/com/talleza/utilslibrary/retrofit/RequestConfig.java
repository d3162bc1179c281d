/*
 * Mutable holder for the request language and bearer token. Each setter returns the same object,
 * so calls can be chained.
 */
package com.talleza.utilslibrary.retrofit;

public class RequestConfig {

    private String language;
    private String token;

    public RequestConfig setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public RequestConfig setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }
}
