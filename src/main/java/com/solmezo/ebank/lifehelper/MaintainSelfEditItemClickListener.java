/*
 * Puts the tapped day from the monthly day list into the maintenance editor's date field, then
 * closes the list dialog.
 */
package com.solmezo.ebank.lifehelper;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class MaintainSelfEditItemClickListener implements AdapterView.OnItemClickListener {
    final HelperMaintainSelfEditActivity activity;
    private final AlertDialog dialog;

    MaintainSelfEditItemClickListener(HelperMaintainSelfEditActivity helperMaintainSelfEditActivity, AlertDialog alertDialog) {
        super();
        this.activity = helperMaintainSelfEditActivity;
        this.dialog = alertDialog;
    }


	@Override
	public void onItemClick(final AdapterView<?> view, final View v, final int position, final long id) {
		// getDate turns the row position into the text that is placed in the field.
		activity.dateView.setText(activity.dateAdapter.getDate(position));
		// Cancelled after the text is set, so the chosen value is in place when the dialog closes.
		dialog.cancel();
	}
}
