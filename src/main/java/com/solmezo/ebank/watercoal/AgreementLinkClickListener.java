/*
 * When the link is tapped, opens the service agreement bundled in the app assets, with its title,
 * through PaymentSelectActivity.openProtocol.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class AgreementLinkClickListener implements android.view.View.OnClickListener {

	final PaymentSelectActivity activity;

	AgreementLinkClickListener(PaymentSelectActivity inst) {
		activity = inst;
	}

	public void onClick(View v) {
		activity.openProtocol("e钱庄便民缴费客户服务协议",
				"file:///android_asset/ebankserviceagreement.html");
	}

}
