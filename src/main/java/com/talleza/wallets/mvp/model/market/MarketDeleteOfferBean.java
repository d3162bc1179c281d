/*
 * Carries the parameters for deleting one market offer: an account address and seed, the buying
 * and selling asset codes, issuers and amounts, and the offer_id that picks the offer. It has the
 * same fields as MarketOfferBean plus offer_id. Each field is a plain get/set pair with no checks,
 * so unset strings stay null and offer_id and the amounts stay 0.
 */
package com.talleza.wallets.mvp.model.market;

public class MarketDeleteOfferBean {
    /**
     * Fields are protected rather than private, so subclasses can read and write them directly
     * without going through the setters.
     */
    protected String address;
    protected double buying_amount;
    protected String buying_code;
    protected String buying_issuer;
    /**
     * Stays 0 until setOffer_id is called; nothing here rejects 0 or negative ids.
     */
    protected int offer_id;
    protected String seed;
    protected double selling_amount;
    protected String selling_code;
    protected String selling_issuer;

    public MarketDeleteOfferBean() {
    }

    public String getAddress() {
        return this.address;
    }

    public double getBuying_amount() {
        return this.buying_amount;
    }

    public String getBuying_code() {
        return this.buying_code;
    }

    public String getBuying_issuer() {
        return this.buying_issuer;
    }

    public int getOffer_id() {
        return this.offer_id;
    }

    public String getSeed() {
        return this.seed;
    }

    public double getSelling_amount() {
        return this.selling_amount;
    }

    public String getSelling_code() {
        return this.selling_code;
    }

    public String getSelling_issuer() {
        return this.selling_issuer;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuying_amount(double buying_amount) {
        this.buying_amount = buying_amount;
    }

    public void setBuying_code(String buying_code) {
        this.buying_code = buying_code;
    }

    public void setBuying_issuer(String buying_issuer) {
        this.buying_issuer = buying_issuer;
    }

    public void setOffer_id(int offer_id) {
        this.offer_id = offer_id;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public void setSelling_amount(double selling_amount) {
        this.selling_amount = selling_amount;
    }

    public void setSelling_code(String selling_code) {
        this.selling_code = selling_code;
    }

    public void setSelling_issuer(String selling_issuer) {
        this.selling_issuer = selling_issuer;
    }
}
