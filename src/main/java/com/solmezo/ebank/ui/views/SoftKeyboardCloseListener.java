/*
 * Hides the password view, detaches its watcher and hides its keyboard when the back image is
 * tapped.
 */
package com.solmezo.ebank.ui.views;

import android.view.View;

class SoftKeyboardCloseListener implements View.OnClickListener {
	final SoftKeyboardPwdView owner;

	SoftKeyboardCloseListener(SoftKeyboardPwdView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.hide();
	}
}
