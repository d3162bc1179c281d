/*
 * Plain holder for two strings, sign and param, and an int point. Each is read or replaced through
 * its getter and setter with no checks, and point reads 0 until set.
 */
package com.talleza.wallets.mvp.model.logins;

/**
 * 锁屏密码radio
 */
public class LockPointModel {

    private String sign;
    private String param;
    private int point;

    public String getParam() {
        return param;
    }

    public int getPoint() {
        return point;
    }

    public String getSign() {
        return sign;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
