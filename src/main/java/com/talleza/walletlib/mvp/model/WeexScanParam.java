/*
 * A route string plus an untyped data payload; callers must check or cast data to the type they
 * expect.
 */
package com.talleza.walletlib.mvp.model;

public class WeexScanParam {
    Object data;
    String route;

    public Object getData() {
        return data;
    }

    public String getRoute() {
        return route;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
