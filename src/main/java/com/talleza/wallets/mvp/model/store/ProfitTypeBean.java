/*
 * Immutable pair set once by the constructor: a name and a string type. It has getters only, and
 * neither value is validated.
 */
package com.talleza.wallets.mvp.model.store;

/**
 * One dividend type of the profit detail filter.
 */
public class ProfitTypeBean {

    private String name;
    private String type;

    public ProfitTypeBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
