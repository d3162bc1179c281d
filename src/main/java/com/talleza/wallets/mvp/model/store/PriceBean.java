/*
 * Keeps the amount as text rather than as a numeric type, so no rounding happens here, and any
 * arithmetic needs a parse first.
 */
package com.talleza.wallets.mvp.model.store;

import java.io.Serializable;

/**
 * An amount in one asset: price is the number as text, unit the asset code. Serializable, since the
 * goods beans that hold it are passed in Intents.
 */
public class PriceBean implements Serializable {

    private String price;
    private String unit;

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }
}
