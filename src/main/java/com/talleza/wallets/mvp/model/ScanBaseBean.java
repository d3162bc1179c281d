/*
 * Pairs a QR type code with an arbitrary payload. type and data are fixed at construction, while
 * msg can be set afterwards.
 */
package com.talleza.wallets.mvp.model;

/**
 * Envelope of every QR code the app draws and scans: type is one of the ScanCreateTypes values and
 * data the payload object for that type, serialized with it as JSON.
 */
public class ScanBaseBean {

    private int type;
    private Object data;
    /**
     * Optional note carried with a transfer code.
     */
    private String msg;

    /**
     * msg stays null unless setMsg is called.
     */
    public ScanBaseBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
