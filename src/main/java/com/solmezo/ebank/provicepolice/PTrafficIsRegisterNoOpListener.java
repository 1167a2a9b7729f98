/*
 * Dialog button handler for the registration screen. Its onClick is empty, so choosing that button
 * runs no code of this class.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class PTrafficIsRegisterNoOpListener implements DialogClickListener {

	final PTrafficIsRegisterActivity activity;

	PTrafficIsRegisterNoOpListener(PTrafficIsRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		
	}
}
