/*
 * Holds one category as an int id, a name and a list of CategoryDetailItemBean children. Every
 * method only stores or returns a field; the child list is null until set and is handed out by
 * reference.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class CategoryDetailBean {

    private int id;
    private String name;
    /**
     * Holds the child entries of this category; the getter returns this same list, so changes a
     * caller makes to it show up on this bean.
     */
    private List<CategoryDetailItemBean> sub_menu;


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CategoryDetailItemBean> getSub_menu() {
        return sub_menu;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_menu(List<CategoryDetailItemBean> sub_menu) {
        this.sub_menu = sub_menu;
    }

}
