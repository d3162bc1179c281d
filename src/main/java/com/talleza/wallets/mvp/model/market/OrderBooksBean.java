/*
 * Holds an order book for one trading pair: lists of asks and bids, the buying and selling assets
 * as Counter, and a price and cny_price as BigDecimal. Order is one entry in the book and pairs a
 * BigDecimal amount and price with a TradePrice price_r plus amountPre and widthPre values. The
 * getters for the BigDecimal fields never return null: a null field is replaced with zero and
 * stored, so reading a price also writes to the bean.
 */
package com.talleza.wallets.mvp.model.market;

import java.math.BigDecimal;
import java.util.List;

public class OrderBooksBean {
    /**
     * asks and bids have no default, so getAsks and getBids return null when nothing was set.
     */
    public List<Order> asks;
    public List<Order> bids;
    public Counter buying;
    public BigDecimal cny_price;
    public BigDecimal price;
    public Counter selling;

    public List<Order> getAsks() {
        return this.asks;
    }

    public List<Order> getBids() {
        return this.bids;
    }

    public Counter getBuying() {
        return this.buying;
    }

    public BigDecimal getCny_price() {
        // The first call on a null cny_price stores a BigDecimal zero, and later calls return that
        // same instance until setCny_price replaces it.
        if (this.cny_price == null) {
            this.cny_price = new BigDecimal("0");
        }
        return this.cny_price;
    }

    public BigDecimal getPrice() {
        if (this.price == null) {
            this.price = new BigDecimal("0");
        }
        return this.price;
    }

    public Counter getSelling() {
        return this.selling;
    }

    public void setAsks(List<Order> asks) {
        this.asks = asks;
    }

    public void setBids(List<Order> bids) {
        this.bids = bids;
    }

    public void setBuying(Counter buying) {
        this.buying = buying;
    }

    public void setCny_price(BigDecimal cny_price) {
        this.cny_price = cny_price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setSelling(Counter selling) {
        this.selling = selling;
    }

    /**
     * Counter is an inner class rather than a static one, so each instance needs an enclosing
     * OrderBooksBean to be created.
     */
    public class Counter {
        public String asset_code;
        public String asset_siiuer;
        public String asset_type;

        public String getAsset_code() {
            return this.asset_code;
        }

        public String getAsset_siiuer() {
            return this.asset_siiuer;
        }

        public String getAsset_type() {
            return this.asset_type;
        }

        public void setAsset_code(String asset_code) {
            this.asset_code = asset_code;
        }

        public void setAsset_siiuer(String asset_siiuer) {
            this.asset_siiuer = asset_siiuer;
        }

        public void setAsset_type(String asset_type) {
            this.asset_type = asset_type;
        }
    }

    public static class Order {
        public BigDecimal amount;
        /**
         * amountPre starts at 0.0 and widthPre at -1; this class never computes them from amount
         * or price and only stores what setAmountPre and setWidthPre give.
         */
        public double amountPre = 0.0D;
        public BigDecimal price;
        public TradePrice price_r;
        public int widthPre = -1;

        /**
         * Returns a new Order with default fields: amount, price and price_r null, amountPre 0.0
         * and widthPre -1; no values are taken from any existing Order.
         */
        public static Order copyValue() {
            return new Order();
        }

        public BigDecimal getAmount() {
            if (this.amount == null) {
                this.amount = new BigDecimal("0");
            }
            return this.amount;
        }

        public double getAmountPre() {
            return this.amountPre;
        }

        public BigDecimal getPrice() {
            if (this.price == null) {
                this.price = new BigDecimal("0");
            }
            return this.price;
        }

        public TradePrice getPrice_r() {
            return this.price_r;
        }

        public int getWidthPre() {
            return this.widthPre;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setAmountPre(double amountPre) {
            this.amountPre = amountPre;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public void setPrice_r(TradePrice price_r) {
            this.price_r = price_r;
        }

        public void setWidthPre(int widthPre) {
            this.widthPre = widthPre;
        }
    }
}
