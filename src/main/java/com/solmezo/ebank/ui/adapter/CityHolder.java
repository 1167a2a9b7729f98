/*
 * Caches the single name view of one city row, with its adapter.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class CityHolder {

	public TextView provinceView;

	final CityAdapter adapter;

	CityHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}

}
