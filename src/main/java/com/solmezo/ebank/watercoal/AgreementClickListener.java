/*
 * Hides the recent-number list on nChargePhoneMainActivity, then opens the service agreement page
 * bundled in the app assets through openProtocolPage with its title.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class AgreementClickListener implements android.view.View.OnClickListener {

	final nChargePhoneMainActivity activity;

	AgreementClickListener(nChargePhoneMainActivity inst) {
		activity = inst;
	}

	public void onClick(View v) {
		activity.listFrame.setVisibility(View.INVISIBLE);
		activity
				.openProtocolPage("e钱庄便民缴费客户服务协议",
						"file:///android_asset/ebankserviceagreement.html");
	}
}
