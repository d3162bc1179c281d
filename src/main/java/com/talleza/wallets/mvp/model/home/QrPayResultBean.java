/*
 * Holds an app name, the dt string as received, and a list of QuotaBean pay entries. Nothing here
 * parses dt, and getPay_list returns null if no list was set.
 */
package com.talleza.wallets.mvp.model.home;

import java.util.List;

public class QrPayResultBean {
    private String app_name;
    private String dt;
    private List<QuotaBean> pay_list;

    public String getApp_name() {
        return app_name;
    }

    public String getDt() {
        return dt;
    }

    public List<QuotaBean> getPay_list() {
        return pay_list;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setPay_list(List<QuotaBean> pay_list) {
        this.pay_list = pay_list;
    }
}
