/*
 * Click handler that has the agreement activity open the riskagreement.html page bundled in the
 * app assets, using the title string given here.
 */
package com.solmezo.ebank.billfinacing;

import android.view.View;

class RiskDisclosureListener implements View.OnClickListener {
	final BillFinacingAgreemrntActivity activity;

	RiskDisclosureListener(BillFinacingAgreemrntActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openProtocol("风险揭示书", "file:///android_asset/riskagreement.html");
	}
}
