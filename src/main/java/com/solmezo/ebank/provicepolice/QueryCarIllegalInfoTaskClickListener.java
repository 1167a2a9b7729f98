/*
 * Dialog button handler that closes the MessageDialog passed in at construction. It takes no other
 * action when clicked.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.activity.MessageDialog;

class QueryCarIllegalInfoTaskClickListener implements DialogClickListener {

	final ProvinceTrafficQueryCarIllegalInfoActivity activity;
	/**
	 * The dialog is fixed when the listener is built, so the dialog must exist before the listener
	 * is made.
	 */
	private final MessageDialog action;

	QueryCarIllegalInfoTaskClickListener(ProvinceTrafficQueryCarIllegalInfoActivity activity, MessageDialog action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
	public void onClick(View v) {
		action.dismiss();
	}
}
