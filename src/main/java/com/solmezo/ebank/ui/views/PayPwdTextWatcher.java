/*
 * Watches the pay popup's password field. Each change redraws the masked digit boxes. When the
 * field reports six characters through getOutput3, the same value getPasswordLength returns, the
 * window is dismissed and the callback, if set, receives popupView.
 */
package com.solmezo.ebank.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

class PayPwdTextWatcher implements TextWatcher {
	final PayPwdPopup owner;

	PayPwdTextWatcher(PayPwdPopup owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.showMasked(owner.passwordEdit.getText().toString().trim());
		if (owner.passwordEdit.getOutput3() == 6) {
			owner.popupWindow.dismiss();
			if (owner.passwordEdit.d())
				owner.passwordEdit.b();
			if (owner.callback != null)
				owner.callback.onClick(owner.popupView);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
