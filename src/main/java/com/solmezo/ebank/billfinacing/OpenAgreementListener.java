/*
 * Click handler that starts BillFinacingAgreemrntActivity from the held BillFinacingActivity, with
 * no extras and no result requested.
 */
package com.solmezo.ebank.billfinacing;

import android.view.View;

class OpenAgreementListener implements View.OnClickListener {

	final BillFinacingActivity activity;

	OpenAgreementListener(BillFinacingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(BillFinacingAgreemrntActivity.class);
	}
}
