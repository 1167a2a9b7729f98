/*
 * Caches the child views of one bill record row, so BillRecordAdapter3.getView skips findViewById
 * on recycled rows.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BillRecordHolder3 {
    public TextView title, deadline, purchaseAmount, prospectiveEarnings,tvProspectiveEarnings;
    public ImageView overIcon, buyingIcon;;
    final BillRecordAdapter3 adapter;

    BillRecordHolder3(BillRecordAdapter3 adapter) {
        this.adapter = adapter;
    }
}
