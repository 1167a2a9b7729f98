/*
 * Sets the self-edit frequency code and text from the tapped row of the frequency dialog.
 */
package com.solmezo.ebank.lifehelper;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class SelfEditPeriodItemClickListener implements AdapterView.OnItemClickListener {
    final HelperSelfEditActivity activity;
    private final AlertDialog dialog;

    SelfEditPeriodItemClickListener(HelperSelfEditActivity helperSelfEditActivity, AlertDialog alertDialog) {
        super();
        this.activity = helperSelfEditActivity;
        this.dialog = alertDialog;
    }


	@Override
	public void onItemClick(final AdapterView<?> view, final View v, final int position, final long id) {
		// Cancelled first, so any position other than 0 and 1 just closes the dialog with nothing
		// changed.
		dialog.cancel();
		switch (position) {
		// Code "0" pairs with the once-only text and "1" with the once-a-month text, and
		// SelfEditPeriodClickListener later reads the text, not the code.
		case 0:	// 仅此一次
			activity.payFrequency = "0";
			activity.transferTimesText.setText("仅此一次");
			break;
		case 1: // 每月一次
			activity.payFrequency = "1";
			activity.transferTimesText.setText("每月一次");
			break;
		}
	}
}
