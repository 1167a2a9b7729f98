/*
 * Caches the month, plate, amount, time, method and status text views and the image of one payment
 * row, so recycled rows rebind without lookups.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TrafficPayRecordHolder {
    public TextView monthView;
    public TextView carNoView;
    public TextView payView;
    public TextView timeView;
    public TextView methodView;
    public TextView statusView;
    public ImageView image;
    final TrafficPayRecordAdapter adapter;

    TrafficPayRecordHolder(TrafficPayRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
