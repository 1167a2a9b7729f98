/*
 * Caches one row's background view and four cells so RecordAdapter.getView can rebind a recycled
 * row without new lookups.
 */
package com.solmezo.ebank.social;

import android.view.View;
import android.widget.TextView;

class RecordViewHolder {
    final RecordAdapter adapter;
    public View rowBackground;
    public TextView monthView;
    public TextView unitView;
    public TextView personalView;
    public TextView totalView;

    RecordViewHolder(RecordAdapter adapter) {
        this.adapter = adapter;
    }
}
