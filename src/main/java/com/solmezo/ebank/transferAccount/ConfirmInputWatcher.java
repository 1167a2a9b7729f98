/*
 * Keeps the confirm button in step with the password input on every text change. Enabled state and
 * background are always switched together, so the button never looks active while disabled.
 * Deleting a character after reaching the limit disables it again.
 */
package com.solmezo.ebank.transferAccount;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.solmezo.R;

class ConfirmInputWatcher implements TextWatcher {
	final AccountConfirmActivity activity;

	ConfirmInputWatcher(AccountConfirmActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The confirm button is enabled only once six characters have been entered
		if (activity.passwordInput.getOutput3() == 6) {
			activity.confirmButton.setEnabled(true);
			activity.confirmButton.setBackgroundResource(R.drawable.dialog_ok_selector);
		} else {
			activity.confirmButton.setEnabled(false);
			activity.confirmButton.setBackgroundResource(R.drawable.shape_btn_unenable);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
