/*
 * Click handler that has the agreement activity open the borrowingthepledgeagreement.html page
 * bundled in the app assets, using the title string given here.
 */
package com.solmezo.ebank.billfinacing;

import android.view.View;

class LoanPledgeAgreementListener implements View.OnClickListener {
	final BillFinacingAgreemrntActivity activity;

	LoanPledgeAgreementListener(BillFinacingAgreemrntActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openProtocol("借款-质押协议", "file:///android_asset/borrowingthepledgeagreement.html");
	}
}
