/*
 * Click handler that opens MyBillFinacingActivity from the held activity as a for-result start
 * with request code 100.
 */
package com.solmezo.ebank.billfinacing;

import android.view.View;

class OpenMyBillListener implements View.OnClickListener {

	final BillFinacingActivity activity;

	OpenMyBillListener(BillFinacingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(MyBillFinacingActivity.class, 100);
	}
}
