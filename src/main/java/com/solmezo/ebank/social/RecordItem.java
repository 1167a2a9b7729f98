/*
 * Holds the four cell strings of one list row, as given to RecordAdapter.addRow, together with the
 * adapter that created it.
 */
package com.solmezo.ebank.social;

public class RecordItem {
    final RecordAdapter adapter;
    public String month;
    public String unitPayment;
    public String personalPayment;
    public String total;

    public RecordItem(RecordAdapter adapter, String month,
            String unitPayment, String personalPayment, String total) {
        this.adapter = adapter;
        this.month = month;
        this.unitPayment = unitPayment;
        this.personalPayment = personalPayment;
        this.total = total;
    }
}
