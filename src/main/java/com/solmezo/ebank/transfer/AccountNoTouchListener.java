/*
 * When the receiver account field is touched while it holds a masked value containing '*', clears
 * it so the user types a fresh number.
 */
package com.solmezo.ebank.transfer;

import android.view.MotionEvent;
import android.view.View;

class AccountNoTouchListener implements View.OnTouchListener {
	final TransferInputInfoActivity activity;

	AccountNoTouchListener(TransferInputInfoActivity activity) {
		this.activity = activity;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		String accountNo = activity.receiverCardEdit.getText().toString();
		if (accountNo.indexOf("*") != -1) {
			activity.receiverCardEdit.setText("");
		}
		// Returning false leaves the touch unconsumed, so the field's own touch handling still
		// runs.
		return false;
	}
}
