/*
 * Watches the receiver account field. After each edit it asks the input screen to look up the bank
 * for the typed number; the other two callbacks do nothing.
 */
package com.solmezo.ebank.transfer;

import android.text.Editable;
import android.text.TextWatcher;

class AccountNoTextWatcher implements TextWatcher {
	final TransferInputInfoActivity activity;

	AccountNoTextWatcher(TransferInputInfoActivity activity) {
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
		// Reads the field itself and trims it, so " 1234567 " counts as seven characters and
		// qualifies; a masked value containing '*' never triggers a lookup.
		String accountNo = activity.receiverCardEdit.getText().toString().trim();
		// 账号未被掩码且长度为6到9位时才查询
		if (accountNo.indexOf("*") == -1 && accountNo.length() >= 6 && accountNo.length() <= 9) {
			activity.lookupBank(accountNo);
		}
	}
}
