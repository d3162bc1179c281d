/*
 * Holds a boolean is_verify and a sign string; is_verify reads false and sign reads null until
 * their setters are called.
 */
package com.talleza.wallets.mvp.model.logins;

/**
 * 确认支付接口
 */
public class VerifyPointModel {

    private boolean is_verify;
    private String sign;

    public String getSign() {
        return sign;
    }

    public boolean isIs_verify() {
        return is_verify;
    }

    public void setIs_verify(boolean is_verify) {
        this.is_verify = is_verify;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
