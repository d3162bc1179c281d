/*
 * Mutable pair of a string kept in a field named Stirng and a boolean Valid flag, each with a
 * plain getter and setter.
 */
package com.talleza.wallets.mvp.model;

public class ImgFileBean {

    private String Stirng;
    private boolean Valid;

    public String getStirng() {
        return Stirng;
    }

    public boolean isValid() {
        return Valid;
    }

    public void setStirng(String stirng) {
        Stirng = stirng;
    }

    public void setValid(boolean valid) {
        Valid = valid;
    }
}
