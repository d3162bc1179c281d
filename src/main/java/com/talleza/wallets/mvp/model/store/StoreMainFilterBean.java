/*
 * Models a store's category filter as a two-level tree. Each top category carries an id, name,
 * parent id, show_num and store id, plus a sub list of SubBean children with the same fields.
 * SubBean has no sub list of its own, so the tree stops at two levels. Only the parent_id values
 * link children to their parent, and they are stored as given and never checked against cat_id.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class StoreMainFilterBean {

    private int cat_id;
    private String cat_name;
    private int parent_id;
    private int show_num;
    private int store_id;
    /**
     * Null until setSub runs, so callers iterating it need a null check as well as an empty check.
     */
    private List<SubBean> sub;

    public int getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getShow_num() {
        return show_num;
    }

    public int getStore_id() {
        return store_id;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setShow_num(int show_num) {
        this.show_num = show_num;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setSub(List<SubBean> sub) {
        this.sub = sub;
    }

    /**
     * A static nested class, so its instances hold no reference to an outer StoreMainFilterBean.
     */
    public static class SubBean {

        private int cat_id;
        private String cat_name;
        private int parent_id;
        private int show_num;
        private int store_id;

        public int getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public int getParent_id() {
            return parent_id;
        }

        public int getShow_num() {
            return show_num;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public void setShow_num(int show_num) {
            this.show_num = show_num;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }
    }
}
