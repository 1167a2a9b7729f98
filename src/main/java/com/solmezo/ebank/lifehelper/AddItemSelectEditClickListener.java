/*
 * Opens the self-edit screen from the add-item selection screen when its view is tapped.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.view.View;

class AddItemSelectEditClickListener implements View.OnClickListener {
    final HelperAddItemSelectActivity activity;

    AddItemSelectEditClickListener(HelperAddItemSelectActivity helperAddItemSelectActivity) {
        super();
        this.activity = helperAddItemSelectActivity;
    }


	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity, HelperSelfEditActivity.class);	
		// Request code 12 is the same one the home screen's self-edit button uses, so both paths
		// start the editor with code 12.
		activity.startActivityForResult(intent, 12);
	}
}
