/*
 * Wraps a cart result: a CartGoodsListBean with effective and invalid groups, a TotalPriceBean
 * with item counts and a total price, and a list of asset strings. Every method only stores or
 * returns a field, so the counts in TotalPriceBean are not derived from the lists and can disagree
 * with them.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

/**购物车返回数据结构
 */
public class CartListBean {

    /**
     * The field is camel-case cartList, unlike the snake_case names of the other fields.
     */
    private CartGoodsListBean cartList;
    /**
     * total_price is a TotalPriceBean that itself has a String field also named total_price, so
     * getTotal_price().getTotal_price() reads the price string.
     */
    private TotalPriceBean total_price;
    /**
     * May be null until set; the getter returns this same list reference.
     */
    private List<String> trust_digital_asset;

    public CartGoodsListBean getCartList() {
        return cartList;
    }

    public TotalPriceBean getTotal_price() {
        return total_price;
    }

    public List<String> getTrust_digital_asset() {
        return trust_digital_asset;
    }

    public void setCartList(CartGoodsListBean cartList) {
        this.cartList = cartList;
    }

    public void setTotal_price(TotalPriceBean total_price) {
        this.total_price = total_price;
    }

    public void setTrust_digital_asset(List<String> trust_digital_asset) {
        this.trust_digital_asset = trust_digital_asset;
    }

    /**
     * A static nested class, so it can be created on its own without a CartListBean.
     */
    public static class TotalPriceBean {
        /**
         * The three counts are independent ints that default to 0; nothing checks that total_num
         * equals effective_num plus invalid_num.
         */
        private int effective_num;
        private int invalid_num;
        private int total_num;
        /**
         * The total is a String, so callers must parse it before doing arithmetic.
         */
        private String total_price;

        public int getEffective_num() {
            return effective_num;
        }

        public int getInvalid_num() {
            return invalid_num;
        }

        public int getTotal_num() {
            return total_num;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setEffective_num(int effective_num) {
            this.effective_num = effective_num;
        }

        public void setInvalid_num(int invalid_num) {
            this.invalid_num = invalid_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
