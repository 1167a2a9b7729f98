/*
 * Opens the pay card selector from the self-edit screen.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class SelfEditSelectPayCardClickListener implements View.OnClickListener {
    final HelperSelfEditActivity activity;

    SelfEditSelectPayCardClickListener(HelperSelfEditActivity helperSelfEditActivity) {
        super();
        this.activity = helperSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		// Request code 209 is shared with the maintenance editor's pay card button.
		activity.startActivityForResult(HelperSelectPayCardActivity.class, 209);
		
	}
}
