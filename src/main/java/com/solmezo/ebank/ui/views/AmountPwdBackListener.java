/*
 * Handles a tap on the amount popup's back image by detaching the popup's text watcher from the
 * password field and then dismissing the popup window.
 */
package com.solmezo.ebank.ui.views;

import android.view.View;

class AmountPwdBackListener implements View.OnClickListener {
	final AmountPwdPopup owner;

	AmountPwdBackListener(AmountPwdPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.passwordEdit.removeTextChangedListener(owner.textWatcher);
		owner.popupWindow.dismiss();
	}
}
