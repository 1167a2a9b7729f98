/*
 * Submits a transfer only after the screen's input validates, and blocks repeated taps on the
 * submit button.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;
import android.widget.Button;

import com.solmezo.ebank.util.AppUtils;

class TransferSubmitClickListener implements View.OnClickListener {
    TransferSubmitClickListener(final CardTransferAccountsActivity activity, final Button button) {
    	this.activity = activity;
    	this.button = button;
    }
    private final Button button;
    final CardTransferAccountsActivity activity;

    @Override
    public void onClick(final View v) {
        if (activity.validateInput()) {
        	// A failed validation leaves the button untouched. On success it becomes unclickable
        	// and is handed to AppUtils.delayEnableClick before submitTransfer runs.
        	button.setClickable(false);
        	AppUtils.delayEnableClick(button);
        	activity.submitTransfer();
           
        }
    }

}
