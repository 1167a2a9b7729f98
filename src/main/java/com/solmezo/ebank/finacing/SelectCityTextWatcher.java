/*
 * On every edit, passes the whole current search text to the adapter's applyFilter; an empty field
 * passes an empty string. The other two TextWatcher hooks do nothing.
 */
package com.solmezo.ebank.finacing;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the city list by the search text as it is typed.
 */
class SelectCityTextWatcher implements TextWatcher {

	final FinacingSelectCityActivity activity;

	SelectCityTextWatcher(FinacingSelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.adapter.applyFilter(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
