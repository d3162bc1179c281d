/*
 * Identifies one goods entry by id, specification key, specification names and rec_id. Three
 * constructors fill different subsets, and the setters can fill the rest later.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class SimpleGoodsBean {
    private int goods_id;
    private String spec_key;
    private List<String> spec_key_name;
    private String rec_id;


    /**
     * Leaves goods_id at 0 and every reference field null.
     */
    public SimpleGoodsBean(){

    }

    public SimpleGoodsBean(int goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Parameter order differs from field order: spec_key and spec_key_name come before goods_id,
     * then rec_id. The list is stored as passed, not copied.
     */
    public SimpleGoodsBean(String spec_key, List<String> spec_key_name, int goods_id, String rec_id) {
        this.spec_key = spec_key;
        this.spec_key_name = spec_key_name;
        this.goods_id = goods_id;
        this.rec_id = rec_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public List<String> getSpec_key_name() {
        return spec_key_name;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }

    public void setSpec_key_name(List<String> spec_key_name) {
        this.spec_key_name = spec_key_name;
    }
}
