/*
 * Groups a named, numbered set of HomeTabItem entries.
 */
package com.talleza.wallets.mvp.model.home;

import java.util.ArrayList;
import java.util.List;

public class HomeTabListBean {
    private int id;
    private List<HomeTabItem> list;
    private String name;

    public int getId() {
        return id;
    }

    /**
     * Creates and stores an empty ArrayList when the list is null, so callers never get null and
     * items they add stay in this object. After setList(null), the next call creates a fresh empty
     * list.
     */
    public List<HomeTabItem> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<HomeTabItem> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
