/*
 * Click handler that has the agreement activity open the billfiancingagreement.html page bundled
 * in the app assets, using the title string given here.
 */
package com.solmezo.ebank.billfinacing;

import android.view.View;

class BillServiceAgreementListener implements View.OnClickListener {
	final BillFinacingAgreemrntActivity activity;

	BillServiceAgreementListener(BillFinacingAgreemrntActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openProtocol("票据宝服务协议", "file:///android_asset/billfiancingagreement.html");
	}
}
