/*
 * Holds a map destination as three strings. lat and lng are text, so callers must parse them
 * before using them as numbers.
 */
package com.talleza.wallets.mvp.model;

/**
 * Route target sent by a web page through the goNavigation bridge call: a coordinate and the name
 * of the place.
 */
public class WebNavigationBean {

    private String lat;
    private String lng;
    private String name;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }
}
