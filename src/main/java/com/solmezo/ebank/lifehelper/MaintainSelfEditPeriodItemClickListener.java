/*
 * Sets the maintenance editor's frequency text from the tapped row of the frequency dialog.
 */
package com.solmezo.ebank.lifehelper;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class MaintainSelfEditPeriodItemClickListener implements AdapterView.OnItemClickListener {
    final HelperMaintainSelfEditActivity activity;
    private final AlertDialog dialog;

    MaintainSelfEditPeriodItemClickListener(HelperMaintainSelfEditActivity helperMaintainSelfEditActivity, AlertDialog alertDialog) {
        super();
        this.activity = helperMaintainSelfEditActivity;
        this.dialog = alertDialog;
    }


	@Override
	public void onItemClick(final AdapterView<?> view, final View v, final int position, final long id) {
		// The dialog is cancelled before the switch, so it also closes for any position other than
		// 0 and 1.
		dialog.cancel();
		// Only the text changes here, with no frequency code stored, and
		// MaintainSelfEditPeriodClickListener reads that text back.
		switch (position) {
		case 0:
			activity.freqView.setText("仅此一次");
			break;
		case 1:	
			activity.freqView.setText("每月一次");
			break;
		}
	}
}
