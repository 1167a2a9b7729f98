/*
 * Clears the chosen payment date and reopens the frequency choice on the maintenance editor.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class MaintainSelfEditClearClickListener implements View.OnClickListener {
    final HelperMaintainSelfEditActivity activity;

    MaintainSelfEditClearClickListener(HelperMaintainSelfEditActivity helperMaintainSelfEditActivity) {
        super();
        this.activity = helperMaintainSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		// Emptying the date first stops a date picked under the old frequency from surviving a
		// frequency change.
		activity.dateView.setText("");
		activity.showFrequencyDialog();
	}
}
