/*
 * Closes the add-item selection screen when its view is tapped.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class AddItemSelectFinishClickListener implements View.OnClickListener {
    final HelperAddItemSelectActivity activity;

    AddItemSelectFinishClickListener(HelperAddItemSelectActivity helperAddItemSelectActivity) {
        super();
        this.activity = helperAddItemSelectActivity;
    }


	@Override
	public void onClick(View v) {
		// finish() goes back to whichever screen started this one, and no result is set here
		// first.
		activity.finish();
	}
}
