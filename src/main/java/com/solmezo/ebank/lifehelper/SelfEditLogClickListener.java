/*
 * Writes a log line and opens the pay card popup on the self-edit screen.
 */
package com.solmezo.ebank.lifehelper;

import android.util.Log;
import android.view.View;

class SelfEditLogClickListener implements View.OnClickListener {
    final HelperSelfEditActivity activity;

    SelfEditLogClickListener(HelperSelfEditActivity helperSelfEditActivity) {
        super();
        this.activity = helperSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		// Logged at info level under a fixed tag before the popup shows.
		Log.i("Tag", ">>>>>>>>>>>>>>");
		activity.showPayCardPopup();
	}
}
