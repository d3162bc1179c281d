/*
 * Groups one transaction row: an int type, three numbered value strings paired with three numbered
 * name strings, a transaction hash and a creation time string, all behind getters and setters with
 * no checks. It is neither Serializable nor Parcelable, so as it stands it cannot travel in a
 * Bundle or Intent.
 */
package com.talleza.walletlib.mvp.model;

public class AllTransactionData {

    /**
     * Left unset, type is 0, since an int field defaults to zero.
     */
    private int type;
    /**
     * Each value field pairs by its suffix with the name field of the same number, so
     * listTypeValue4 goes with listTypeName4. The two halves are set separately and nothing keeps
     * them in step.
     */
    private String listTypeValue4;
    private String listTypeValue5;
    private String listTypeValue6;
    private String listTypeName4;
    private String listTypeName5;
    private String listTypeName6;
    private String transaction_hash;
    private String created_at;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getListTypeValue4() {
        return listTypeValue4;
    }

    public void setListTypeValue4(String listTypeValue4) {
        this.listTypeValue4 = listTypeValue4;
    }

    public String getListTypeValue5() {
        return listTypeValue5;
    }

    public void setListTypeValue5(String listTypeValue5) {
        this.listTypeValue5 = listTypeValue5;
    }

    public String getListTypeValue6() {
        return listTypeValue6;
    }

    public void setListTypeValue6(String listTypeValue6) {
        this.listTypeValue6 = listTypeValue6;
    }

    public String getListTypeName4() {
        return listTypeName4;
    }

    public void setListTypeName4(String listTypeName4) {
        this.listTypeName4 = listTypeName4;
    }

    public String getListTypeName5() {
        return listTypeName5;
    }

    public void setListTypeName5(String listTypeName5) {
        this.listTypeName5 = listTypeName5;
    }

    public String getListTypeName6() {
        return listTypeName6;
    }

    public void setListTypeName6(String listTypeName6) {
        this.listTypeName6 = listTypeName6;
    }

    public String getTransaction_hash() {
        return transaction_hash;
    }

    public void setTransaction_hash(String transaction_hash) {
        this.transaction_hash = transaction_hash;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
