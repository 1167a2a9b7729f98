/*
 * Submits a new receiver card only after the screen's own input check passes.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class AddReceiverCardSubmitClickListener implements View.OnClickListener {
    final HelperAddReceiverCardActivity activity;

    AddReceiverCardSubmitClickListener(HelperAddReceiverCardActivity helperAddReceiverCardActivity) {
        super();
        this.activity = helperAddReceiverCardActivity;
    }


	@Override
	public void onClick(View v) {
		// When validateInput returns false, the tap does nothing more here.
		if (activity.validateInput()) {
			activity.submitAddCard();
		}
	}
}
