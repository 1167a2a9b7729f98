/*
 * Caches a region row's name and initial-letter views for AreaListAdapter, so recycled rows skip
 * findViewById.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class AreaHolder {
	final AreaListAdapter adapter;
	public TextView nameText;
	public TextView characterText;

	AreaHolder(AreaListAdapter arealistadapter) {
		adapter = arealistadapter;
	}
}
