/*
 * Watches the embedded password field. Each change redraws the masked boxes. When the untrimmed
 * text is six characters long, it hides the view, which detaches this watcher, and then calls the
 * callback if one is set.
 */
package com.solmezo.ebank.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

class SoftKeyboardTextWatcher implements TextWatcher {
	final SoftKeyboardPwdView owner;

	SoftKeyboardTextWatcher(SoftKeyboardPwdView owner) {
		this.owner = owner;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	/**
	 * 处理密码框的变化情况
	 */
	public void afterTextChanged(Editable s) {
		owner.showMasked(owner.passwordEdit.getText().toString().trim());
		if (owner.passwordEdit.getText().toString().length() == 6) {
			owner.hide();
			if (owner.callback != null)
				owner.callback.onClick(owner.rootView);
		}
	}
}
