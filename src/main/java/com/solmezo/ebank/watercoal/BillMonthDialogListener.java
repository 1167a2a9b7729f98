/*
 * Writes the month picked in the dialog into the activity's monthText, indexing the same array
 * that was shown so the position and the label stay aligned.
 */
package com.solmezo.ebank.watercoal;

import android.content.DialogInterface;

class BillMonthDialogListener implements android.content.DialogInterface.OnClickListener {

	final BillMonthClickListener listener;
	
	private final String[] items;
	
	BillMonthDialogListener(BillMonthClickListener inst,String[] months) {
		listener=inst;
		this.items = months;
	}

	public void onClick(DialogInterface dialog, int which) {
		listener.activity.monthText.setText(items[which]);
	}

}
