/*
 * Read-only model with getters only. RowAdapter shows the address and shows a null remark as empty
 * text, while the id identifies the row apart from its text.
 */
package com.talleza.walletlib.mvp.model;

/**
 * An external withdrawal address the user saved for an asset (saved with user_id, asset_code,
 * address and remark); id is what deleting it takes.
 */
public class ExternalWalletAddress {

    private int id;
    private int user_id;
    private String asset_code;
    private String address;
    private String remark;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }
}
