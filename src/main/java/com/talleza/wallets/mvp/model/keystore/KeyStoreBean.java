/*
 * Holds four values: an address, a CryptoBean, an id and a version string. Each getter and setter
 * reads or replaces its field directly with no checks, so every field stays null until its setter
 * is called.
 */
package com.talleza.wallets.mvp.model.keystore;

public class KeyStoreBean {
    private String address;
    private CryptoBean crypto;
    private String id;
    private String version;

    public String getAddress() {
        return address;
    }

    public CryptoBean getCrypto() {
        return crypto;
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCrypto(CryptoBean crypto) {
        this.crypto = crypto;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
