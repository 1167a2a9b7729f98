/*
 * Receives the pay popup window's dismiss notification, registered in PayPwdPopup.initViews, and
 * takes no action on it.
 */
package com.solmezo.ebank.ui.views;

import android.widget.PopupWindow;

class PayPwdDismissListener implements PopupWindow.OnDismissListener {
	final PayPwdPopup owner;

	PayPwdDismissListener(PayPwdPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {

	}
}
