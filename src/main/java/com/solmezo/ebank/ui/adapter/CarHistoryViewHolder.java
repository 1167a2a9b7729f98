/*
 * Caches one car-history row's number text and delete icon, so getView skips repeated findViewById
 * lookups.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CarHistoryViewHolder {
	final CarHistoryAdapter adapter;
	TextView carNumberView;
	ImageView deleteView;

	CarHistoryViewHolder(CarHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
