/*
 * Ties the agreement checkbox to the charge button on nChargePhoneMainActivity. Checking it
 * enables the button with the active background, and unchecking disables it and switches to the
 * inactive drawable.
 */
package com.solmezo.ebank.watercoal;

import android.widget.CompoundButton;

import cn.com.solmezo.R;

class AgreementCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final nChargePhoneMainActivity activity;

	AgreementCheckListener(nChargePhoneMainActivity inst) {
		activity = inst;
	}

	public void onCheckedChanged(CompoundButton cb, boolean checked) {
		// Enabled state and background are always set together, so the button's look matches
		// whether it accepts taps.
		if (checked) {
			activity.chargeNowButton.setEnabled(true);
			activity.chargeNowButton
					.setBackgroundResource(R.drawable.ebank_nextbutton);
		} else {
			activity.chargeNowButton.setEnabled(false);
			activity.chargeNowButton
					.setBackgroundResource(R.drawable.ebank_nextbutton1);
		}
	}
}
