/*
 * Read-only holder of a sub-menu entry's id, level and display name; nothing in it sets the
 * fields, and only the getters read them.
 */
package com.talleza.wallets.mvp.model.store;

/**
 * One entry of a category's sub menu; level and id together select the goods list.
 */
public class CategoryDetailItemBean {

    private String id;
    private int level;
    private String name;

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }
}
