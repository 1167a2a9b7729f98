/*
 * Caches the views of one bill record row, found once when BillRecordAdapter2 inflates it and kept
 * as the row's tag, so rebinding skips findViewById.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BillRecordHolder2 {
    final BillRecordAdapter2 adapter;

    BillRecordHolder2(BillRecordAdapter2 adapter2) {
        this.adapter = adapter2;
    }

    public TextView monthView;
    public TextView nameView;
    public TextView numView;
    public TextView moneyView;
    public TextView timeView;
    public TextView statusView;
    public ImageView imageView;
    public ImageView iconView;
}
