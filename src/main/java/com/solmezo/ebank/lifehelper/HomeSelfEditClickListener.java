/*
 * Opens the self-edit screen from home with request code 12.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.view.View;

class HomeSelfEditClickListener implements View.OnClickListener {
    final HelperHomeActivity activity;

    HomeSelfEditClickListener(HelperHomeActivity helperHomeActivity) {
        super();
        this.activity = helperHomeActivity;
    }


	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity, HelperSelfEditActivity.class);	
		// Same target and code as the edit button on the add-item selection screen.
		activity.startActivityForResult(intent, 12);		
	}
}
