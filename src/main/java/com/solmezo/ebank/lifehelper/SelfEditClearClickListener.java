/*
 * Clears the transfer date and reopens the frequency choice on the self-edit screen.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class SelfEditClearClickListener implements View.OnClickListener {
    final HelperSelfEditActivity activity;

    SelfEditClearClickListener(HelperSelfEditActivity helperSelfEditActivity) {
        super();
        this.activity = helperSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		// This stops a date from the old frequency from staying after a new frequency is picked.
		activity.transferDateText.setText("");
		activity.showFrequencyDialog();
	}
}
