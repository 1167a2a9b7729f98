/*
 * Dialog button handler that starts the registration query by calling submitRegisterQuery on the
 * registration activity.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class PTrafficIsRegisterSubmitListener implements DialogClickListener {

	final PTrafficIsRegisterActivity activity;

	PTrafficIsRegisterSubmitListener(PTrafficIsRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.submitRegisterQuery();
	}
}
