/*
 * Links the agreement checkbox on PaymentSelectActivity to nextButton. Checked enables the button
 * with the active drawable, and unchecked disables it with the inactive one, so the user cannot
 * continue without agreeing.
 */
package com.solmezo.ebank.watercoal;

import android.widget.CompoundButton;

import cn.com.solmezo.R;

class PaymentAgreementCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final PaymentSelectActivity activity;

	PaymentAgreementCheckListener(PaymentSelectActivity inst) {
		activity = inst;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.nextButton.setEnabled(true);
			activity.nextButton.setBackgroundResource(R.drawable.ebank_nextbutton);
		} else {
			activity.nextButton.setEnabled(false);
			activity.nextButton
					.setBackgroundResource(R.drawable.ebank_nextbutton1);

		}

	}

}
