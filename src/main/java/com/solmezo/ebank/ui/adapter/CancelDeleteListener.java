/*
 * Negative-button handler for the delete dialog; onClick does nothing, so choosing cancel only
 * lets the dialog close.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements android.content.DialogInterface.OnClickListener {
	final DeleteItemListener listener;

	CancelDeleteListener(DeleteItemListener deleteitemlistener) {
		listener = deleteitemlistener;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
