/*
 * The text is fixed at construction and the check flag stays mutable, so a dialog can flip the
 * selection on the same instance.
 */
package com.talleza.wallets.mvp.model.store;

/**
 * A text choice of a simple list dialog, with its checked state.
 */
public class SimpleTextBean {

    private String name;
    private boolean check;

    public SimpleTextBean(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Sets only this entry's flag; clearing other entries for a single selection is left to the
     * caller.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
