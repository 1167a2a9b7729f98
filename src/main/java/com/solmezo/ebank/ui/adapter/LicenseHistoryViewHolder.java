/*
 * Caches the licence number and name views of one row, so a recycled row is rebound without
 * lookups.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class LicenseHistoryViewHolder {
	final LicenseHistoryAdapter adapter;
	TextView numberView;
	TextView nameView;

	LicenseHistoryViewHolder(LicenseHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
