/*
 * Holds a name and two int ledger numbers for one node, with getters and setters. Its capitalized
 * field names differ from the snake_case used in the other classes.
 */
package com.talleza.walletlib.mvp.model;

public class NodeListInfo{

    private int CoreLedger;
    private int HistoryLedger;
    private String Name;

    public int getCoreLedger() {
        return CoreLedger;
    }

    public int getHistoryLedger() {
        return HistoryLedger;
    }

    public String getName() {
        return Name;
    }

    public void setCoreLedger(int CoreLedger) {
        this.CoreLedger = CoreLedger;
    }

    public void setHistoryLedger(int HistoryLedger) {
        this.HistoryLedger = HistoryLedger;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
