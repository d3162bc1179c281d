/*
 * Serializable pair of base and counter asset codes plus their issuers. The constructor sets only
 * the two codes and there are no setters, so both issuer getters return null unless the
 * package-private fields are written directly within the package.
 */
package com.talleza.wallets.mvp.model.market;

import java.io.Serializable;

public class CollectBean implements Serializable {
    String base_issuer;
    String counter_issuer;
    String base_code;
    String counter_code;

    public CollectBean(String base_code, String counter_code) {
        this.base_code = base_code;
        this.counter_code = counter_code;
    }

    public String getBaseCode() {
        return base_code;
    }

    public String getBaseIssuer() {
        return base_issuer;
    }

    public String getCounterCode() {
        return counter_code;
    }

    public String getCounterIssuer() {
        return counter_issuer;
    }

}
