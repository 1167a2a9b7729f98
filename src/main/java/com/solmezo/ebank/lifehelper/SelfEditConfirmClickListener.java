/*
 * Validates the self-edit form and requests certification, guarding the next button against
 * repeated taps.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

class SelfEditConfirmClickListener implements View.OnClickListener {
    final HelperSelfEditActivity activity;

    SelfEditConfirmClickListener(HelperSelfEditActivity helperSelfEditActivity) {
        super();
        this.activity = helperSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		// Disabled before validation so quick repeat taps are ignored, and delayEnableClick gets
		// the button even when validation fails.
		activity.nextButton.setClickable(false);
		AppUtils.delayEnableClick(activity.nextButton);

		// requestCertification runs only for valid input.
		if (activity.validateInput()) {
			activity.requestCertification();
		} 
	}
}
