/*
 * Cancel callback for HeadActivity's info dialog; onClick is empty, so a click only closes it.
 */
package com.bravobex.studio.activity;

import android.view.View;

class CancelListener implements DialogClickListener{
	
	final HeadActivity activity;

	CancelListener(HeadActivity activity){
		this.activity = activity;
	}

    public void onClick(View v) {
    }
}
