/*
 * Keeps a date row's TextView in the row's tag, for DateSelectAdapter to reuse.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class DateSelectHolder {
    public TextView dateText;
    final DateSelectAdapter adapter;

    DateSelectHolder(DateSelectAdapter adapter) {
        this.adapter = adapter;
    }
}
