/*
 * Forwards a tap on the pay popup's bank card row to the listener given to setConfirmListener, and
 * ignores the tap while none is set.
 */
package com.solmezo.ebank.ui.views;

import android.view.View;

class PayPwdClickListener implements View.OnClickListener {
	final PayPwdPopup owner;

	PayPwdClickListener(PayPwdPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.confirmListener != null) {
			owner.confirmListener.onClick(v);
		}
	}
}
