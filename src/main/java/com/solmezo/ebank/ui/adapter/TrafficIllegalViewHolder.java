/*
 * Caches the five text views and two icons of one violation row; getView fills them at inflation
 * and reuses them from the row's tag afterwards.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TrafficIllegalViewHolder {
	public TextView placeView;
	public TextView behaviorView;
	public TextView timeView;
	public TextView fineView;
	public TextView scoreView;
	public ImageView actionView;
	public ImageView rulingView;
	final TrafficIllegalAdapter adapter;

	TrafficIllegalViewHolder(TrafficIllegalAdapter adapter) {
		this.adapter = adapter;
	}
}
