/*
 * Has no behaviour: its view fields start null and are filled in by the code that creates it,
 * which also hands over the owning adapter.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one water/power/gas payment record row of BillRecordAdapter4.
 */
class BillRecordHolder4 {
    final BillRecordAdapter4 adapter;
    BillRecordHolder4(BillRecordAdapter4 adapter) {
        this.adapter = adapter;
    }
    public TextView month;
    public TextView name;
    public TextView money;
    public TextView time;
    public TextView status;
    public ImageView img;
    public ImageView icon;
    public TextView num;
}
