/*
 * Wraps an object with a main and a child code for RxBusHelper. Its code-filtered stream compares
 * only codeMain, then passes subscribers the object, cast to their requested class.
 */
package com.talleza.wallets.util.helpers.rxbus;

public class RxBusBaseMessage {
    /**
     * RxBusHelper's filter never reads this, so receivers must check it themselves through
     * getCodeChild().
     */
    private int codeChild;
    private int codeMain;
    /**
     * The bus casts this to the subscriber's class, so a value of another type fails at that cast
     * step.
     */
    private Object object;

    public RxBusBaseMessage(int codeMain, int codeChild, Object object) {
        this.codeMain = codeMain;
        this.codeChild = codeChild;
        this.object = object;
    }

    public int getCodeChild() {
        return codeChild;
    }

    public int getCodeMain() {
        return codeMain;
    }

    public Object getObject() {
        return object;
    }

    public void setCodeChild(int codeChild) {
        this.codeChild = codeChild;
    }

    public void setCodeMain(int codeMain) {
        this.codeMain = codeMain;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
