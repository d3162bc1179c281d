/*
 * Wraps a single msg string with a getter and setter.
 */
package com.talleza.walletlib.mvp.model;

public class ApplyActivateBean {
    String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
