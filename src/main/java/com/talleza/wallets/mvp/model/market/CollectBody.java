/*
 * Holds buying and selling asset codes set only by the constructor, with no getters or setters.
 * The package-private fields are reachable only from code in this package.
 */
package com.talleza.wallets.mvp.model.market;

public class CollectBody {
    String buying_asset_code;
    String selling_asset_code;
    /*buying_asset_code ：买入的代币
    selling_asset_code ：卖出的代币*/

    public CollectBody(String buying_asset_code, String selling_asset_code) {
        this.buying_asset_code = buying_asset_code;
        this.selling_asset_code = selling_asset_code;
    }
}
