/*
 * Cancels the dialog it was built with when its view is tapped.
 */
package com.solmezo.ebank.lifehelper;

import android.app.AlertDialog;
import android.view.View;

class MaintainSelfEditDialogCancelListener implements View.OnClickListener {
    final HelperMaintainSelfEditActivity activity;
    /**
     * The dialog to close is fixed at construction, so each dialog needs its own listener
     * instance.
     */
    private final AlertDialog dialog;

    MaintainSelfEditDialogCancelListener(HelperMaintainSelfEditActivity helperMaintainSelfEditActivity, AlertDialog alertDialog) {
        super();
        this.activity = helperMaintainSelfEditActivity;
        this.dialog = alertDialog;
    }


	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
