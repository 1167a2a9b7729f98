/*
 * Puts the tapped day from the monthly list into the self-edit transfer date, then closes the list
 * dialog.
 */
package com.solmezo.ebank.lifehelper;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class SelfEditItemClickListener implements AdapterView.OnItemClickListener {
    final HelperSelfEditActivity activity;
    private final AlertDialog dialog;

    SelfEditItemClickListener(HelperSelfEditActivity helperSelfEditActivity, AlertDialog alertDialog) {
        super();
        this.activity = helperSelfEditActivity;
        this.dialog = alertDialog;
    }


	@Override
	public void onItemClick(final AdapterView<?> view, final View v, final int position, final long id) {
		// getDate turns the row position into the text that is placed in the field.
		activity.transferDateText.setText(activity.dateAdapter.getDate(position));
		// Cancelled after the text is set.
		dialog.cancel();
	}
}
