/*
 * Only the after-change callback acts: each edit sends the whole current search text to the
 * activity's areaAdapter.applyFilter, so clearing the field sends an empty string, and the other
 * callbacks do nothing.
 */
package com.solmezo.ebank.watercoal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the area list by the search text as it is typed.
 */
class SelectBusinessAreaTextWatcher implements TextWatcher {

	final SelectBusinessAreaActivity activity;

	SelectBusinessAreaTextWatcher(SelectBusinessAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.areaAdapter.applyFilter(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
