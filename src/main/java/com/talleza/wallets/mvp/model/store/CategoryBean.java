/*
 * Category record filled by parsing. id and name have setters, while code and url have only
 * getters.
 */
package com.talleza.wallets.mvp.model.store;

/**
 * A top-level goods category. code "zc" marks the advance-sale entry; check is the local selection
 * state of the category list.
 */
public class CategoryBean {

    private String id;
    private String name;
    private String code;
    private String url;
    /**
     * Starts false unless the parsed data sets it, and otherwise changes only through setCheck, so
     * a freshly parsed list normally has nothing selected.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
