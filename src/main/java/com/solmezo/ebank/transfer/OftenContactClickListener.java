/*
 * Same launch as the button variant: TransferOftenContactActivity with code 211, and signType
 * passed as "signMark" to choose which list it shows.
 */
package com.solmezo.ebank.transfer;

import android.content.Intent;
import android.view.View;

class OftenContactClickListener implements View.OnClickListener {
	final TransferInputInfoActivity activity;

	OftenContactClickListener(TransferInputInfoActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TransferOftenContactActivity.class);
		intent.putExtra("signMark", activity.signType);
		activity.startActivityForResult(intent, 211);
	}
}
