/*
 * Holds the single label of a row for a CarBelongAdapter instance.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class TextHolder {
	final CarBelongAdapter adapter;
	TextView label;

	TextHolder(CarBelongAdapter carbelongadapter) {
		adapter = carbelongadapter;
	}
}
