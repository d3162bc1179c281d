/*
 * Holds an id, name, en_name and a WeexScanParam. It has only getters, so its fields can only be
 * filled by reflection or by code in the same package.
 */
package com.talleza.walletlib.mvp.model;

/**
 * 扫码得到的 Weex 页面描述
 */
public class WeexScanBean {
    String en_name;
    int id;
    String name;
    WeexScanParam param;

    public String getEn_name() {
        return en_name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public WeexScanParam getParam() {
        return param;
    }
}
