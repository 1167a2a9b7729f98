/*
 * Opens the receiver card picker from self-edit when the session is valid, otherwise the login
 * screen.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;

class SelfEditReceiverCardClickListener implements View.OnClickListener {
    final HelperSelfEditActivity activity;

    SelfEditReceiverCardClickListener(HelperSelfEditActivity helperSelfEditActivity) {
        super();
        this.activity = helperSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		if (activity.application.isSessionValid()) {
			final Intent intent = new Intent(activity, HelperSelectReceicerCardActivity.class);
			// transferType is sent under the key "signMark", and code 211 matches what the picker
			// hands to onBackAction.
			intent.putExtra("signMark", activity.transferType);
			activity.startActivityForResult(intent, 211);
		} else {
			// Started without a result code, so nothing comes back here from login.
			activity.startActivity(UserLoginActivity.class);
		}
	}
}
