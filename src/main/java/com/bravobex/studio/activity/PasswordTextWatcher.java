/*
 * LogActivity's password box reports each edit here; beforeTextChanged and onTextChanged do
 * nothing, and afterTextChanged switches the panels and loads the log.
 */
package com.bravobex.studio.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches LogActivity's password field. The code holds no password to compare with, so any
 * entry opens the log: the password panel is hidden, the log panel shown and today's log loaded.
 */
class PasswordTextWatcher implements TextWatcher {

	final LogActivity activity;

	PasswordTextWatcher(LogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The length check skips edits that leave the box empty; any edit that leaves text, not
		// only the first, runs all three steps again, loadLog included.
		if (s.length() > 0) {
			activity.pwdLayout.setVisibility(View.GONE);
			activity.logLayout.setVisibility(View.VISIBLE);
			activity.loadLog();
		}
	}
}
