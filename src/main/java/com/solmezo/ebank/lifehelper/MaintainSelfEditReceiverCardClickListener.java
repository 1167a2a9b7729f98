/*
 * Opens the receiver card picker from the maintenance editor when the session is valid, otherwise
 * the login screen.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;

class MaintainSelfEditReceiverCardClickListener implements View.OnClickListener {
    final HelperMaintainSelfEditActivity activity;

    MaintainSelfEditReceiverCardClickListener(HelperMaintainSelfEditActivity helperMaintainSelfEditActivity) {
        super();
        this.activity = helperMaintainSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		if (activity.app.isSessionValid()) {
			final Intent intent = new Intent(activity, HelperSelectReceicerCardActivity.class);
			// signStatus is sent under the key "signMark".
			intent.putExtra("signMark", activity.signStatus);
			// Code 211 matches the one the picker hands to onBackAction after a card is chosen.
			activity.startActivityForResult(intent, 211);
		} else {
			// Login is started without a result code, so no card comes back by this path.
			activity.startActivity(UserLoginActivity.class);
		}
	}
}
