/*
 * Holds the plate, violation count, points-and-amount and update-time views of one bound-car row
 * for reuse.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class TrafficBindCarViewHolder {
	final TrafficBindCarAdapter adapter;
	TextView carNumberView;
	TextView undealView;
	TextView minsView;
	TextView updateTimeView;

	TrafficBindCarViewHolder(TrafficBindCarAdapter adapter) {
		this.adapter = adapter;
	}
}
