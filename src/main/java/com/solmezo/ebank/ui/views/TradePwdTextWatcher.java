/*
 * Watches the trade popup's password field. Each change redraws the masked boxes. At six trimmed
 * characters it dismisses the window and calls the callback with rootView, while the watcher
 * itself stays attached.
 */
package com.solmezo.ebank.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

class TradePwdTextWatcher implements TextWatcher {
	final TradePwdPopup owner;

	TradePwdTextWatcher(TradePwdPopup owner) {
		this.owner = owner;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	/**
	 * 处理密码框的变化情况
	 */
	public void afterTextChanged(Editable s) {
		owner.showMasked(owner.passwordEdit.getText().toString().trim());
		if (owner.passwordEdit.getText().toString().trim().length() == 6) {
			owner.popupWindow.dismiss();

			owner.callback.onClick(owner.rootView);
		}
	}
}
