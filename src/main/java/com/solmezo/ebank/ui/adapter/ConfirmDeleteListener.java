/*
 * Positive-button handler for the delete dialog: it passes the record captured by
 * DeleteItemListener to deleteItem on the adapter's context, which must be a
 * WaterPowerCoalBusinessActivity or the cast throws.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.DialogInterface;

import com.solmezo.ebank.watercoal.WaterPowerCoalBusinessActivity;

class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
	final DeleteItemListener listener;

	ConfirmDeleteListener(DeleteItemListener deleteitemlistener) {
		listener = deleteitemlistener;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		((WaterPowerCoalBusinessActivity) listener.adapter.context).deleteItem(listener.item);
	}
}
