/*
 * Serializable holder for four public strings: address, id, mnemonic and seed. Each is exposed
 * both as a public field and through a getter and setter, so code may change a value either way
 * with no checks.
 */
package com.talleza.wallets.mvp.model.logins;

import java.io.Serializable;

public class KeyStorePairItem implements Serializable {

    public String address;
    public String id;
    public String mnemonic;
    public String seed;


    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public String getSeed() {
        return seed;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }
}
