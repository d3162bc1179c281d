/*
 * Holds one page of records and a total count, and is returned by both getExternalRecharges and
 * getExternalWithdrawals.
 */
package com.talleza.walletlib.mvp.model;

import java.util.List;

public class ExternalRecordsResponse {
    List<ExternalRecord> items;
    int total;

    public List<ExternalRecord> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
