/*
 * Caches one plate row's number, count and penalty text views plus its two status images, so
 * recycled rows rebind without view lookups.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TrafficDealRecordHolder {
    public TextView carNumberView;
    public TextView notDealCountView;
    public TextView needPayView;
    public ImageView payStatusText;
    public ImageView payStatusImage;
    final TrafficDealRecordAdapter adapter;

    TrafficDealRecordHolder(TrafficDealRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
