/*
 * Submit-button handler: makes the button unclickable, passes it to AppUtils.delayEnableClick, and
 * then starts the transfer request on the FinacingInputActivity.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

class InputSubmitClickListener implements View.OnClickListener {
	final FinacingInputActivity activity;

	InputSubmitClickListener(FinacingInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The button is disabled before the request starts, so a quick second tap cannot send a
		// second transfer while it stays unclickable.
		activity.submitButton.setClickable(false);
		AppUtils.delayEnableClick(activity.submitButton);
		activity.requestTransfer();
	}
}
