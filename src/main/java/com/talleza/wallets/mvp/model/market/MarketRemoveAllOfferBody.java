/*
 * Holds a wallet seed and a market seed, both set once by the constructor, which takes wallet_seed
 * first.
 */
package com.talleza.wallets.mvp.model.market;

public class MarketRemoveAllOfferBody {
    String market_seed;
    String wallet_seed;

    public MarketRemoveAllOfferBody(String wallet_seed, String market_seed) {
        this.market_seed = market_seed;
        this.wallet_seed = wallet_seed;
    }
}
