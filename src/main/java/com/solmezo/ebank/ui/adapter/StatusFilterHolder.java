/*
 * Caches the label of a status grid cell so StatusFilterAdapter can reuse recycled cells.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class StatusFilterHolder {
	final StatusFilterAdapter adapter;
	TextView label;

	StatusFilterHolder(StatusFilterAdapter statusfilteradapter) {
		adapter = statusfilteradapter;
	}
}
