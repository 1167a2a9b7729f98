/*
 * Caches the icon, title, date and amount views of one filtered trade row, so rebinding skips view
 * lookups.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TradeFilterHolder {
    public ImageView icon;
    public TextView titleView;
    public TextView dateView;
    public TextView amountView;
    final TradeFilterAdapter adapter;

    TradeFilterHolder(TradeFilterAdapter adapter) {
        this.adapter = adapter;
    }
}
