/*
 * Cancels the dialog passed at construction when its view is tapped.
 */
package com.solmezo.ebank.lifehelper;

import android.app.AlertDialog;
import android.view.View;

class SelfEditDialogCancelListener implements View.OnClickListener {
    final HelperSelfEditActivity activity;
    /**
     * Each dialog needs its own listener instance, because the dialog is fixed here.
     */
    private final AlertDialog dialog;

    SelfEditDialogCancelListener(HelperSelfEditActivity helperSelfEditActivity, AlertDialog alertDialog) {
        super();
        this.activity = helperSelfEditActivity;
        this.dialog = alertDialog;
    }


	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
