/*
 * OK callback for HeadActivity's info dialog; its empty onClick leaves only the dismissal.
 */
package com.bravobex.studio.activity;

import android.view.View;

class ConfirmListener implements DialogClickListener {
	
	final HeadActivity activity;

	ConfirmListener(HeadActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {

	}
}
