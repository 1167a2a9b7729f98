/*
 * Holds the four text views of one MonthlyConsumeAdapter row, stored as the row's tag for reuse.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class ConsumeHolder {
    final MonthlyConsumeAdapter adapter;

    ConsumeHolder(MonthlyConsumeAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView monthView;
    public TextView typeView;
    public TextView timeView;
    public TextView moneyView;
}
