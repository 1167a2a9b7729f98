/*
 * Caches the icon, title, date and amount views of one trade detail row, with a back-reference to
 * its adapter.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TradeDetailHolder {
    public ImageView image;
    public TextView titleView;
    public TextView dateView;
    public TextView amountView;
    final TradeDetailAdapter adapter;

    TradeDetailHolder(TradeDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
