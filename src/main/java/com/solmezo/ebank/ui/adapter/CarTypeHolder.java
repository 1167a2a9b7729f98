/*
 * Holds the type label of a vehicle-type row so CarTypeAdapter can reuse recycled rows.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class CarTypeHolder {
	final CarTypeAdapter adapter;
	public TextView labelText;

	CarTypeHolder(CarTypeAdapter cartypeadapter) {
		adapter = cartypeadapter;
	}
}
