/*
 * Holds one ledger summary: its close time and total coin amount as text, plus a sequence number
 * and transaction and operation counts as ints. Each field has a plain getter and setter with no
 * checks. An unset int reads as 0 and an unset string as null.
 */
package com.talleza.walletlib.mvp.model;

public class TopLedgerData {
    private String closed_at;
    private int operation_count;
    private int sequence;
    /**
     * Kept as a String, so callers must parse it before doing any arithmetic.
     */
    private String total_coins;
    private int transaction_count;


    public String getClosed_at() {
        return closed_at;
    }

    public int getOperation_count() {
        return operation_count;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTotal_coins() {
        return total_coins;
    }

    public int getTransaction_count() {
        return transaction_count;
    }


    public void setClosed_at(String closed_at) {
        this.closed_at = closed_at;
    }

    public void setOperation_count(int operation_count) {
        this.operation_count = operation_count;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTransaction_count(int transaction_count) {
        this.transaction_count = transaction_count;
    }

    public void setTotal_coins(String total_coins) {
        this.total_coins = total_coins;
    }
}
