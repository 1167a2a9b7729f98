/*
 * Caches the time, behavior, place, fine and score text views of one violation row, with a
 * back-reference to its adapter.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class TrafficRecordHolder {
    public TextView timeView;
    public TextView behaviorView;
    public TextView placeView;
    public TextView fineView;
    public TextView scoreView;
    final TrafficRecordAdapter adapter;

    TrafficRecordHolder(TrafficRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
