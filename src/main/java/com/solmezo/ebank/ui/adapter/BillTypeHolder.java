/*
 * Caches the single label of a plan-name row so BillTypeAdapter can reuse recycled rows.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class BillTypeHolder {
	final BillTypeAdapter adapter;
	TextView label;

	BillTypeHolder(BillTypeAdapter billtypeadapter) {
		adapter = billtypeadapter;
	}
}
